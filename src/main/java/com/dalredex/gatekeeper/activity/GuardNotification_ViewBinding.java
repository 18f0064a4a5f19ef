/*
 * Looks up five GuardNotification views by id in the given source and assigns them to its fields,
 * then clears them again on unbind; it has no click handling.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class GuardNotification_ViewBinding implements Unbinder {
  public GuardNotification target;

  public GuardNotification_ViewBinding(GuardNotification target, View source) {
    this.target = target;

    // Ids differ from field names: guardnotification fills recyclerView, and lin_nodata fills
    // tv_no_data, which is a LinearLayout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.guardnotification, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    target.tvNodataAvailable = Utils.findRequiredViewAsType(source, R.id.tvNodataAvailable, "field 'tvNodataAvailable'", TextView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'tv_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuardNotification target = this.target;
    // Unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
    target.ps_bar = null;
    target.tvNodataAvailable = null;
    target.tv_no_data = null;
  }
}
