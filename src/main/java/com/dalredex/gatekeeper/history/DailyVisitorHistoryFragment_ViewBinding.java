/*
 * Connects the fragment's view fields to the views with matching ids in the inflated layout, and
 * clears them again on unbind. The constructor looks up each id with ButterKnife's
 * findRequiredViewAsType, which fails if the view is missing or of another type, so the layout
 * must contain all eight ids. After unbind the fragment's view fields are null until it is bound
 * again.
 */
package com.dalredex.gatekeeper.history;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;

public class DailyVisitorHistoryFragment_ViewBinding implements Unbinder {
  public DailyVisitorHistoryFragment target;

  @UiThread
  public DailyVisitorHistoryFragment_ViewBinding(DailyVisitorHistoryFragment target, View source) {
    this.target = target;

    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.Recy_history = Utils.findRequiredViewAsType(source, R.id.Recy_history, "field 'Recy_history'", RecyclerView.class);
    // The field name differs from its id: tv_no_History is the LinearLayout with id lin_nodata,
    // which wraps the no-data message.
    target.tv_no_History = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'tv_no_History'", LinearLayout.class);
    target.dateFilterHistory = Utils.findRequiredViewAsType(source, R.id.dateFilterHistory, "field 'dateFilterHistory'", LinearLayout.class);
    target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", RecyclerViewFastScroller.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvNodataAvailable = Utils.findRequiredViewAsType(source, R.id.tvNodataAvailable, "field 'tvNodataAvailable'", TextView.class);
    // The custom search field is found by the id spEditText, not by its field name.
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
  }

  @Override
  public void unbind() {
    DailyVisitorHistoryFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views from the layout it was bound to.
    target.lin_ps_load = null;
    target.Recy_history = null;
    target.tv_no_History = null;
    target.dateFilterHistory = null;
    target.fastscroller = null;
    target.etSearch = null;
    target.tvNodataAvailable = null;
    target.spsEditText = null;
  }
}
