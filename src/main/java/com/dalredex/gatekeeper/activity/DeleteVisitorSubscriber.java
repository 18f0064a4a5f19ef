/*
 * Receives the result of a delete request started by VisitorActionListener and reports it on the
 * activity's UI thread, reaching the activity through listener.outer. Every outcome hides the
 * loader; success also shows the server message and reloads the list, a failed status shows the
 * message as an error, and a transport error shows a connection message.
 */
package com.dalredex.gatekeeper.activity;

import com.dalredex.gatekeeper.networkResponce.CommenResponce;

import rx.Subscriber;

import app.common.AppConstants;
import app.common.AppUtils;

public class DeleteVisitorSubscriber extends Subscriber<CommenResponce> {

    public final VisitorActionListener listener;

    public DeleteVisitorSubscriber(VisitorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(CommenResponce responce) {
        // Results arrive on the background scheduler, so handling is posted to the activity's UI
        // thread.
        listener.outer.runOnUiThread(() -> handleDeleteResponse(responce));
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        listener.outer.runOnUiThread(() -> {
            listener.outer.loader.hideLoading();
            AppUtils.showCustomToast(
                    listener.outer,
                    listener.outer.localizer.getJsonValue("check_internet_connection"),
                    AppConstants.TOAST_ERROR
            );
        });
    }

    // ──────────────────────────────────────────────────────────────
    // Private Helper Methods
    // ──────────────────────────────────────────────────────────────

    private void handleDeleteResponse(CommenResponce responce) {
        listener.outer.loader.hideLoading();

        // Only a status equal to STATUS_SUCCESS reloads the list; otherwise the rows stay as they
        // were.
        if (responce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
            AppUtils.showCustomToast(listener.outer, responce.getMessage(), AppConstants.TOAST_SUCCESS);
            listener.outer.loadDailyVisitors();
        } else {
            AppUtils.showCustomToast(listener.outer, responce.getMessage(), AppConstants.TOAST_ERROR);
        }
    }
}
