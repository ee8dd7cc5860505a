/*
 * Screens implement this so presenters can show and hide progress and report errors without
 * knowing the screen's class.
 */
package com.lanmetro.prophet.common.base;

/**
 * What every screen of the MVP pattern shows while a request runs.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
