package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Replacement for StrokeDotsIndicator, which the served dotsindicator 4.2 does not hold: one
 * outlined dot per page of the pager, the current page's dot filled.
 */
public class StrokeDotsIndicator extends LinearLayout {
    private ViewPager2 pager;

    public StrokeDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager2(ViewPager2 viewPager2) {
        pager = viewPager2;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                refresh();
            }
        });
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    refresh();
                }
            });
        }
        refresh();
    }

    private void refresh() {
        removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        // Dot size, colours and stroke are fixed here and the layout's attributes are not read,
        // unlike the library; the filled dot also jumps on page selection rather than following
        // the scroll.
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(2, Color.DKGRAY);
            dot.setColor(i == pager.getCurrentItem() ? Color.DKGRAY : Color.TRANSPARENT);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
    }
}
