/*
 * Holds the title and two icon ints that a CustomTabEntity must return for one tab, fixed at
 * construction, with each getter returning its field unchanged.
 */
package com.lanmetro.prophet.function.other.main;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One bottom tab of MainActivity: its title and its selected and unselected icons.
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    /**
     * No value is checked, so a null title or any icon int passes straight through to the getters.
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
