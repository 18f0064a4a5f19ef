/*
 * Handles the chat, call and notify buttons on each user row of the reminder dialog. It reaches
 * the fragment through callback.listener.fragment and shares that fragment's session, loader and
 * API client. The notify path passes its reply to SendReminderCallback, which reads the dialog and
 * visitor id back from the same ReminderListCallback.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import app.schedulers.RxSchedulers;

import android.content.Intent;
import android.net.Uri;

import com.dalredex.gatekeeper.adapter.SendReminderAdapter;
import com.dalredex.gatekeeper.chatMember.ChatViewActivity;
import com.dalredex.gatekeeper.networkResponce.ReminderListResponse;

import app.common.AppConstants;
import app.common.AppUtils;

public class ReminderActionListener
        implements SendReminderAdapter.ReminderListener {

    /**
     * Gives access to the reminder dialog, the visitor id and, through its handler, the fragment.
     */
    public final ReminderListCallback callback;

    public ReminderActionListener(ReminderListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onChatClick(ReminderListResponse.User user) {
        // The dialog closes first. The chat screen then receives the user's id, profile, first
        // name, block and both mobile fields.
        callback.dialog.dismiss();

        Intent intent =
                new Intent(callback.listener.fragment.requireActivity(), ChatViewActivity.class);
        intent.putExtra("userId", user.getUserId());
        intent.putExtra("from", "1");
        intent.putExtra("userProfile", user.getUserProfile());
        intent.putExtra("userName", user.getUserFirstName());
        intent.putExtra("block_name", user.getBlock());
        intent.putExtra("public_mobile", user.getMobileForGatekeeper());
        intent.putExtra("userMobile", user.getUserMobile());
        callback.listener.fragment.startActivity(intent);
    }

    @Override
    public void onCallClick(ReminderListResponse.User user) {
        // A flag value of "1" marks the number as private: a toast is shown and no dialer opens.
        if (user.getMobileForGatekeeper().equalsIgnoreCase("1")) {
            AppUtils.showCustomToast(
                    callback.listener.fragment.requireActivity(),
                    callback.listener.fragment.session.getJsonValue("number_private"),
                    3
            );
            return;
        }

        // ACTION_DIAL only fills in the dialer and needs no call permission. resolveActivity
        // covers devices without a dialer app.
        Intent intent = new Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + user.getUserMobile())
        );

        if (intent.resolveActivity(
                callback.listener.fragment.requireActivity().getPackageManager()
        ) != null) {
            callback.listener.fragment.startActivity(intent);
        } else {
            AppUtils.showCustomToast(
                    callback.listener.fragment.requireActivity(),
                    callback.listener.fragment.session.getJsonValue("calling_not_supported"),
                    AppConstants.TOAST_ERROR
            );
        }
    }

    @Override
    public void onNotificationClick(ReminderListResponse.User user) {
        // The loader shown here is hidden by SendReminderCallback on either outcome. The reminder
        // dialog closes on a reply but stays open after an error.
        callback.listener.fragment.loader.showLoading();

        callback.listener.fragment.apiService.sendVisitorReminder(
                        "SendVisitorRemainder",
                        user.getUserId(),
                        callback.visitorId,
                        callback.listener.fragment.session.getSecondaryCode(),
                        callback.listener.fragment.session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                        callback.listener.fragment.session.getPageNumber() + "",
                        callback.listener.fragment.session.getCompanyId(),
                        callback.listener.fragment.session.getLanguageId()
                )
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new SendReminderCallback(this));
    }
}
