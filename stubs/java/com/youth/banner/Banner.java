// Replacement of the youth banner library's Banner: only the members the app calls; it does the real work.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/** A carousel: one view per image, one shown at a time, advancing every delay ms while attached. */
public class Banner extends FrameLayout {
    private int delay = 2000, current;
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface loader;
    private OnBannerListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) show((current + 1) % getChildCount());
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No indicator is drawn, so the style is not used. */
    public void setBannerStyle(int style) {
    }

    public void setDelayTime(int delay) {
        this.delay = delay;
    }

    public Banner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface loader) {
        this.loader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        removeAllViews();
        current = 0;
        for (int i = 0; i < images.size(); i++) {
            View v = loader.createImageView(getContext());
            final int position = i;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.OnBannerClick(position);
                }
            });
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loader.displayImage(getContext(), images.get(i), v);
        }
        show(0);
        schedule();
        return this;
    }

    /**
     * Pages change only by this visibility switch, with no swiping or slide animation, unlike the
     * youth banner library, which holds its pages in a ViewPager the user can swipe.
     */
    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(i == index ? VISIBLE : INVISIBLE);
    }

    private void schedule() {
        removeCallbacks(tick);
        if (getChildCount() > 1) postDelayed(tick, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
