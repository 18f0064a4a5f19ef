/*
 * Connects a ViewBuildingResourcesActivity to its layout. The constructor looks up each view in
 * the source view by id, checks its type and assigns it to the activity field of the same name. A
 * required view that is missing or of the wrong type throws, and the message names the field. The
 * clear-filter text view is also the only view given a click handler: a debounced listener calls
 * target.tvClearFilter(). unbind() nulls every field, detaches that listener and can run only
 * once.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ViewBuildingResourcesActivity_ViewBinding implements Unbinder {
  public ViewBuildingResourcesActivity target;

  /**
   * Keeps the clear-filter view after the activity's field is nulled, so unbind() can still remove
   * its click listener.
   */
  public View clearFilterView;

  public ViewBuildingResourcesActivity_ViewBinding(final ViewBuildingResourcesActivity target,
      View source) {
    this.target = target;

    View view;
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.recyclerhistory = Utils.findRequiredViewAsType(source, R.id.Recy_history, "field 'recyclerhistory'", RecyclerView.class);
    target.tv_no_History = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'tv_no_History'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    target.fab_add_building_resource = Utils.findRequiredViewAsType(source, R.id.fab_add_building_resource, "field 'fab_add_building_resource'", FloatingActionButton.class);
    target.tvNodataAvailable = Utils.findRequiredViewAsType(source, R.id.tvNodataAvailable, "field 'tvNodataAvailable'", TextView.class);
    target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", RecyclerViewFastScroller.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tvSelectedDate, "field 'tvSelectedDate'", TextView.class);
    // One lookup serves both the field and the click method, so the error text names both if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tvClearFilter, "field 'tvClearFilter' and method 'tvClearFilter'");
    target.tvClearFilter = Utils.castView(view, R.id.tvClearFilter, "field 'tvClearFilter'", TextView.class);
    clearFilterView = view;
    // Butter Knife's debouncing listener drops a click that comes before an earlier one has been
    // handled, so rapid double taps call tvClearFilter() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvClearFilter();
      }
    });
  }

  @Override
  public void unbind() {
    ViewBuildingResourcesActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_ps_load = null;
    target.recyclerhistory = null;
    target.tv_no_History = null;
    target.etSearch = null;
    target.imgClose = null;
    target.spsEditText = null;
    target.fab_add_building_resource = null;
    target.tvNodataAvailable = null;
    target.fastscroller = null;
    target.imgFilter = null;
    target.llFilter = null;
    target.tvSelectedDate = null;
    target.tvClearFilter = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    clearFilterView.setOnClickListener(null);
    clearFilterView = null;
  }
}
