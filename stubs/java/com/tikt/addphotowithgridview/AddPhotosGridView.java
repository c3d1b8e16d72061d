// Replacement of the tikt library's AddPhotosGridView (photo thumbnails plus an "add" cell, built in code): written from the app's callers; it does the real work.
package com.tikt.addphotowithgridview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddPhotosGridView extends GridView {
    /** viewListener type of a tap on a photo. */
    public static final int TYPE_VIEW = 0;
    /** viewListener type of a tap on the "add" cell. */
    public static final int TYPE_ADD = 1;

    public interface onItemViewListener {
        void viewListener(int type, int position);

        void clearListener(int position);
    }

    private List list = new ArrayList();
    private int limit = 9;
    private onItemViewListener itemClick, clearClick;
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            int n = Math.min(list.size(), limit);
            return n < limit ? n + 1 : n;
        }

        public Object getItem(int p) { return p < list.size() ? list.get(p) : null; }

        public long getItemId(int p) { return p; }

        public View getView(int p, View old, ViewGroup parent) { return cell(p); }
    };

    public AddPhotosGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "numColumns") == null)
            setNumColumns(4);
        setAdapter(adapter);
    }

    /** Shows the photos of paths (the list is kept, not copied) and an add cell while fewer than limit. */
    public void setImgsList(List<String> paths, int limit) {
        this.limit = limit;
        refreshImgsList(paths);
    }

    public void refreshImgsList(List paths) {
        list = paths == null ? new ArrayList() : paths;
        adapter.notifyDataSetChanged();
    }

    public void setItemViewClick(onItemViewListener l) {
        itemClick = l;
    }

    public void setClearClick(onItemViewListener l) {
        clearClick = l;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) { // full height inside scrolling parents
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private View cell(final int p) {
        Context c = getContext();
        float dp = getResources().getDisplayMetrics().density;
        FrameLayout f = new FrameLayout(c) {
            @Override
            protected void onMeasure(int w, int h) { super.onMeasure(w, w); } // square cells
        };
        int pad = (int) (4 * dp);
        f.setPadding(pad, pad, pad, pad);
        final boolean add = p >= Math.min(list.size(), limit);
        if (add) {
            TextView plus = new TextView(c);
            plus.setText("+");
            plus.setTextSize(32);
            plus.setTextColor(Color.GRAY);
            plus.setGravity(Gravity.CENTER);
            GradientDrawable g = new GradientDrawable();
            g.setStroke(Math.max(1, (int) dp), Color.LTGRAY);
            plus.setBackground(g);
            f.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ImageView iv = new ImageView(c);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(0xFFEEEEEE);
            f.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Object o = list.get(p);
            if (o != null) Glide.with(c).load(new File(String.valueOf(o))).centerCrop().into(iv);
            TextView del = new TextView(c);
            del.setText("×");
            del.setTextColor(Color.WHITE);
            del.setGravity(Gravity.CENTER);
            GradientDrawable g = new GradientDrawable();
            g.setShape(GradientDrawable.OVAL);
            g.setColor(0xAA000000);
            del.setBackground(g);
            int s = (int) (20 * dp);
            f.addView(del, new FrameLayout.LayoutParams(s, s, Gravity.TOP | Gravity.RIGHT));
            del.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (clearClick != null) clearClick.clearListener(p);
                }
            });
        }
        f.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (itemClick != null) itemClick.viewListener(add ? TYPE_ADD : TYPE_VIEW, p);
            }
        });
        return f;
    }
}
