/*
 * Binds the daily visitor screen's views to the activity's fields and routes clicks on the add
 * button to fab_add. The constructor finds and type-checks each view. unbind clears the fields and
 * the click listener, and may run only once.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class WorkingHomeDailyVisitorActivity_ViewBinding implements Unbinder {
  public WorkingHomeDailyVisitorActivity target;

  public View fabAddView;

  public WorkingHomeDailyVisitorActivity_ViewBinding(final WorkingHomeDailyVisitorActivity target,
      View source) {
    this.target = target;

    View view;
    target.unit_details = Utils.findRequiredViewAsType(source, R.id.unit_details, "field 'unit_details'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.line_no_data = Utils.findRequiredViewAsType(source, R.id.line_no_data, "field 'line_no_data'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // Found untyped first because this view has two roles: it is cast for the field and it also
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'fab_add' and method 'fab_add'");
    target.fab_add = Utils.castView(view, R.id.fab_add, "field 'fab_add'", FloatingActionButton.class);
    // Kept here so unbind can still remove the listener after the activity's field has been
    // nulled.
    fabAddView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled and reset, so a rapid double tap runs fab_add only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab_add();
      }
    });
  }

  @Override
  public void unbind() {
    WorkingHomeDailyVisitorActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unit_details = null;
    target.loading = null;
    target.line_no_data = null;
    target.swipe = null;
    target.fab_add = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
