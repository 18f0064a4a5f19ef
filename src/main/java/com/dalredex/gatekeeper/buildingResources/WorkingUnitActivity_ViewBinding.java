/*
 * Connects a WorkingUnitActivity to its layout. The constructor finds each required view by id,
 * checks its type and assigns it to the activity field of the same name, throwing with the field
 * name if one is missing. unbind() nulls the same fields and may be called only once. No click
 * listeners are set here; the activity wires its own in onCreate.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class WorkingUnitActivity_ViewBinding implements Unbinder {
  public WorkingUnitActivity target;

  /**
   * Every lookup is required, so the activity_working_unit layout must contain all eight ids.
   */
  public WorkingUnitActivity_ViewBinding(WorkingUnitActivity target, View source) {
    this.target = target;

    target.ps_bare = Utils.findRequiredViewAsType(source, R.id.ps_bare, "field 'ps_bare'", ProgressBar.class);
    target.Recy_working_unit = Utils.findRequiredViewAsType(source, R.id.Recy_working_unit, "field 'Recy_working_unit'", RecyclerView.class);
    target.tv_no_History = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'tv_no_History'", LinearLayout.class);
    target.Swipe = Utils.findRequiredViewAsType(source, R.id.Swipe, "field 'Swipe'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    target.fab_add_unit = Utils.findRequiredViewAsType(source, R.id.fab_add_unit, "field 'fab_add_unit'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    WorkingUnitActivity target = this.target;
    // Clearing target first makes a second unbind() throw rather than silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ps_bare = null;
    target.Recy_working_unit = null;
    target.tv_no_History = null;
    target.Swipe = null;
    target.etSearch = null;
    target.imgClose = null;
    target.tvNodata = null;
    target.fab_add_unit = null;
  }
}
