package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.LogisticsTrackingBean;

import java.util.List;

/**
 * Draws a vertical timeline of logistics steps in which the first row gets the selected point
 * marker and the last row has its connecting lines cleared.
 */
public class LogisticsTrackingAdapter extends BaseQuickAdapter<LogisticsTrackingBean.ResultBean.LogisticsdataBean.DataListBean, BaseViewHolder> {

    private Activity activity;

    public LogisticsTrackingAdapter(Activity activity, @Nullable List<LogisticsTrackingBean.ResultBean.LogisticsdataBean.DataListBean> data) {
        super(R.layout.item_logistics_tracking, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsTrackingBean.ResultBean.LogisticsdataBean.DataListBean item) {

        // The last-row check comes first, so a single-item list gets the last-row styling and not
        // the selected marker. The lines are restored first, as a recycled view may have had them
        // cleared for the first or last row.
        helper.setBackgroundRes(R.id.v_line, R.color.colorcfcfcf);
        helper.setBackgroundRes(R.id.line, R.color.colorcfcfcf);
        helper.setBackgroundRes(R.id.down_line, R.color.coloreeeeee);
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setBackgroundRes(R.id.line, 0);
            helper.setBackgroundRes(R.id.down_line, 0);
            helper.setBackgroundRes(R.id.iv_point, R.drawable.a_sh_round_10d_cfcfcf);
        } else if (helper.getAdapterPosition() == 0) {
            helper.setBackgroundRes(R.id.v_line, 0);
            helper.setBackgroundRes(R.id.iv_point, R.mipmap.logistics_point_selected);
        } else {
            helper.setBackgroundRes(R.id.iv_point, R.drawable.a_sh_round_10d_cfcfcf);
        }
        helper.setText(R.id.txt_date_content, item.getContext());
        // Turns an ISO-style time such as 2020-01-02T10:00 into 2020-01-02 10:00. A null time
        // throws.
        helper.setText(R.id.txt_date_time, item.getTime().replace("T", " "));
    }

}
