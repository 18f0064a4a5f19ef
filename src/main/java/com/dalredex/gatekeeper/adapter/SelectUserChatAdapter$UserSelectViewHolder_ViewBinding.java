/*
 * Looks up the user_profile_image view of a chat selection row as a CircularImageView, stopping
 * with an error if the id is missing or has another type; no holder field is assigned.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class SelectUserChatAdapter$UserSelectViewHolder_ViewBinding implements Unbinder {
  public SelectUserChatAdapter$UserSelectViewHolder_ViewBinding(
      SelectUserChatAdapter$UserSelectViewHolder paramUserSelectViewHolder, View paramView) {
    CircularImageView profileImage = Utils.findRequiredViewAsType(paramView, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    throw null;
  }

  /**
   * Keeps no target, so every call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
