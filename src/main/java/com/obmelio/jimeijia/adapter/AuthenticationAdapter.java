/*
 * Binds identity-verification beans into item_authentication rows showing the name and ID number,
 * each with edit and delete actions. Edit opens AddAndEditAuthenticationActivity with the bean
 * under "entity" and Is_EditUserAuth set to true. Delete posts a MyEventBus event with
 * Config.DeleteUserAuth and the item's ID on the default EventBus, leaving removal to its
 * subscriber.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.mine.AddAndEditAuthenticationActivity;
import com.obmelio.jimeijia.bean.GetUserAuthListBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证
 */

public class AuthenticationAdapter extends BaseQuickAdapter<GetUserAuthListBean.ResultBean.AuthListBean,BaseViewHolder> {

    private Activity activity;
    /**
     * Bean of the row most recently chosen for editing; it is stored before being bundled.
     */
    private GetUserAuthListBean.ResultBean.AuthListBean entity;
    public AuthenticationAdapter(Activity activity,@Nullable List<GetUserAuthListBean.ResultBean.AuthListBean> data) {
        super(R.layout.item_authentication,data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetUserAuthListBean.ResultBean.AuthListBean item) {
        TextView TxtEdit=helper.getView(R.id.txt_edit);
        TextView TxtDelete=helper.getView(R.id.txt_delete);

        helper.setText(R.id.txt_username,item.getName());
        helper.setText(R.id.txt_identity_id,item.getIDNO());

        // The listener is reset on every bind and captures the final item, so a recycled row opens
        // the bean it currently shows.
        TxtEdit.setOnClickListener(new View.OnClickListener() {//编辑
            @Override
            public void onClick(View v) {
                entity=item;
                Bundle bundle=new Bundle();
                bundle.putSerializable("entity",entity);
                // The key names must match what the target activity reads.
                bundle.putBoolean("Is_EditUserAuth",true);
                ActivityUtils.startActivity(activity, AddAndEditAuthenticationActivity.class,bundle);
            }
        });

        // The adapter's data is not changed here; the row disappears only after the subscriber
        // updates the list.
        TxtDelete.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                //删除实名
                EventBus.getDefault().post(new MyEventBus(Config.DeleteUserAuth, item.getID()));
            }
        });

    }
}
