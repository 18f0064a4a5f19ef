/*
 * Binds the floor label and the nested unit-grid RecyclerView of a filter row into MyViewHolder,
 * and clears them on unbind. Both lookups are required and throw if the layout lacks the id.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class FilterBlockAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public FilterBlockAdapter.MyViewHolder target;

  public FilterBlockAdapter$MyViewHolder_ViewBinding(FilterBlockAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.floor = Utils.findRequiredViewAsType(source, R.id.textview_floor, "field 'floor'", TextView.class);
    // The nested RecyclerView is the grid that FilterBlockAdapter fills with each floor's units.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_blocknumaber, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterBlockAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind() hits the guard above.
    this.target = null;

    target.floor = null;
    target.recyclerView = null;
  }
}
