/*
 * Plain RecyclerView row holder that hands its row view to the base class and keeps no view fields
 * of its own.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CallListAdapter$MyCallListHolder extends RecyclerView.ViewHolder {

    protected CallListAdapter$MyCallListHolder(View itemView) {
        super(itemView);
    }
}
