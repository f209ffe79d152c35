/*
 * Holds one tab's title and two icon resource ids, which the tab layout library reads through the
 * CustomTabEntity getters.
 */
package com.ralrorex.dingding.module.room;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a tab layout: its title, and the icons shown when it is selected or not (0 when
 * the tab has no icons).
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    /**
     * Both icon ids keep the int default of 0.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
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
        return unSelectedIcon;
    }
}
