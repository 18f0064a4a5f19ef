package common;

import android.graphics.drawable.Drawable;

/** An installed app shown on the launcher screen: its name, package and icon. */
public class AppItem {

    public CharSequence label;
    public CharSequence packageName;
    public Drawable icon;
}
