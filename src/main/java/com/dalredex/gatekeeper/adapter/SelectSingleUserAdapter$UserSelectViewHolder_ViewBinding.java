/*
 * Wires the three views of a single-member selection row into a
 * SelectSingleUserAdapter.UserSelectViewHolder and later releases them. The constructor finds each
 * view by id in the row view, stopping with an error if one is missing or has another type, and
 * keeps the holder as target. unbind nulls target before the fields, so a second call throws.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class SelectSingleUserAdapter$UserSelectViewHolder_ViewBinding implements Unbinder {
    public SelectSingleUserAdapter.UserSelectViewHolder target;

    public SelectSingleUserAdapter$UserSelectViewHolder_ViewBinding(SelectSingleUserAdapter.UserSelectViewHolder target, View source) {
        this.target = target;
        // The quoted field name is what the error names when this id is absent or its view is not
        // a CircularImageView.
        target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectSingleUserAdapter.UserSelectViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.user_profile_image = null;
        target.user_name = null;
        target.img_check = null;
    }
}
