/*
 * Builds one clickable title per page in a horizontal strip and keeps the title colours in step
 * with the ViewPager. A click moves the pager, and the page-change listener recolours the strip.
 */
package com.obmelio.jimeijia.util;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.jimeijia.R;

/**
 * 页签条：每个标题一个TextView，点击切到ViewPager对应的页，当前页的标题高亮。须在ViewPager设置Adapter之后调用。
 */
public class PagerTabs {

    public static void bind(final LinearLayout strip, final ViewPager pager, String[] titles, int current) {
        // Clearing the strip first lets select cast every child to TextView and match each child
        // index to a page index.
        strip.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(strip.getContext());
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pager.setCurrentItem(position);
                }
            });
            // Weight 1 on every tab splits the strip's spare width evenly among the titles.
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(strip, position);
            }
        });
        // If current is already the pager's page, no page-selected callback follows, so the
        // colours are also set directly.
        pager.setCurrentItem(current);
        select(strip, current);
    }

    private static void select(LinearLayout strip, int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(strip.getResources().getColor(i == position ? R.color.coloref7b90d : R.color.colore4c4c4c));
        }
    }
}
