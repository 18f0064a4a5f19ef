/*
 * Wires the three views of a single-member row into its holder and clears them again later. The
 * constructor looks up each view by id in the row and fails if a view is missing or has the wrong
 * type. unbind drops the holder reference first, so a second unbind throws instead of clearing
 * twice.
 */
package com.dalredex.gatekeeper.selectMember;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class SelectSingleMemberAdapter$UserSelectViewHolder_ViewBinding implements Unbinder {
    public SelectSingleMemberAdapter.UserSelectViewHolder target;

    public SelectSingleMemberAdapter$UserSelectViewHolder_ViewBinding(SelectSingleMemberAdapter.UserSelectViewHolder target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the view is absent.
        target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectSingleMemberAdapter.UserSelectViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_profile_image = null;
        target.user_name = null;
        target.img_check = null;
    }
}
