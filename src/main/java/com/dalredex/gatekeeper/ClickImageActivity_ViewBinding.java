/*
 * Sets ClickImageActivity's img_data to the view with that id in source, failing if it is missing
 * or of the wrong type, and clears it on unbind.
 */
package com.dalredex.gatekeeper;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClickImageActivity_ViewBinding implements Unbinder {
  public ClickImageActivity target;

  public ClickImageActivity_ViewBinding(ClickImageActivity target, View source) {
    this.target = target;

    target.img_data = Utils.findRequiredViewAsType(source, R.id.img_data, "field 'img_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClickImageActivity target = this.target;
    // Because target is nulled next, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_data = null;
  }
}
