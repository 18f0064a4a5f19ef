/*
 * Connects the history activity's tab bar, pager, progress bar and two root layouts to the views
 * with matching ids, and clears them on unbind. Each lookup fails if its id is missing or the view
 * is of another type, and unbind may only run once.
 */
package com.dalredex.gatekeeper.history;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.google.android.material.tabs.TabLayout;

public class GetHistoryActivity_ViewBinding implements Unbinder {
  public GetHistoryActivity target;

  @UiThread
  public GetHistoryActivity_ViewBinding(GetHistoryActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_event, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_event, "field 'viewPager'", ViewPager2.class);
    target.ps_bare = Utils.findRequiredViewAsType(source, R.id.ps_bare, "field 'ps_bare'", ProgressBar.class);
    // The field named linearLayout is a RelativeLayout found by the id lin_root.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'linearLayout'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GetHistoryActivity target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ps_bare = null;
    target.linearLayout = null;
    target.rootView = null;
  }
}
