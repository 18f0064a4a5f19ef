package com.dalredex.gatekeeper.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder declares no view fields for its binding class to fill.
 */
public class CallListAdapter$MyCallListHolder extends RecyclerView.ViewHolder {

    protected CallListAdapter$MyCallListHolder() {
        super(null);
    }
}
