/*
 * Binds the tab fragment's TabLayout and ViewPager2 from its inflated view, throwing through
 * ButterKnife if either id is missing or has another type.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.google.android.material.tabs.TabLayout;

public class InTabFragment_ViewBinding implements Unbinder {
  public InTabFragment target;

  public InTabFragment_ViewBinding(InTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    InTabFragment target = this.target;
    // A repeat unbind throws, since target is cleared on the first call before the two fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
