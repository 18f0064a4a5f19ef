/*
 * Links the wing label, block name text and root layout of a WingSelectAdapter.ViewHolder to its
 * row view, and clears those links in unbind. A second unbind throws because the holder reference
 * is already null.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;

public class WingSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    public WingSelectAdapter.ViewHolder target;

    @UiThread
    public WingSelectAdapter$ViewHolder_ViewBinding(WingSelectAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup fail when the holder is built.
        target.tv_wing = Utils.findRequiredViewAsType(source, R.id.tv_wing, "field 'tv_wing'", DalredexTextView.class);
        target.block_name = Utils.findRequiredViewAsType(source, R.id.block_name, "field 'block_name'", TextView.class);
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WingSelectAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_wing = null;
        target.block_name = null;
        target.root_view = null;
    }
}
