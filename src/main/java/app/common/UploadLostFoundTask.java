/*
 * Holds every multipart part plus optional notification pieces; execute sends them once through
 * api.addLostFound, subscribing on the io scheduler and observing on the main thread. Every
 * outcome, a missing api, an error or a response, ends in finish, which updates the notification
 * only when an image, a builder and a manager are all present, then calls the callback if one is
 * set. The callback is read when finish runs, so it must be set before the result arrives.
 */
package app.common;

import android.app.NotificationManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.google.gson.Gson;

import app.network.GatekeeperApi;
import app.schedulers.RxSchedulers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Posts one lost-and-found item (addLostFound, multipart) in the background, so the form can close
 * at once. When a photo goes with it, the progress notification the form posted is turned into a
 * done/failed notice. The callback gets whether the server said "200" and the answer as JSON.
 */
public class UploadLostFoundTask {

    public interface UploadCallback {
        void onFinished(boolean isSuccess, String jsonResponse);
    }

    /**
     * Must match the id the form posted its progress notification under, so notify replaces that
     * notice instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Stored in constructor order; execute passes them in the order addLostFound takes them, which
     * differs.
     */
    private final RequestBody action, societyId, myId, title, description, type, gatekeeperId,
            gatekeeperName, lng, languageId, accessBlocks;
    private final MultipartBody.Part image;
    private final NotificationCompat.Builder builder;
    private final NotificationManager notificationManager;
    private final GatekeeperApi api;
    private UploadCallback callback;

    public UploadLostFoundTask(RequestBody action, RequestBody societyId, RequestBody myId, RequestBody title,
                               RequestBody description, RequestBody type, RequestBody gatekeeperId,
                               RequestBody gatekeeperName, RequestBody lng, MultipartBody.Part image,
                               NotificationCompat.Builder builder, NotificationManager notificationManager,
                               GatekeeperApi api, RequestBody languageId, RequestBody accessBlocks) {
        this.action = action;
        this.societyId = societyId;
        this.myId = myId;
        this.title = title;
        this.description = description;
        this.type = type;
        this.gatekeeperId = gatekeeperId;
        this.gatekeeperName = gatekeeperName;
        this.lng = lng;
        this.image = image;
        this.builder = builder;
        this.notificationManager = notificationManager;
        this.api = api;
        this.languageId = languageId;
        this.accessBlocks = accessBlocks;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        // Without an api, finish runs at once on the calling thread with "no server" as the notice
        // text and a null JSON.
        if (api == null) {
            finish(false, null, "no server");
            return;
        }
        // Argument order is the API's: the image follows description, and accessBlocks comes
        // before gatekeeperName and languageId.
        api.addLostFound(action, societyId, myId, title, description, image, type, gatekeeperId, lng,
                accessBlocks, gatekeeperName, languageId)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Subscriber<CommenResponce>() {
                    // Nothing to do on completion; the result is handled in onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("UploadLostFoundTask", "upload failed", e);
                        // Failure gives a null JSON; the notice shows the exception message, or
                        // "Upload failed" when that is null.
                        finish(false, null, e.getMessage());
                    }

                    @Override
                    public void onNext(CommenResponce response) {
                        // Success only when the status equals AppConstants.STATUS_SUCCESS; a null
                        // response counts as failure, and Gson serialises it as the text "null".
                        boolean ok = response != null && AppConstants.STATUS_SUCCESS.equals(response.getStatus());
                        // The server's message, when present, replaces the default notice text on
                        // success as well as failure.
                        finish(ok, new Gson().toJson(response), response == null ? null : response.getMessage());
                    }
                });
    }

    private void finish(boolean ok, String json, String message) {
        if (image != null && builder != null && notificationManager != null) {
            // setProgress(0, 0, false) removes the progress bar and setOngoing(false) lets the
            // user dismiss the notice.
            builder.setContentText(message != null ? message : (ok ? "Upload complete" : "Upload failed"))
                    .setProgress(0, 0, false)
                    .setOngoing(false);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
        if (callback != null) callback.onFinished(ok, json);
    }
}
