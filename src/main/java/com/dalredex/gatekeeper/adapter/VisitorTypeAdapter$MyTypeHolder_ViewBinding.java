/*
 * Links the three view fields of a VisitorTypeAdapter.MyTypeHolder to the name text and two images
 * in an inflated type row, and unlinks them in unbind, which throws if called again.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class VisitorTypeAdapter$MyTypeHolder_ViewBinding implements Unbinder {
    public VisitorTypeAdapter.MyTypeHolder target;

    @UiThread
    public VisitorTypeAdapter$MyTypeHolder_ViewBinding(VisitorTypeAdapter.MyTypeHolder target, View source) {
        this.target = target;

        // Each id must exist in the row with a matching type, or the lookup fails when the holder
        // is created.
        target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_img2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'iv_img2'", ImageView.class);
    }

    @Override
    public void unbind() {
        VisitorTypeAdapter.MyTypeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_type_name = null;
        target.iv_image = null;
        target.iv_img2 = null;
    }
}
