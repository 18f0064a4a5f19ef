/*
 * Bare RecyclerView holder that only hands its row view to the base class and keeps no view
 * fields.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChatHistoryListAdapter$MyChatHistory extends RecyclerView.ViewHolder {

    protected ChatHistoryListAdapter$MyChatHistory(View itemView) {
        super(itemView);
    }
}
