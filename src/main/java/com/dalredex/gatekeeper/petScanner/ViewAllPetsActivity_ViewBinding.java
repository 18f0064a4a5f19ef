/*
 * Connects ViewAllPetsActivity's five view fields to views found by id in a source view, and
 * disconnects them again. The constructor looks up each id and requires it to match the field's
 * type. unbind nulls the same fields. A second unbind throws IllegalStateException because the
 * first call clears target.
 */
package com.dalredex.gatekeeper.petScanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;

public class ViewAllPetsActivity_ViewBinding implements Unbinder {
    public ViewAllPetsActivity target;

    public ViewAllPetsActivity_ViewBinding(ViewAllPetsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type;
        // the quoted field name appears in that error message.
        target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
        target.rvPet = Utils.findRequiredViewAsType(source, R.id.rvPet, "field 'rvPet'", RecyclerView.class);
        target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
        target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        ViewAllPetsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lin_ps_load = null;
        target.rvPet = null;
        target.linLayNoData = null;
        target.spsEditText = null;
        target.imgClose = null;
    }
}
