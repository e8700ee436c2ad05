/*
 * Stand-in for the feed widget SDK (com.taboola.android), which no registry here serves, and whose
 * content-feed service cannot be reached from here. It keeps the properties and listener it is
 * given, says that no feed service is reachable when asked for content, shows its progress bar
 * in the given colour, and calls the listener when it is scrolled to its top.
 */
package com.taboola.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taboola.android.listeners.ScrollToTopListener;

import java.util.HashMap;
import java.util.Map;

public class TaboolaWidget extends ScrollView {

    private final ProgressBar progressBar;
    private final TextView content;
    private final Map<String, String> extraProperties = new HashMap<>();
    private boolean interceptScroll = true;
    private boolean progressBarEnabled;
    private int progressBarDuration;
    private ScrollToTopListener scrollToTopListener;

    public TaboolaWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        content = new TextView(context);
        column.addView(progressBar);
        column.addView(content);
        addView(column);
    }

    public void setExtraProperties(Map<String, String> properties) {
        extraProperties.putAll(properties);
    }

    public void fetchContent() {
        content.setText("No feed service is reachable here.");
    }

    public void setInterceptScroll(boolean interceptScroll) {
        this.interceptScroll = interceptScroll;
    }

    public void setProgressBarEnabled(boolean enabled) {
        progressBarEnabled = enabled;
    }

    /**
     * Seconds the progress bar stays shown.
     */
    public void setProgressBarDuration(int seconds) {
        progressBarDuration = seconds;
    }

    public void setProgressBarColor(int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void showProgressBar() {
        if (!progressBarEnabled) {
            return;
        }
        progressBar.setVisibility(VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(GONE);
            }
        }, progressBarDuration * 1000L);
    }

    public void registerScrollToTopListener(ScrollToTopListener listener) {
        scrollToTopListener = listener;
    }

    public void unregisterScrollToTopListener() {
        scrollToTopListener = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t == 0 && scrollToTopListener != null) {
            scrollToTopListener.onTaboolaWidgetOnTop();
        }
    }
}
