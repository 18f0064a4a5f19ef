/*
 * Looks up fourteen views of DashboardActivity's layout, including the header, toolbar, tabs,
 * pager, profile images and text labels, and assigns them to the activity's fields, clearing them
 * again on unbind. No click listeners are set, so this object keeps no views of its own.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, so a second call then throws.
   */
  public DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    // Each call throws if its id is missing from the layout or if the view found is not of the
    // given class, and the message names the field.
    target.tv_n_count = Utils.findRequiredViewAsType(source, R.id.tv_n_count, "field 'tv_n_count'", TextView.class);
    target.linearDash = Utils.findRequiredViewAsType(source, R.id.linearDash, "field 'linearDash'", RelativeLayout.class);
    target.txt_mac = Utils.findRequiredViewAsType(source, R.id.txt_mac, "field 'txt_mac'", DalredexTextView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    // The ids all_resources and my_resources fill OFFTxt and ONTxt respectively. The field names
    // don't echo the ids, so follow the id when tracing which label is which.
    target.OFFTxt = Utils.findRequiredViewAsType(source, R.id.all_resources, "field 'OFFTxt'", DalredexTextView.class);
    target.ONTxt = Utils.findRequiredViewAsType(source, R.id.my_resources, "field 'ONTxt'", DalredexTextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.framelayoutNotification = Utils.findRequiredViewAsType(source, R.id.framelayout_notification, "field 'framelayoutNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", AppBarLayout.class);
    target.photosViewpager = Utils.findRequiredViewAsType(source, R.id.photos_viewpager, "field 'photosViewpager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.profile_lock = Utils.findRequiredViewAsType(source, R.id.profile_lock, "field 'profile_lock'", ImageView.class);
    target.profile_qr_code = Utils.findRequiredViewAsType(source, R.id.profile_qr_code, "field 'profile_qr_code'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a repeated unbind throws instead of nulling an activity
    // that was already released.
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are released here. The views themselves stay in the hierarchy.
    target.tv_n_count = null;
    target.linearDash = null;
    target.txt_mac = null;
    target.profile = null;
    target.OFFTxt = null;
    target.ONTxt = null;
    target.header = null;
    target.framelayoutNotification = null;
    target.toolbar = null;
    target.head = null;
    target.photosViewpager = null;
    target.tabLayout = null;
    target.profile_lock = null;
    target.profile_qr_code = null;
  }
}
