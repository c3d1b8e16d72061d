/*
 * Full-screen image viewer. initEvent reads the URL array and the start index from the launching
 * intent, fills the ViewPager with one Glide-loaded ImageView per URL, and keeps a position label
 * such as 2/5 in step with the page. A tap on any image closes the screen.
 */
package com.obmelio.jimeijia.util.image;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.base.BaseAppActivity;

import org.json.JSONObject;

/**
 * 图片浏览："image_urls" 图片地址，"image_index" 开始的页；点图片关闭
 */
public class ImagePagerActivity extends BaseAppActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.txt_indicator)
    TextView txtIndicator;

    /**
     * Never null once initEvent has run; both the adapter and the page listener read it.
     */
    private String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.BLACK);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_image_pager;
    }

    @Override
    protected void initEvent() {
        urls = getIntent().getStringArrayExtra("image_urls");
        if (urls == null) {
            // A missing extra becomes an empty array, so the adapter reports no pages instead of
            // failing on null.
            urls = new String[0];
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                // Views are built per position as the pager asks for them and removed in
                // destroyItem, so only pages near the current one hold an image.
                Glide.with(ImagePagerActivity.this).load(urls[position]).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is one-based: page index 1 of 5 shows 2/5.
                txtIndicator.setText((position + 1) + "/" + urls.length);
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        // ViewPager clamps an index outside the pages to the nearest valid one, which is why the
        // label reads getCurrentItem rather than index.
        viewPager.setCurrentItem(index);
        // The label is set here because a pager already on page 0 gets no page-selected callback
        // for setCurrentItem(0). With no URLs the label stays empty.
        txtIndicator.setText(urls.length == 0 ? "" : (viewPager.getCurrentItem() + 1) + "/" + urls.length);
    }
}
