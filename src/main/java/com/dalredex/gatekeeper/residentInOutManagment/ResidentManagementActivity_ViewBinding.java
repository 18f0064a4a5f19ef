/*
 * Fills the view fields of ResidentManagementActivity from a root view by resource id, and sets a
 * debounced click handler on the iv_mice view that calls the activity's iv_mice method. The view
 * carrying that handler is kept in miceView so unbind can detach it after nulling the fields. Each
 * lookup fails with the quoted field or method name when an id is missing or has the wrong type.
 * unbind may be called only once.
 */
package com.dalredex.gatekeeper.residentInOutManagment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ResidentManagementActivity_ViewBinding implements Unbinder {
  public ResidentManagementActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener; otherwise that listener would
   * still reference the activity.
   */
  public View miceView;

  public ResidentManagementActivity_ViewBinding(final ResidentManagementActivity target,
      View source) {
    this.target = target;

    target.svIn = Utils.findRequiredViewAsType(source, R.id.sv_in, "field 'svIn'", SearchView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // Looked up as a plain View first, because the same view is both cast into a field and given a
    // click listener.
    View view = Utils.findRequiredView(source, R.id.iv_mice, "field 'ivMice' and method 'iv_mice'");
    target.ivMice = Utils.castView(view, R.id.iv_mice, "field 'ivMice'", ImageView.class);
    miceView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until it re-enables itself on
    // the main thread, so a quick double tap calls iv_mice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target is captured as final by this listener, which is why it is removed in unbind.
        target.iv_mice();
      }
    });
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tbIn = Utils.findRequiredViewAsType(source, R.id.tb_in, "field 'tbIn'", Toolbar.class);
    target.recyIn = Utils.findRequiredViewAsType(source, R.id.recy_in, "field 'recyIn'", RecyclerView.class);
    target.swipeIn = Utils.findRequiredViewAsType(source, R.id.swipeIn, "field 'swipeIn'", SwipeRefreshLayout.class);
    target.lytNodata = Utils.findRequiredViewAsType(source, R.id.lyt_nodata, "field 'lytNodata'", LinearLayout.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.bottomNavigationInUser = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_in_user, "field 'bottomNavigationInUser'", BottomNavigationView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // The id spEditText fills the field spsEditText.
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
  }

  @Override
  public void unbind() {
    ResidentManagementActivity target = this.target;
    // Calling unbind a second time throws here, before the listener code below runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svIn = null;
    target.tv_no_data = null;
    target.ivMice = null;
    target.ivQr = null;
    target.tbIn = null;
    target.recyIn = null;
    target.swipeIn = null;
    target.lytNodata = null;
    target.lin_ps_load = null;
    target.bottomNavigationInUser = null;
    target.rootView = null;
    target.spsEditText = null;

    // The listener is removed after the fields are cleared, and the view reference is dropped
    // last.
    miceView.setOnClickListener(null);
    miceView = null;
  }
}
