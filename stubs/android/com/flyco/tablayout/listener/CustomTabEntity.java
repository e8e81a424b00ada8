// Stand-in for FlycoTabLayout (com.flyco.tablayout): CustomTabEntity, what one tab shows.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Icon of the selected tab, or 0 for none. */
    int getTabSelectedIcon();

    /** Icon of a tab not selected, or 0 for none. */
    int getTabUnselectedIcon();
}
