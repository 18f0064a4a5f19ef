/*
 * Handles the server reply to a delete started from ResourceActionHandler. It reaches the activity
 * through the handler's subscriber and hides the loader shown before the request, both on a reply
 * and on an error. A success status shows the server message and reloads the whole list. Any other
 * status shows the message as an error toast.
 */
package com.dalredex.gatekeeper.buildingResources;

import com.dalredex.gatekeeper.networkResponce.CommenResponce;

import rx.Subscriber;

import app.common.AppConstants;
import app.common.AppUtils;

public class DeleteResourceSubscriber extends Subscriber<CommenResponce> {

    public final ResourceActionHandler actionListener;

    public DeleteResourceSubscriber(ResourceActionHandler actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onNext(CommenResponce responce) {
        // The delete call observes on a background scheduler, so the handling is posted to the UI
        // thread.
        actionListener.subscriber.activity.runOnUiThread(() -> handleDeleteResponse(responce));
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        actionListener.subscriber.activity.runOnUiThread(() -> {
            // The loader has to be hidden on failure too, or it would stay up after a network
            // error.
            actionListener.subscriber.activity.dialogs.hideLoading();
            AppUtils.showCustomToast(actionListener.subscriber.activity, actionListener.subscriber.activity.session.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
        });
    }

    private void handleDeleteResponse(CommenResponce responce) {
        actionListener.subscriber.activity.dialogs.hideLoading();
        if (responce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
            AppUtils.showCustomToast(actionListener.subscriber.activity, responce.getMessage(), AppConstants.TOAST_SUCCESS);
            // The list is fetched again from the server rather than having the row removed
            // locally.
            ViewBuildingResourcesActivity.reloadResources(actionListener.subscriber.activity);
        } else {
            AppUtils.showCustomToast(actionListener.subscriber.activity, responce.getMessage(), AppConstants.TOAST_ERROR);
        }
    }
}
