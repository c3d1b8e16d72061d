/*
 * Binds receive-address beans into item_receive_address rows, showing name, phone, a joined full
 * address and an icon for the default address. Setting the default and deleting are not done here:
 * each posts a MyEventBus event with the item's ID on the default EventBus, and whichever
 * subscriber handles it must change the data. Editing opens AddAndEditReceiveAddressActivity
 * directly from the constructor's activity, passing the bean in a Bundle.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.mine.AddAndEditReceiveAddressActivity;
import com.obmelio.jimeijia.bean.GetAddressListByPageBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址列表
 */

public class AddressAdapter extends BaseQuickAdapter<GetAddressListByPageBean.ResultBean.DataBean, BaseViewHolder> {

    /**
     * Bean of the row whose edit button was tapped most recently; it is set just before being put
     * into the Bundle.
     */
    private GetAddressListByPageBean.ResultBean.DataBean entity;
    private Activity activity;
    /**
     * The layout is fixed to item_receive_address, and the data list may be null as the annotation
     * allows.
     */
    public AddressAdapter(Activity activity,@Nullable List<GetAddressListByPageBean.ResultBean.DataBean> data) {
        super(R.layout.item_receive_address, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetAddressListByPageBean.ResultBean.DataBean item) {
        final ImageView ImgSelect=helper.getView(R.id.im_select);
        TextView TxtEdit=helper.getView(R.id.txt_edit);//编辑
        TextView TxtDelete=helper.getView(R.id.txt_delete);//删除
        helper.setText(R.id.txt_username, item.getName());
        helper.setText(R.id.txt_phone,item.getPhone());
        // The four parts are joined with no separator, e.g. province "A", city "B", region "C" and
        // address "D" show as "ABCD".
        helper.setText(R.id.txt_address,item.getProvince() + item.getCity() + item.getRegion() + item.getAddress());
        // Both branches set an image, so a recycled row never keeps the previous item's icon.
        helper.setImageResource(R.id.im_select, item.isIsDefault() ? R.mipmap.selected : R.mipmap.not_selected);

        // The icon is not changed on tap; it changes only when the list is rebound after a
        // subscriber handles Config.SetDefault.
        ImgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设为默认
                EventBus.getDefault().post(new MyEventBus(Config.SetDefault, item.getID()));
            }
        });
        TxtEdit.setOnClickListener(new View.OnClickListener() {//编辑

            @Override
            public void onClick(View v) {
                //进入编辑收货地址界面
                entity=item;
                Bundle bundle=new Bundle();
                bundle.putSerializable("entity",entity);
                // The "entity" and "Is_EditAddress" keys must match the ones the target activity
                // reads.
                bundle.putBoolean("Is_EditAddress",true);
                ActivityUtils.startActivity(activity, AddAndEditReceiveAddressActivity.class,bundle);
            }
        });
        // Nothing is removed from the list here; the row stays until a subscriber handling
        // Config.DelAddress updates the data.
        TxtDelete.setOnClickListener(new View.OnClickListener() {//删除

            @Override
            public void onClick(View v) {
                //删除
                EventBus.getDefault().post(new MyEventBus(Config.DelAddress,item.getID()));
            }
        });
    }
}
