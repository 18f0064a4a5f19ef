/*
 * Fills the reminder dialog with the users returned for one visitor. It holds the dialog, its
 * loading layout, its list and the visitor id, which ReminderActionListener and
 * SendReminderCallback later read from it. Unlike the other callbacks, it changes views directly,
 * relying on the mainThread scheduler chosen where it is subscribed.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.adapter.SendReminderAdapter;
import com.dalredex.gatekeeper.networkResponce.ReminderListResponse;

import rx.Subscriber;

import app.common.AppConstants;
import app.common.AppUtils;

public class ReminderListCallback extends Subscriber<ReminderListResponse> {

    public final VisitorActionHandler listener;
    public final LinearLayout layout;
    public final RecyclerView recyclerView;
    public final Dialog dialog;
    public final String visitorId;

    public ReminderListCallback(
            VisitorActionHandler listener,
            LinearLayout layout,
            RecyclerView recyclerView,
            Dialog dialog,
            String visitorId
    ) {
        this.listener = listener;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
        this.visitorId = visitorId;
    }

    @Override
    public void onNext(ReminderListResponse response) {
        // A failed status or a null or empty user list leaves the loading layout visible and only
        // shows a no-data toast.
        if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)
                && response.getUsers() != null
                && response.getUsers().size() > 0) {

            layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            SendReminderAdapter adapter =
                    new SendReminderAdapter(
                            listener.fragment.requireActivity(),
                            response.getUsers()
                    );
            recyclerView.setAdapter(adapter);

            // Each row's buttons are handled by a ReminderActionListener that points back to this
            // callback.
            adapter.setListener(
                    new ReminderActionListener(this)
            );
        } else {
            AppUtils.showCustomToast(
                    listener.fragment.requireActivity(),
                    listener.fragment.session.getJsonValue("no_data"),
                    AppConstants.TOAST_ERROR
            );
        }
    }

    @Override public void onCompleted() {}
    /**
     * Hides the loading layout but keeps the dialog open so it can still be cancelled.
     */
    @Override public void onError(Throwable t1) {
        layout.setVisibility(View.GONE);
        AppUtils.showCustomToast(
                listener.fragment.requireActivity(),
                listener.fragment.session.getJsonValue("check_internet_connection"),
                AppConstants.TOAST_ERROR
        );
    }
}
