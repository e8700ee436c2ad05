/*
 * Stand-in for the feed widget SDK's listener (no registry here serves that SDK).
 */
package com.taboola.android.listeners;

public interface ScrollToTopListener {
    void onTaboolaWidgetOnTop();
}
