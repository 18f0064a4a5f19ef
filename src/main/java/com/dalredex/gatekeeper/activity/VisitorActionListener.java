/*
 * Routes the row actions of DailyVisitorAdapter back to the DailyVisitorActivity held in outer. A
 * status change opens the activity's allow in/out dialog, tapping a row opens
 * WorkingHomeDailyVisitorActivity for that visitor, and delete asks for confirmation before
 * calling the delete API. The delete response is handled by DeleteVisitorSubscriber, which reaches
 * the activity through this object. The activity attaches a new instance after each successful
 * list load.
 */
package com.dalredex.gatekeeper.activity;

import app.schedulers.RxSchedulers;

import android.content.Intent;

import com.dalredex.gatekeeper.adapter.DailyVisitorAdapter;
import com.dalredex.gatekeeper.networkResponce.DailyVisitorResponce;

import app.common.AppConstants;
import app.common.ConfirmDialog;

import rx.schedulers.Schedulers;

public class VisitorActionListener implements DailyVisitorAdapter.VisitorActionListener {

    public final DailyVisitorActivity outer;

    public VisitorActionListener(DailyVisitorActivity outer) {
        this.outer = outer;
    }

    @Override
    public void updateVisitorStatus(DailyVisitorResponce.Visitor visitor, String updatedStatus, String visitorId) {
        outer.showAllowInOutDialog(visitor, updatedStatus, visitorId);
    }

    @Override
    public void onVisitorClicked(DailyVisitorResponce.Visitor visitor) {
        Intent intent = new Intent(outer, WorkingHomeDailyVisitorActivity.class);
        // The detail screen receives the visitor's id and name under these extra keys.
        intent.putExtra("daily_visitor_id", visitor.getVisitorId());
        intent.putExtra("visitor_name", visitor.getVisitorName());
        outer.startActivity(intent);
    }

    @Override
    public void onVisitorDelete(DailyVisitorResponce.Visitor visitor) {
        // Nothing is deleted until the user confirms: cancel only dismisses, confirm runs
        // deleteVisitor.
        ConfirmDialog confirmDialog = new ConfirmDialog(outer, 4);
        confirmDialog.setTitleText(outer.localizer.getJsonValue("delete_visitor"));
        confirmDialog.setContentText(outer.localizer.getJsonValue("delete_visitor_desc"));
        confirmDialog.setConfirmText(outer.localizer.getJsonValue("yes"));
        confirmDialog.setCancelText(outer.localizer.getJsonValue("no"));
        confirmDialog.setCancelable(false);
        confirmDialog.setCancelClickListener(ConfirmDialog::dismiss);
        confirmDialog.setConfirmClickListener(d -> deleteVisitor(visitor, d));
        confirmDialog.show();
    }

    /**
     * Dismisses the confirmation and shows the loader before sending the delete request with the
     * visitor's id and the stored identifiers; DeleteVisitorSubscriber hides the loader on
     * success, failure or error.
     */
    private void deleteVisitor(DailyVisitorResponce.Visitor visitor, ConfirmDialog d) {
        d.dismiss();
        outer.loader.showLoading();
        outer.apiService.deleteDailyVisitorMain(
                        "deleteDailyVisitorMain",
                        outer.localizer.getSecondaryCode(),
                        visitor.getVisitorId(),
                        outer.localizer.getCompanyId(),
                        outer.localizer.getPageNumber() + "",
                        outer.localizer.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                        outer.localizer.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new DeleteVisitorSubscriber(this));
    }

}
