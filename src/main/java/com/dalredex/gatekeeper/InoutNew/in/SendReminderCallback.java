/*
 * Reports the outcome of a reminder send started by ReminderActionListener. Both paths post to the
 * UI thread and hide the fragment's loader. Only a reply closes the reminder dialog, so after an
 * error it stays open for another try.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import android.app.Dialog;

import com.dalredex.gatekeeper.networkResponce.CommenResponce;

import rx.Subscriber;

import app.common.AppConstants;
import app.common.AppUtils;

public class SendReminderCallback extends Subscriber<CommenResponce> {

    /**
     * Route back to the dialog, the visitor list and the fragment.
     */
    public final ReminderActionListener actionListener;

    public SendReminderCallback(ReminderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onNext(CommenResponce responce) {
        actionListener.callback.listener.fragment.requireActivity()
                .runOnUiThread(() -> showReminderResult(actionListener.callback.dialog, responce));
    }

    @Override
    public void onCompleted() {
        // No operation
    }

    @Override
    public void onError(Throwable e1) {
        InNewVisitorFragment fragment = actionListener.callback.listener.fragment;
        fragment.requireActivity()
                .runOnUiThread(() -> {
                    fragment.loader.hideLoading();
                    AppUtils.showCustomToast(
                            fragment.requireActivity(),
                            fragment.session.getJsonValue("check_internet_connection"),
                            1
                    );
                });
    }

    private void showReminderResult(Dialog dialog, CommenResponce responce) {
        actionListener.callback.listener.fragment.loader.hideLoading();
        dialog.dismiss();

        // Only status "200" reaches the nested check. That check picks the success toast when the
        // status also equals STATUS_SUCCESS, and then the list is refetched. Any other status
        // shows the server message with toast type 1 and no reload.
        if (responce.getStatus().equalsIgnoreCase("200")) {
            if (responce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                AppUtils.showCustomToast(
                        actionListener.callback.listener.fragment.requireActivity(),
                        responce.getMessage(),
                        AppConstants.TOAST_SUCCESS
                );
            } else {
                AppUtils.showCustomToast(
                        actionListener.callback.listener.fragment.requireActivity(),
                        responce.getMessage(),
                        AppConstants.TOAST_ERROR
                );
            }

            InNewVisitorFragment.reloadVisitors(actionListener.callback.listener.fragment);

        } else {
            AppUtils.showCustomToast(
                    actionListener.callback.listener.fragment.requireActivity(),
                    responce.getMessage(),
                    1
            );
        }
    }
}
