/*
 * Loads one discover entry and fills a screen with its image banner, intro and detail text, a link
 * to the related product and its comment. onCreate posts the request with the saved token and the
 * entry ID. onClientSuccess sends a Status 1 reply to GetDiscoverDetailsSuccessful, opens the
 * login screen and closes this one on Status 40001, and toasts Result for any other status. The
 * parsed result is kept in entity, which the product link and banner taps read later.
 */
package com.obmelio.jimeijia.activity.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.DiscoverDetailsCommentAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetDiscoverDetailsBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.GlideImageLoader;
import com.obmelio.jimeijia.util.image.ImagePagerActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现详情："prodID" 为发现条目的ID（请求的 CommanID）
 */
public class DiscoverDetailsActivity extends BaseAppActivity implements OnBannerListener {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.txt_introduct)
    TextView txtIntroduct;
    @BindView(R.id.txt_detail)
    TextView txtDetail;
    @BindView(R.id.txt_go_product)
    TextView txtGoProduct;
    @BindView(R.id.txt_comment_title)
    TextView txtCommentTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Null until the details reply arrives. The handlers for the product link and the banner taps
     * read from it.
     */
    private GetDiscoverDetailsBean.ResultBean entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("发现详情");
        GetDiscoverDetails();
    }

    private void GetDiscoverDetails() {
        RequestParams params = new RequestParams();
        // The token comes from the shared preferences under "token", or is empty when none is
        // saved.
        params.put("Token", sp.getString("token", ""));
        params.put("CommanID", getIntent().getStringExtra("prodID"));
        startPostClientWithAtuhParams("/api/APP_Checked/GetDiscoverDetails", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // The progress is hidden first so it goes away whatever the status.
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/APP_Checked/GetDiscoverDetails":
                        // The whole reply is serialised back to a string, parsed by Gson into the
                        // bean, and its result is taken.
                        GetDiscoverDetailsSuccessful(json.toString());
                        break;
                }
            } else if (status == 40001) {
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            } else {
                showToast(this, json.getString("Result"));
            }
        } catch (JSONException e) {
            // A reply without Status, or a failure reply without Result, is only logged and the
            // screen stays as it was.
            e.printStackTrace();
        }
    }

    private void GetDiscoverDetailsSuccessful(String json) {
        entity = new Gson().fromJson(json, GetDiscoverDetailsBean.class).getResult();
        // A null or empty image list hides the banner instead of starting it empty. Only a started
        // banner has this activity as its click listener.
        if (entity.getImageList() != null && entity.getImageList().size() > 0) {
            banner.setImages(entity.getImageList()).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();
        } else {
            banner.setVisibility(View.GONE);
        }
        txtIntroduct.setText(entity.getIntroduct());
        txtDetail.setText(entity.getDetail());
        // The product link shows only when the entry carries a product ID.
        txtGoProduct.setVisibility(TextUtils.isEmpty(entity.getProdID()) ? View.GONE : View.VISIBLE);
        // 只有一条评论，适配器需要列表
        List<GetDiscoverDetailsBean.ResultBean.CommentBean> comments = new ArrayList<>();
        if (entity.getComment() != null) {
            comments.add(entity.getComment());
        }
        // With no comment the list stays empty and its heading is hidden.
        txtCommentTitle.setVisibility(comments.size() == 0 ? View.GONE : View.VISIBLE);
        recyclerView.setAdapter(new DiscoverDetailsCommentAdapter(this, comments));
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_discover_details;
    }

    @Override
    protected void initEvent() {
        // Vertical scrolling is turned off in the layout manager, so the comment list does not
        // scroll on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @OnClick({R.id.img_left, R.id.txt_go_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_go_product:
                Bundle bundle = new Bundle();
                // ProductDetailsActivity gets the product ID and the entry's type.
                bundle.putString("prodID", entity.getProdID());
                bundle.putInt("type", entity.getType());
                ActivityUtils.startActivity(this, ProductDetailsActivity.class, bundle);
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // All image URLs go over as an array together with the tapped position, so the pager can
        // open on the tapped image.
        intent.putExtra("image_urls", entity.getImageList().toArray(new String[0]));
        intent.putExtra("image_index", position);
        startActivity(intent);
    }
}
