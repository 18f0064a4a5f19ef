/*
 * Looks up the avatar, name and check-mark views by id in an item view and assigns them to a
 * UnitMemberAdapter holder's fields. unbind clears those fields again.
 */
package com.dalredex.gatekeeper.members;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class UnitMemberAdapter$UserSelectViewHolder_ViewBinding implements Unbinder {
    public UnitMemberAdapter.UserSelectViewHolder target;

    public UnitMemberAdapter$UserSelectViewHolder_ViewBinding(UnitMemberAdapter.UserSelectViewHolder target, View source) {
        this.target = target;

        // Throws if a view with this id is missing or has another type; the quoted text names the
        // field in that error.
        target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    }

    @Override
    public void unbind() {
        UnitMemberAdapter.UserSelectViewHolder target = this.target;
        // unbind works once per binding; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_profile_image = null;
        target.user_name = null;
        target.img_check = null;
    }
}
