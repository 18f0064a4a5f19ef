/*
 * Reports the reply to a permanent-delete request started by VisitorActionHandler. The request is
 * observed on RxSchedulers.background(), so each handler posts to the activity's UI thread before
 * it touches the loader or shows a toast. A reply of any status ends with the list being fetched
 * again; an error only hides the loader and logs.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import android.util.Log;

import com.dalredex.gatekeeper.networkResponce.CommenResponce;

import rx.Subscriber;


import app.common.AppConstants;
import app.common.AppUtils;

public class DeleteVisitorCallback extends Subscriber<CommenResponce> {

    /**
     * Handler whose fragment supplies the activity, loader and list reload used by this callback.
     */
    public final VisitorActionHandler listener;

    public DeleteVisitorCallback(VisitorActionHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(CommenResponce responce) {
        listener.fragment.requireActivity().runOnUiThread(() -> showDeleteResult(responce));
    }

    @Override
    public void onCompleted() {
        // No operation
    }

    @Override
    public void onError(Throwable e1) {
        listener.fragment.requireActivity().runOnUiThread(() -> {
            listener.fragment.loader.hideLoading();
            Log.e("@@", String.valueOf(e1.getMessage()));
        });
    }

    /**
     * Runs on the UI thread. The server message is shown for both outcomes, and only the toast
     * kind depends on the status.
     */
    private void showDeleteResult(CommenResponce responce) {
        listener.fragment.loader.hideLoading();

        if (responce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
            AppUtils.showCustomToast(listener.fragment.requireActivity(), responce.getMessage(), AppConstants.TOAST_SUCCESS);
        } else {
            AppUtils.showCustomToast(listener.fragment.requireActivity(), responce.getMessage(), AppConstants.TOAST_ERROR);
        }

        // Refetches after success and failure alike, so the row matches the server either way.
        InNewVisitorFragment.reloadVisitors(listener.fragment);
    }
}
