/*
 * Binds message reminder entities into rows, showing the title, content, time and an icon. No
 * activity is kept, because the icon is a local resource and not a Glide load.
 */
package com.obmelio.jimeijia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.menu.MsgRemindEntity;

import java.util.List;

public class MsgRemindAdapter extends BaseQuickAdapter<MsgRemindEntity, BaseViewHolder> {


    public MsgRemindAdapter(@Nullable List<MsgRemindEntity> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgRemindEntity item) {

        helper.setText(R.id.txt_message_type, item.getTitle());
        helper.setText(R.id.txt_message_num, item.getContent());
        helper.setText(R.id.txt_push_time, item.getTime());
        // setImageResource takes a resource id, so getStartIconRec has to return a valid drawable
        // id.
        helper.setImageResource(R.id.im_message_icon, item.getStartIconRec());

    }
}
