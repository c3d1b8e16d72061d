/*
 * Binds each home category entry into a menu cell. The entry's logo is loaded into the icon with
 * Glide, tied to the given activity, and its name becomes the title.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetHomeClaListBean;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<GetHomeClaListBean.ResultBean, BaseViewHolder> {

    private Activity activity;

    public HomeMenuAdapter(Activity activity, @Nullable List<GetHomeClaListBean.ResultBean> data) {
        super(R.layout.item_home_menu, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetHomeClaListBean.ResultBean item) {
        ImageView ImgIcon = helper.getView(R.id.im_menu_icon);
        Glide.with(activity).load(item.getLogo()).into(ImgIcon);
        helper.setText(R.id.txt_menu_title, item.getName());
    }
}
