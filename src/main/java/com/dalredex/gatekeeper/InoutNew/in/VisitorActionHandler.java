/*
 * Carries out the actions a PendingVisitorAdapter row reports: opening a visitor's details,
 * reloading on timeout, sending reminders, deleting, and responding to the allow button by status.
 * It keeps no state besides the fragment, whose session, loader, apiService and deleteDialog
 * fields it reads and replaces. Its delete and reminder requests pass this handler to
 * DeleteVisitorCallback and ReminderListCallback, which reach the fragment through it.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import app.schedulers.RxSchedulers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.PendingVisitorAdapter;
import com.dalredex.gatekeeper.history.ViewWorkingUnitActivity;
import com.dalredex.gatekeeper.networkResponce.NewUserVisitorList;

import java.util.Objects;

import app.common.AppConstants;
import app.common.ConfirmDialog;

public class VisitorActionHandler implements PendingVisitorAdapter.VisitorActionListener {

    /**
     * Fragment whose session, loader, apiService and deleteDialog every action reads or replaces.
     */
    public final InNewVisitorFragment fragment;

    public VisitorActionHandler(InNewVisitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisitorClick(NewUserVisitorList visitor) {
        Intent intent =
                new Intent(fragment.requireActivity(), ViewWorkingUnitActivity.class);
        intent.putExtra("visitorId", visitor.getVisitorId());
        intent.putExtra("isEmp", false);
        fragment.startActivity(intent);
    }

    @Override
    public void onVisitorTimeout(NewUserVisitorList visitor) {
        // A timeout report refetches the whole list instead of editing the row locally.
        InNewVisitorFragment.reloadVisitors(fragment);
    }

    @Override
    public void onReminder(String visitorId) {
        // Non-cancellable dialog that shows its loading layout until ReminderListCallback swaps in
        // the user list. Before a user action, only the cancel button closes it.
        Dialog dialog = new Dialog(fragment.requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_reminder_dialog);
        dialog.setCancelable(false);

        RecyclerView recyclerView = dialog.findViewById(R.id.member_list);
        Button cancel = dialog.findViewById(R.id.cancel_bt);
        TextView txt_titile = dialog.findViewById(R.id.txt_titile);
        TextView txtLoading = dialog.findViewById(R.id.tvLoading);
        txt_titile.setText(fragment.session.getJsonValue("send_reminder"));
        cancel.setText(fragment.session.getJsonValue("cancel"));
        txtLoading.setText(fragment.session.getJsonValue("loading"));
        LinearLayout loading = dialog.findViewById(R.id.loading);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));


        // Fetches this one visitor's data to get the users a reminder can go to. It is observed on
        // RxSchedulers.mainThread(), unlike the other requests here, because ReminderListCallback
        // sets views and adapters without posting to the UI thread.
        fragment.apiService.fetchVisitorById(
                        "getNewVisitorListSingle",
                        fragment.session.getSecondaryCode(),
                        visitorId,
                        fragment.session.getPageNumber() + "",
                        fragment.session.getCompanyId()
                )
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ReminderListCallback(
                        this,
                        loading,
                        recyclerView,
                        dialog,
                        visitorId
                ));

        cancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onDelete(String visitorId) {
        // The confirm listener receives the dialog and forwards it to deleteVisitorPermanently;
        // the no button only dismisses.
        fragment.deleteDialog = new ConfirmDialog(fragment.requireActivity(), 4);
        fragment.deleteDialog.setTitleText(fragment.session.getJsonValue("delete_visitor"));
        fragment.deleteDialog.setContentText(fragment.session.getJsonValue("delete_visitor_desc"));
        fragment.deleteDialog.setCancelText(fragment.session.getJsonValue("no"));
        fragment.deleteDialog.setConfirmText(fragment.session.getJsonValue("yes"));
        fragment.deleteDialog.setCancelable(false);
        fragment.deleteDialog.setCancelClickListener(Dialog::dismiss);
        fragment.deleteDialog.setConfirmClickListener(b -> deleteVisitorPermanently(visitorId, b));
        fragment.deleteDialog.show();
    }

    private void deleteVisitorPermanently(String visitorId, ConfirmDialog dialog) {
        // Dismisses whatever fragment.deleteDialog holds, normally the confirm dialog that called
        // this. The loader stays up until DeleteVisitorCallback hides it.
        fragment.deleteDialog.dismiss();
        fragment.loader.showLoading();

        fragment.apiService.deleteVisitorPermanently(
                        "deleteVisitorPermanet",
                        visitorId,
                        fragment.session.getSecondaryCode(),
                        fragment.session.getPageNumber() + "",
                        fragment.session.getCompanyId(),
                        fragment.session.getLanguageId()
                )
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new DeleteVisitorCallback(this));
    }

    @Override
    public void onAllowEntry(
            NewUserVisitorList visitor,
            int position,
            boolean b1,
            String visitor_status
    ) {
        // visitor_status decides the result. Approved opens the allow dialog. Pending, rejected
        // and hold show an information dialog whose buttons only dismiss it. Any other status does
        // nothing.
        Log.e("##status:", visitor_status);

        if (visitor_status.equalsIgnoreCase(AppConstants.VISITOR_STATUS_PENDING)) {

            // Each information dialog replaces fragment.deleteDialog, so a later dismiss through
            // that field acts on the newest one.
            fragment.deleteDialog = new ConfirmDialog(fragment.requireActivity(), 3);
            fragment.deleteDialog.setTitleText(fragment.session.getJsonValue("visitor_alert"));
            fragment.deleteDialog.setContentText(fragment.session.getJsonValue("visitor_approvation"));
            fragment.deleteDialog.showCancelButton(true);
            fragment.deleteDialog.setConfirmText(fragment.session.getJsonValue("cancel"));
            fragment.deleteDialog.setCancelable(false);
            fragment.deleteDialog.setConfirmClickListener(Dialog::dismiss);
            fragment.deleteDialog.show();

        } else if (visitor_status.equalsIgnoreCase(AppConstants.VISITOR_STATUS_APPROVED)) {

            // Goes through the fragment's static entry, so OTP and temperature handling stay in
            // one place.
            InNewVisitorFragment.showAllowDialogFor(fragment, visitor);

        } else if (visitor_status.equalsIgnoreCase(AppConstants.VISITOR_STATUS_REJECTED)) {

            // The rejected case also wires the cancel button. Pending and hold set only the
            // confirm button, which carries the cancel label.
            fragment.deleteDialog = new ConfirmDialog(fragment.requireActivity(), 1);
            fragment.deleteDialog.setTitleText(fragment.session.getJsonValue("visitor_alert"));
            fragment.deleteDialog.setContentText(fragment.session.getJsonValue("visitor_reject"));
            fragment.deleteDialog.setConfirmText(fragment.session.getJsonValue("cancel"));
            fragment.deleteDialog.showCancelButton(true);
            fragment.deleteDialog.setCancelable(false);
            fragment.deleteDialog.setCancelClickListener(Dialog::dismiss);
            fragment.deleteDialog.setConfirmClickListener(Dialog::dismiss);
            fragment.deleteDialog.show();

        } else if (visitor_status.equalsIgnoreCase(AppConstants.VISITOR_STATUS_HOLD)) {

            fragment.deleteDialog = new ConfirmDialog(fragment.requireActivity(), 3);
            fragment.deleteDialog.setTitleText(fragment.session.getJsonValue("visitor_alert"));
            fragment.deleteDialog.setContentText(fragment.session.getJsonValue("visitor_hold"));
            fragment.deleteDialog.setConfirmText(fragment.session.getJsonValue("cancel"));
            fragment.deleteDialog.showCancelButton(true);
            fragment.deleteDialog.setCancelable(false);
            fragment.deleteDialog.setConfirmClickListener(Dialog::dismiss);
            fragment.deleteDialog.show();
        }
    }
}
