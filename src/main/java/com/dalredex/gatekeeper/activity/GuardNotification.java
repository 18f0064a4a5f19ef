/*
 * Shows the guard's notifications fetched from the server and lets the user refresh them, open
 * one, or delete one or all after a confirmation. The notifications list is the state shared by
 * every path. The adapter reads it directly, loadNotifications replaces its contents, and the
 * delete paths change it only after the server reports success. showList must follow each change
 * so the adapter and the empty view match the list. Every request builds a fresh client from
 * preferences, runs on the io scheduler and delivers on the main thread, so the callbacks may
 * touch views.
 */
package com.dalredex.gatekeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.NotificationResponce;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;

/**
 * The guard's notifications (fetchNotifications): pull to refresh, delete one
 * (deleteNotification) or all (deleteAllNotifications); a tap opens the notification in
 * CustomNotificationActivity. Views are bound by GuardNotification_ViewBinding.
 */
public class GuardNotification extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate assigns these fields, so they must not be used before that
     * call.
     */
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipe;
    public ProgressBar ps_bar;
    public TextView tvNodataAvailable;
    public LinearLayout tv_no_data;

    public AppPreferences prefs;
    /**
     * This single final instance is handed to the adapter indirectly. Its contents are cleared and
     * refilled but the reference never changes, so the adapter always reads the current data.
     */
    public final List<NotificationResponce.Notification> notifications = new ArrayList<>();
    public NotificationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard_notification);
        // The bind must come before any view use below, or the view fields are still null.
        ButterKnife.bind(this);
        prefs = new AppPreferences(this);
        if (getSupportActionBar() != null) {
            // Appending "" turns the looked-up value into a String; a null value would show as the
            // text "null".
            getSupportActionBar().setTitle(prefs.getJsonValue("notification") + "");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvNodataAvailable.setText(prefs.getJsonValue("no_data_available") + "");
        adapter = new NotificationAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A swipe reloads without the progress bar, because the swipe spinner already shows
        // progress.
        swipe.setOnRefreshListener(() -> loadNotifications(false));
        loadNotifications(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        menu.findItem(R.id.action_delete_all).setTitle(prefs.getJsonValue("delete_all") + "");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_delete_all) {
            // With an empty list the confirmation is skipped, but the item is still reported as
            // handled.
            if (!notifications.isEmpty()) {
                confirm(prefs.getJsonValue("delete_all_notification") + "", this::deleteAll);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private GatekeeperApi api() {
        return ApiClient.create(GatekeeperApi.class, prefs.getFullBaseUrl(), prefs.getKey());
    }

    public void loadNotifications(boolean showProgress) {
        GatekeeperApi api = api();
        // Without a client nothing is requested and no progress indicator is changed.
        if (api == null) {
            return;
        }
        if (showProgress) {
            ps_bar.setVisibility(View.VISIBLE);
        }
        // The arguments are the action name, company id, the literal "1", the page number as text,
        // the secondary code and the language id. Their order must match the API method.
        api.fetchNotifications("getNotification", prefs.getCompanyId(), "1", prefs.getPageNumber() + "",
                        prefs.getSecondaryCode(), prefs.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<NotificationResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure both progress indicators stop and the list keeps what it
                        // showed before.
                        ps_bar.setVisibility(View.GONE);
                        swipe.setRefreshing(false);
                        AppUtils.showCustomToast(GuardNotification.this, prefs.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                    }

                    @Override
                    public void onNext(NotificationResponce response) {
                        ps_bar.setVisibility(View.GONE);
                        swipe.setRefreshing(false);
                        // The list is cleared before the status check. A response that is not a
                        // success, or that has a null list, therefore empties the screen and shows
                        // the no-data view.
                        notifications.clear();
                        if (AppConstants.STATUS_SUCCESS.equalsIgnoreCase(response.getStatus()) && response.getNotification() != null) {
                            notifications.addAll(response.getNotification());
                        }
                        showList();
                    }
                });
    }

    /**
     * Redraws every row, then shows either the list or the no-data layout. Call it after any
     * change to notifications.
     */
    public void showList() {
        adapter.notifyDataSetChanged();
        boolean empty = notifications.isEmpty();
        tv_no_data.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void deleteOne(NotificationResponce.Notification notification) {
        GatekeeperApi api = api();
        if (api == null) {
            return;
        }
        ps_bar.setVisibility(View.VISIBLE);
        // The request identifies the item by its guard notification id. The local removal is
        // passed as a Runnable and runs only when the server answers with success.
        api.deleteNotification("DeleteUserNotification", notification.getGuardNotificationId(), prefs.getPageNumber() + "",
                        prefs.getCompanyId(), prefs.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new DeleteSubscriber(() -> notifications.remove(notification)));
    }

    public void deleteAll() {
        GatekeeperApi api = api();
        if (api == null) {
            return;
        }
        ps_bar.setVisibility(View.VISIBLE);
        // On success the whole local list is cleared to match the server.
        api.deleteAllNotifications("DeleteUserNotificationAll", prefs.getPageNumber() + "", prefs.getCompanyId(), prefs.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new DeleteSubscriber(notifications::clear));
    }

    /** Applies the local removal when the server confirms it, and shows the server's message. */
    private class DeleteSubscriber extends ResponseSubscriber<CommenResponce> {
        /**
         * A list change that runs only after the server confirms it. remove(Object) relies on
         * Notification equality and does nothing if a reload has already replaced the item.
         */
        private final Runnable onDeleted;

        DeleteSubscriber(Runnable onDeleted) {
            this.onDeleted = onDeleted;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            ps_bar.setVisibility(View.GONE);
            AppUtils.showCustomToast(GuardNotification.this, prefs.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
        }

        @Override
        public void onNext(CommenResponce response) {
            ps_bar.setVisibility(View.GONE);
            if (AppConstants.STATUS_SUCCESS.equalsIgnoreCase(response.getStatus())) {
                // The list is changed first and then redrawn, so the adapter never reads a stale
                // count.
                onDeleted.run();
                showList();
                AppUtils.showCustomToast(GuardNotification.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
            } else {
                AppUtils.showCustomToast(GuardNotification.this, response.getMessage(), AppConstants.TOAST_ERROR);
            }
        }
    }

    /**
     * Runs the action only on "yes". Both buttons dismiss the dialog, as AlertDialog buttons do by
     * default.
     */
    private void confirm(String message, Runnable action) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(prefs.getJsonValue("no") + "", (dialog, which) -> dialog.dismiss())
                .setPositiveButton(prefs.getJsonValue("yes") + "", (dialog, which) -> action.run())
                .show();
    }

    public void openNotification(NotificationResponce.Notification notification) {
        // Passes the title, description, time and image as extras keyed "title", "desc", "time"
        // and "img".
        Intent intent = new Intent(this, CustomNotificationActivity.class);
        intent.putExtra("title", notification.getNotificationTitle());
        intent.putExtra("desc", notification.getNotificationDesc());
        intent.putExtra("time", notification.getNotificationTime());
        intent.putExtra("img", notification.getNotificationImg());
        startActivity(intent);
    }

    public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_guard_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Each row's click handlers capture the notification object, so a tap acts on that
            // item and not on whatever later sits at this position.
            NotificationResponce.Notification notification = notifications.get(position);
            holder.tvTitle.setText(notification.getNotificationTitle());
            holder.tvDesc.setText(notification.getNotificationDesc());
            holder.tvTime.setText(notification.getNotificationTime());
            holder.itemView.setOnClickListener(v -> openNotification(notification));
            // The delete icon asks for confirmation before any request is sent.
            holder.ivDelete.setOnClickListener(v ->
                    confirm(prefs.getJsonValue("delete_notification") + "", () -> deleteOne(notification)));
        }

        @Override
        public int getItemCount() {
            // The count reads the shared list directly, which is why every change must be followed
            // by a notify through showList.
            return notifications.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final TextView tvTitle;
            public final TextView tvDesc;
            public final TextView tvTime;
            public final ImageView ivDelete;

            public Holder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_notification_title);
                tvDesc = itemView.findViewById(R.id.tv_notification_desc);
                tvTime = itemView.findViewById(R.id.tv_notification_time);
                ivDelete = itemView.findViewById(R.id.iv_notification_delete);
            }
        }
    }
}
