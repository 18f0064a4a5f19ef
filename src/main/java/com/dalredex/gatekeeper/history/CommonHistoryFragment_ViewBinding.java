/*
 * Attaches the fragment's @BindView fields to views in an inflated layout and detaches them again.
 * The constructor looks up each view by id with Utils.findRequiredViewAsType, which throws when a
 * view is missing or has the wrong type. unbind nulls every field and then target, so a second
 * call throws.
 */
package com.dalredex.gatekeeper.history;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;

public class CommonHistoryFragment_ViewBinding implements Unbinder {
  public CommonHistoryFragment target;

  public CommonHistoryFragment_ViewBinding(CommonHistoryFragment target, View source) {
    this.target = target;

    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.Recy_history = Utils.findRequiredViewAsType(source, R.id.Recy_history, "field 'Recy_history'", RecyclerView.class);
    // The lin_nodata id is stored in tv_no_History as a LinearLayout.
    target.tv_no_History = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'tv_no_History'", LinearLayout.class);
    target.dateFilterHistory = Utils.findRequiredViewAsType(source, R.id.dateFilterHistory, "field 'dateFilterHistory'", LinearLayout.class);
    target.Swipe = Utils.findRequiredViewAsType(source, R.id.Swipe, "field 'Swipe'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvNodataAvailable = Utils.findRequiredViewAsType(source, R.id.tvNodataAvailable, "field 'tvNodataAvailable'", TextView.class);
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
  }

  @Override
  public void unbind() {
    CommonHistoryFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.lin_ps_load = null;
    target.Recy_history = null;
    target.tv_no_History = null;
    target.dateFilterHistory = null;
    target.Swipe = null;
    target.etSearch = null;
    target.tvNodataAvailable = null;
    target.spsEditText = null;
  }
}
