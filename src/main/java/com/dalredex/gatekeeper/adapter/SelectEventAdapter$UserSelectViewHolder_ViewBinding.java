/*
 * Finds the three views of an event-selection row (circular image, title text and check mark) and
 * assigns them to the holder's fields. unbind clears the same three fields and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class SelectEventAdapter$UserSelectViewHolder_ViewBinding implements Unbinder {
  public SelectEventAdapter.UserSelectViewHolder target;

  @UiThread
  public SelectEventAdapter$UserSelectViewHolder_ViewBinding(
      SelectEventAdapter.UserSelectViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be nulled after target is cleared.
    SelectEventAdapter.UserSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_profile_image = null;
    target.user_name = null;
    target.img_check = null;
  }
}
