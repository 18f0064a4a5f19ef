/*
 * Holds the view lookups for a wing row holder: the constructor finds the wing text view and root
 * layout in the row view by id, failing if either is absent, and unbind nulls both fields. Only
 * the first unbind succeeds, and any later call throws IllegalStateException.
 */
package com.dalredex.gatekeeper.selectVisitingUser;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;

public class WingSelectUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WingSelectUserAdapter.ViewHolder target;

  public WingSelectUserAdapter$ViewHolder_ViewBinding(WingSelectUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_wing = Utils.findRequiredViewAsType(source, R.id.tv_wing, "field 'tv_wing'", DalredexTextView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WingSelectUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wing = null;
    target.root_view = null;
  }
}
