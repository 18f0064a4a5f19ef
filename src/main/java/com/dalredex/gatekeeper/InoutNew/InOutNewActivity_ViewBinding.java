/*
 * Sets InOutNewActivity's viewPager, tabLayout and ps_bar to the views with matching ids in
 * source. It fails if any of them is missing or of the wrong type. On unbind it sets all three
 * fields back to null and drops its reference to the activity.
 */
package com.dalredex.gatekeeper.InoutNew;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.google.android.material.tabs.TabLayout;

public class InOutNewActivity_ViewBinding implements Unbinder {
  public InOutNewActivity target;

  public InOutNewActivity_ViewBinding(InOutNewActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    InOutNewActivity target = this.target;
    // Because target is nulled next, a second unbind throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.ps_bar = null;
  }
}
