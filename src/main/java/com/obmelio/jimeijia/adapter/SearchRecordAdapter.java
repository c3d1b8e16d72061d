/*
 * Lists stored search records; each row shows only the text of a greendao SearchRecord entity.
 */
package com.obmelio.jimeijia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.greendao.SearchRecord;

import java.util.List;

public class SearchRecordAdapter extends BaseQuickAdapter<SearchRecord, BaseViewHolder>{
    public SearchRecordAdapter(@Nullable List<SearchRecord> data) {
        super(R.layout.item_search_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRecord item) {
        //搜索记录名称
        helper.setText(R.id.txt_search_record,item.getSearchrecord());
    }
}
