/*
 * Connects StaffHistoryFragment's view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each id in source and casts it to the field's type, failing if a
 * view is missing or of another type. unbind nulls the same fields so the fragment no longer holds
 * the old views.
 */
package com.dalredex.gatekeeper.history;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;

public class StaffHistoryFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    public StaffHistoryFragment target;

    @UiThread
    public StaffHistoryFragment_ViewBinding(StaffHistoryFragment target, View source) {
        this.target = target;

        target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
        target.Recy_history = Utils.findRequiredViewAsType(source, R.id.Recy_history, "field 'Recy_history'", RecyclerView.class);
        // The lin_nodata view is bound to the field named tv_no_History; each description string
        // names its field in lookup error messages.
        target.tv_no_History = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'tv_no_History'", LinearLayout.class);
        target.dateFilterHistory = Utils.findRequiredViewAsType(source, R.id.dateFilterHistory, "field 'dateFilterHistory'", LinearLayout.class);
        target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", RecyclerViewFastScroller.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.tvNodataAvailable = Utils.findRequiredViewAsType(source, R.id.tvNodataAvailable, "field 'tvNodataAvailable'", TextView.class);
        target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffHistoryFragment target = this.target;
        // A second unbind throws instead of quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lin_ps_load = null;
        target.Recy_history = null;
        target.tv_no_History = null;
        target.dateFilterHistory = null;
        target.fastscroller = null;
        target.etSearch = null;
        target.tvNodataAvailable = null;
        target.spsEditText = null;
    }
}
