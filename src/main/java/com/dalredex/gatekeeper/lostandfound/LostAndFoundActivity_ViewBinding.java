/*
 * Binds the list screen's views and click handlers in ButterKnife's generated style. The
 * constructor finds each required view in source by id, casts it and writes it into the activity's
 * public field. Five clickable views also get debouncing listeners that call the activity method
 * of the same name. Those five views are kept so that unbind can detach their listeners. unbind
 * also nulls every bound field, and a second call throws.
 */
package com.dalredex.gatekeeper.lostandfound;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LostAndFoundActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, and then used as the marker that bindings were already cleared.
     */
    public LostAndFoundActivity target;

    /**
     * These view references exist only so that unbind can remove their click listeners.
     */
    public View viewImgClose;

    public View viewImgFilter;

    public View viewLinearLost;

    public View viewLinearFound;

    public View viewLinearAll;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type. The quoted
     * text names the field or method in that error.
     */
    public LostAndFoundActivity_ViewBinding(final LostAndFoundActivity target, View source) {
        this.target = target;

        View view;
        target.rel_nodata = Utils.findRequiredViewAsType(source, R.id.rel_nodata, "field 'rel_nodata'", RelativeLayout.class);
        target.recy_list = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recy_list'", RecyclerView.class);
        target.fab_add = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fab_add'", FloatingActionButton.class);
        target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        // Looking the view up and casting it in separate steps lets one view serve as both the
        // field value and the click source.
        view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
        target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
        viewImgClose = view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession
        // before forwarding to the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'imgFilter'");
        target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
        viewImgFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgFilter();
            }
        });
        target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
        target.relativeFoundLost = Utils.findRequiredViewAsType(source, R.id.relativeFoundLost, "field 'relativeFoundLost'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.linearLost, "field 'linearLost' and method 'linearLost'");
        target.linearLost = Utils.castView(view, R.id.linearLost, "field 'linearLost'", LinearLayout.class);
        viewLinearLost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linearLost();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearFound, "field 'linearFound' and method 'linearFound'");
        target.linearFound = Utils.castView(view, R.id.linearFound, "field 'linearFound'", LinearLayout.class);
        viewLinearFound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linearFound();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearAll, "field 'linearAll' and method 'linearAll'");
        target.linearAll = Utils.castView(view, R.id.linearAll, "field 'linearAll'", LinearLayout.class);
        viewLinearAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linearAll();
            }
        });
        target.tvLost = Utils.findRequiredViewAsType(source, R.id.tvLost, "field 'tvLost'", TextView.class);
        target.tvFound = Utils.findRequiredViewAsType(source, R.id.tvFound, "field 'tvFound'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.tvNodataAvailable = Utils.findRequiredViewAsType(source, R.id.tvNodataAvailable, "field 'tvNodataAvailable'", TextView.class);
        target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    }

    /**
     * target is read and cleared first, so a repeated call fails at the check instead of nulling
     * fields twice.
     */
    @Override
    public void unbind() {
        LostAndFoundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rel_nodata = null;
        target.recy_list = null;
        target.fab_add = null;
        target.lin_ps_load = null;
        target.etSearch = null;
        target.imgClose = null;
        target.imgFilter = null;
        target.relativeSearchCart = null;
        target.relativeFoundLost = null;
        target.linearLost = null;
        target.linearFound = null;
        target.linearAll = null;
        target.tvLost = null;
        target.tvFound = null;
        target.tvAll = null;
        target.imgIcon = null;
        target.swipe = null;
        target.tvNodataAvailable = null;
        target.rel_root = null;

        // Detaching the listeners stops these views from keeping references back to the activity's
        // handlers.
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewImgFilter.setOnClickListener(null);
        viewImgFilter = null;
        viewLinearLost.setOnClickListener(null);
        viewLinearLost = null;
        viewLinearFound.setOnClickListener(null);
        viewLinearFound = null;
        viewLinearAll.setOnClickListener(null);
        viewLinearAll = null;
    }
}
