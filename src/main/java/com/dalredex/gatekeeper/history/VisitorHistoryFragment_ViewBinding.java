/*
 * Connects a VisitorHistoryFragment to its inflated layout: it looks up each view by id, checks
 * its type, and assigns it to the fragment's matching public field. Four views also get debounced
 * click listeners that call the fragment's date picker, filter toggle and remove-filter methods.
 * It keeps those four views so that unbind can detach their listeners and null every bound field,
 * and unbind may run only once.
 */
package com.dalredex.gatekeeper.history;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;

public class VisitorHistoryFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. unbind sets it to null first, which is how a second unbind call is
     * detected.
     */
    public VisitorHistoryFragment target;

    /**
     * These four views are held only so that unbind can remove the click listeners set on them.
     */
    public View startDateView;
    public View endDateView;
    public View imgFilterView;
    public View removeFilterView;

    @UiThread
    public VisitorHistoryFragment_ViewBinding(final VisitorHistoryFragment target, View source) {
        this.target = target;

        target.visitorHistoryRoot = Utils.findRequiredViewAsType(source, R.id.visitorHistoryRoot, "field 'visitorHistoryRoot'", FrameLayout.class);
        target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
        target.Recy_history = Utils.findRequiredViewAsType(source, R.id.Recy_history, "field 'Recy_history'", RecyclerView.class);
        target.tv_no_History = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'tv_no_History'", LinearLayout.class);
        target.dateFilterHistory = Utils.findRequiredViewAsType(source, R.id.dateFilterHistory, "field 'dateFilterHistory'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.tvNodataAvailable = Utils.findRequiredViewAsType(source, R.id.tvNodataAvailable, "field 'tvNodataAvailable'", TextView.class);
        View view;
        // The start date label is both a bound field and a click target, so it is found as a plain
        // View and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.arrivedVisitorFragmentTv_startDate, "field 'arrivedVisitorFragmentTv_startDate' and method 'getDateFilterRecords'");
        target.arrivedVisitorFragmentTv_startDate = Utils.castView(view, R.id.arrivedVisitorFragmentTv_startDate, "field 'arrivedVisitorFragmentTv_startDate'", TextView.class);
        startDateView = view;
        // The debouncing listener collapses rapid repeated taps into one call, so a double tap
        // opens a single picker dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getDateFilterRecords();
            }
        });
        view = Utils.findRequiredView(source, R.id.arrivedVisitorFragmentTv_endDate, "field 'arrivedVisitorFragmentTv_endDate' and method 'getDateFilterEndRecords'");
        target.arrivedVisitorFragmentTv_endDate = Utils.castView(view, R.id.arrivedVisitorFragmentTv_endDate, "field 'arrivedVisitorFragmentTv_endDate'", TextView.class);
        endDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getDateFilterEndRecords();
            }
        });
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'imgFilter'");
        target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
        imgFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgFilter();
            }
        });
        target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", RecyclerViewFastScroller.class);
        target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
        // The remove-filter icon has no field in the fragment, so only its click listener is set
        // and it is held for unbinding.
        view = Utils.findRequiredView(source, R.id.arrivedVisitorFragmentIv_remove_filter, "method 'arrivedVisitorFragmentIv_remove_filter'");
        removeFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.arrivedVisitorFragmentIv_remove_filter();
            }
        });
    }

    @Override
    public void unbind() {
        VisitorHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.visitorHistoryRoot = null;
        target.lin_ps_load = null;
        target.Recy_history = null;
        target.tv_no_History = null;
        target.dateFilterHistory = null;
        target.etSearch = null;
        target.tvNodataAvailable = null;
        target.arrivedVisitorFragmentTv_startDate = null;
        target.arrivedVisitorFragmentTv_endDate = null;
        target.imgClose = null;
        target.imgFilter = null;
        target.fastscroller = null;
        target.spsEditText = null;

        // Removing the listeners keeps clicks on the old views from reaching a fragment whose
        // fields are already null.
        startDateView.setOnClickListener(null);
        startDateView = null;
        endDateView.setOnClickListener(null);
        endDateView = null;
        imgFilterView.setOnClickListener(null);
        imgFilterView = null;
        removeFilterView.setOnClickListener(null);
        removeFilterView = null;
    }
}
