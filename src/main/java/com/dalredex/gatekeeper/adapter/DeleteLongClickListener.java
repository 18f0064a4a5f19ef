/*
 * Long-press handler for text chat rows that opens a localized, cancelable delete confirmation
 * built on the adapter's context. It keeps the adapter, position and chat from bind time and hands
 * itself to DeleteConfirmListener, which reads those fields when yes is pressed.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalredex.gatekeeper.networkResponce.ChatResponce;

public class DeleteLongClickListener implements View.OnLongClickListener {
    public final ChatViewAdapter adapter;
    public final int position ;
    public final ChatResponce.Chat chat;

    public DeleteLongClickListener(ChatViewAdapter adapter, int position, ChatResponce.Chat chat) {
        this.adapter=adapter;
        this.position=position;
        this.chat=chat;
    }

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(ChatViewAdapter.getContext(adapter))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(true)
                .setMessage("" + adapter.localizer.getJsonValue("are_you_sure_to_delete"))
                .setPositiveButton("" + adapter.localizer.getJsonValue("yes"), new DeleteConfirmListener(this))
                .setNegativeButton("" + adapter.localizer.getJsonValue("no"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
        // Returning false leaves the long press unconsumed, so releasing the press can also run
        // any click listener on the row.
        return false;
    }
}
