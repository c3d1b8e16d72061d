/*
 * Search screen that shows past keywords stored through greenDAO and starts SearchDetailsActivity
 * for a new keyword. On every resume, SearchRecord reloads all stored records in id order into the
 * list adapter. Tapping search trims the input, saves the keyword if it is new, and passes it on
 * under the key "sear". Tapping a history row copies its text back into the input field. Clear
 * removes every record and refreshes the list.
 */
package com.obmelio.jimeijia.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.adapter.SearchRecordAdapter;
import com.obmelio.jimeijia.app.MyApplication;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.greendao.DaoSession;
import com.obmelio.jimeijia.greendao.SearchRecord;
import com.obmelio.jimeijia.greendao.SearchRecordDao;
import com.obmelio.jimeijia.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.json.JSONObject;

public class SearchActivity extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.im_left)
    ImageView imLeft;
    @BindView(R.id.re_title1)
    RelativeLayout reTitle1;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.im_search)
    ImageView imSearch;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_clear_record)
    TextView txtClearRecord;

    private SearchRecordAdapter adapter;
    /**
     * Holds the last trimmed keyword sent from the search button.
     */
    private String sear = "";
    /**
     * Assigned only in SearchRecord, so the insert and clear paths depend on onResume having run
     * first.
     */
    private SearchRecordDao searchRecordDao;
    /**
     * Holds the list last loaded from the database. onItemClick indexes into it, so it has to
     * match what the adapter shows.
     */
    private List<SearchRecord> recordlist = new ArrayList<>();

    @Override
    protected void onClientSuccess(String requestType, JSONObject jsonObject) {

    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so keywords saved before going to the details
        // screen show up when the user comes back.
        SearchRecord();
    }

    @Override
    protected void initEvent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty initial list and is filled later by SearchRecord.
        adapter = new SearchRecordAdapter(recordlist);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }

    //显示搜索历史
    private void SearchRecord() {
        // Clears the adapter's data first, so calling this again does not show each record twice.
        adapter.getData().clear();
        DaoSession daoSession = ((MyApplication) getApplicationContext()).getDaoSession();
        searchRecordDao = daoSession.getSearchRecordDao();
        Query<SearchRecord> recordQuery = searchRecordDao.queryBuilder()
                .orderAsc(SearchRecordDao.Properties.Id)
                .build();
        // Reassigns recordlist to the fresh query result, and the adapter then gets that same
        // list. Row positions in the adapter therefore line up with recordlist indexes.
        recordlist = recordQuery.list();
        adapter.addData(recordlist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_left, R.id.txt_search, R.id.txt_clear_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_left:
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                HideSoftInput(this);
                finish();
                break;
            case R.id.txt_search:
                sear = etSearchContent.getText().toString().trim();
                // trim runs first, so input made only of spaces counts as empty and gives the
                // toast instead of a search.
                if (TextUtils.isEmpty(sear)) {
                    showToast(this, "关键字为空！");
                } else {
                    // The keyword is saved before navigating, so the next onResume on this screen
                    // already lists it.
                    InsertRecord(sear);
                    HideSoftInput(this);
                    Bundle bundle = new Bundle();
                    bundle.putString("sear", sear);
                    ActivityUtils.startActivity(this, SearchDetailsActivity.class, bundle);
                }
                break;
            case R.id.txt_clear_record:
                // Wipes the whole table, then reloads, which leaves the adapter empty.
                searchRecordDao.deleteAll();
                SearchRecord();
                break;
        }
    }

    //存入数据库
    private void InsertRecord(String record) {
        SearchRecord searchRecord = new SearchRecord();
        Query<SearchRecord> recordQuery = searchRecordDao.queryBuilder()
                .orderAsc(SearchRecordDao.Properties.Id)
                .build();
        recordlist = recordQuery.list();
        // With no history at all, the keyword is inserted directly without a duplicate scan.
        if (recordlist.size() == 0) {
            searchRecord.setSearchrecord(record);
            searchRecordDao.insert(searchRecord);
        } else {
            // only store the keyword once if it is not in the history yet
            boolean exists = false;
            // Linear scan with exact, case-sensitive String.equals. With history "shoes" and
            // "bag", searching "bag" inserts nothing, while "Bag" or "hat" adds a new row with the
            // next id.
            for (int i = 0; i < recordlist.size(); i++) {
                if (recordlist.get(i).getSearchrecord().equals(record)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                searchRecord.setSearchrecord(record);
                searchRecordDao.insert(searchRecord);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only fills the input field. The user still has to tap search to run the query.
        etSearchContent.setText(recordlist.get(position).getSearchrecord());
    }
}
