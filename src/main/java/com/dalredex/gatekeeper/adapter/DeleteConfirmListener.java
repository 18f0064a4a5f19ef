/*
 * Positive-button handler for the delete dialog: on click it fetches the adapter's current
 * listener and passes the position and chat id held by the originating DeleteLongClickListener.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteLongClickListener deleteListener;
    public DeleteConfirmListener(DeleteLongClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatViewAdapter.getListener(deleteListener.adapter).onMessageDeleteRequested(deleteListener.position, deleteListener.chat.getChatId());
    }
}
