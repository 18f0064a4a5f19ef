/*
 * Binds the three views of a daily-visitor unit row into an UnitViewModel's fields and clears them
 * on unbind. Every lookup is required, so a missing id or a wrong view type throws during
 * construction.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class DailyVisitorUnitAdapter$UnitViewModel_ViewBinding implements Unbinder {
  public DailyVisitorUnitAdapter.UnitViewModel target;

  public DailyVisitorUnitAdapter$UnitViewModel_ViewBinding(DailyVisitorUnitAdapter.UnitViewModel target, View source) {
    this.target = target;

    target.textview_blocknumber = Utils.findRequiredViewAsType(source, R.id.textview_blocknumber, "field 'textview_blocknumber'", TextView.class);
    // The field textview_userName is filled from the tv_name id, not from an id with the field's
    // own name.
    target.textview_userName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'textview_userName'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    DailyVisitorUnitAdapter.UnitViewModel target = this.target;
    // unbind() can run only once for each binding; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_blocknumber = null;
    target.textview_userName = null;
    target.iv_delete = null;
  }
}
