// Stand-in for FlycoTabLayout's OnTabSelectListener (the library is not served by the registry),
// written from the app's calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tap on another tab selected tab position. */
    void onTabSelect(int position);

    /** A tap on the tab that was already selected. */
    void onTabReselect(int position);
}
