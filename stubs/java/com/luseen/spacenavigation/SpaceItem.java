// Stand-in for com.luseen.spacenavigation.SpaceItem (SpaceNavigationView is not served here):
// one tab of the bar, a name and an icon.
package com.luseen.spacenavigation;

public class SpaceItem {
    final String itemName;
    final int itemIcon;

    public SpaceItem(String itemName, int itemIcon) {
        this.itemName = itemName;
        this.itemIcon = itemIcon;
    }
}
