package com.dalredex.gatekeeper.dashBoard;

/**
 * One dashboard tile: its label, its icon and the AppConstants.MENU_* id the click handler
 * switches on. highlighted marks a tile drawn apart from the others (the SOS tile).
 */
public class MenuHelper {
    public String title;
    public int icon;
    public int click;
    public boolean highlighted;

    public MenuHelper(String title, int icon, int click) {
        this(title, icon, click, false);
    }

    public MenuHelper(String title, int icon, int click, boolean highlighted) {
        this.title = title;
        this.icon = icon;
        this.click = click;
        this.highlighted = highlighted;
    }
}
