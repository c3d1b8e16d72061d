/*
 * Binds one row per team member, with the avatar loaded by Glide, the name, the level and a
 * commission line built from the price. Tapping the row's more icon posts a GetMyTeam event
 * carrying that member's team data on the default EventBus, and the subscribers handle it.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetMyTeamBean;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeamAdapter extends BaseQuickAdapter<GetMyTeamBean.ResultBean.UserlistBean, BaseViewHolder> {


    private Activity activity;

    public TeamAdapter(Activity activity, @Nullable List<GetMyTeamBean.ResultBean.UserlistBean> data) {
        super(R.layout.item_my_team, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetMyTeamBean.ResultBean.UserlistBean item) {
        ImageView ImgUser = helper.getView(R.id.im_user_icon);
        Glide.with(activity).load(item.getImage()).into(ImgUser);
        helper.setText(R.id.txt_username, item.getName());
        helper.setText(R.id.txt_level, item.getLevel());
        helper.setText(R.id.txt_commission, "佣金:" + item.getPrice());
        ImageView ImgMore = helper.getView(R.id.im_more);
        // The listener is set on every bind and captures the final item, so a recycled row sends
        // the member it now shows rather than one it showed before.
        ImgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MyEventBus(Config.GetMyTeam, item.getMyTeam()));
            }
        });
    }

}
