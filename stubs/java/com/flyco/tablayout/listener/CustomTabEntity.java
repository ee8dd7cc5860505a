// Stand-in for FlycoTabLayout's CustomTabEntity (the library is not served by the registry),
// written from the app's calls: what one tab of a CommonTabLayout shows.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
