/*
 * Attaches a VisitorTypeFragment's list and progress views to its fields when built from the root
 * view, and detaches them on unbind so the fragment stops holding view references. Each lookup
 * fails at construction if the layout lacks the id or the view has another type.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

/**
 * ViewBinding for {@link com.dalredex.gatekeeper.fragment.VisitorTypeFragment}.
 * Binds the recy_type_list RecyclerView and rely_progress RelativeLayout.
 */
public class VisitorTypeFragment_ViewBinding implements Unbinder {

    public VisitorTypeFragment target;

    public VisitorTypeFragment_ViewBinding(VisitorTypeFragment target, View view) {
        this.target = target;
        target.recy_type_list = Utils.findRequiredViewAsType(view,
                R.id.recy_type_list, "field 'recy_type_list'",
                RecyclerView.class);
        target.rely_progress = Utils.findRequiredViewAsType(view,
                R.id.rely_progress, "field 'rely_progress'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding is released only
        // once.
        VisitorTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recy_type_list = null;
        target.rely_progress = null;
    }
}
