/*
 * Connects a WingMemberBlockAdapter.ViewHolder to its item layout by finding the wing label and
 * root layout by id and storing them in the holder's fields. unbind clears those references and
 * may run only once.
 */
package com.dalredex.gatekeeper.members;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;

public class WingMemberBlockAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WingMemberBlockAdapter.ViewHolder target;

  public WingMemberBlockAdapter$ViewHolder_ViewBinding(WingMemberBlockAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field-name string is used only in the error raised when the view is missing or has
    // another type.
    target.tv_wing = Utils.findRequiredViewAsType(source, R.id.tv_wing, "field 'tv_wing'", DalredexTextView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WingMemberBlockAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wing = null;
    target.root_view = null;
  }
}
