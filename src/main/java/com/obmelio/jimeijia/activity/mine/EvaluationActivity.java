/*
 * Shows each product of an order passed in the Intent so the user can review it, built on the
 * photo-handling base class BasePhotoActivity. initEvent reads the order from the "entity" extra
 * and hands its product list to the adapter. Replies for the review submission path arrive in
 * onClientSuccess. There the server's Result is shown for both success and failure and the screen
 * stays open, except that status 40001 replaces it with the login screen.
 */
package com.obmelio.jimeijia.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.EvaluationAdapter;
import com.obmelio.jimeijia.base.BasePhotoActivity;
import com.obmelio.jimeijia.bean.GetMyOrdersBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationActivity extends BasePhotoActivity {

    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_push)
    Button btnPush;
    private EvaluationAdapter adapter;
    private GetMyOrdersBean.ResultBean.OrderlistBean entity;
    private List<GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean> ProductList = new ArrayList<>();

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/OrderComment":
                        // Success shows the server text but does not finish the activity, so the
                        // user stays on the review screen.
                        showToast(EvaluationActivity.this, json.getString("Result"));
                        break;
                }
            } else if (status == 40001) {
                ActivityUtils.startActivityAndFinish(EvaluationActivity.this, LoginActivity.class);
            } else {
                showToast(EvaluationActivity.this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_evaluation;
    }

    @Override
    protected void initEvent() {
        entity = (GetMyOrdersBean.ResultBean.OrderlistBean) getIntent().getSerializableExtra("entity");
        // The extra must be present, since entity is dereferenced at once to get the products.
        ProductList = entity.getOrderProduct();

        // Vertical scrolling is turned off on this list's layout manager, so the RecyclerView does
        // not scroll its rows by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(EvaluationActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        adapter = new EvaluationAdapter(EvaluationActivity.this, ProductList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("评价");

    }

    @OnClick({R.id.img_left, R.id.btn_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                HideSoftInput(EvaluationActivity.this);//activity关闭前先关闭软键盘
                finish();
                break;
        }
    }

    /**
     * Only defers to the base class's removal handling.
     */
    @Override
    protected void afterRemovePicClick(int position) {
        super.afterRemovePicClick(position);
    }

    @Override
    protected void ZipStrIsFinish(String photo) {

    }

    @Override
    protected void ZipStrsIsFinish(String[] newpath) {

    }
}
