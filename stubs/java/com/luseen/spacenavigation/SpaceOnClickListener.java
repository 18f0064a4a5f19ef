// Stand-in for com.luseen.spacenavigation.SpaceOnClickListener (SpaceNavigationView is not served here).
package com.luseen.spacenavigation;

public interface SpaceOnClickListener {
    void onCentreButtonClick();

    void onItemClick(int itemIndex, String itemName);

    void onItemReselected(int itemIndex, String itemName);
}
