/*
 * Receives the unit list response for one daily visitor and fills the activity's grid, or shows
 * the no-data view. It reads and writes the activity's public views directly, so it must run on
 * the main thread, which the caller arranges with observeOn. Each row can open a delete
 * confirmation. On Yes, that confirmation passes the visitor and unit ids back to the activity's
 * delete request.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.DailyVisitorUnitAdapter;
import com.dalredex.gatekeeper.networkResponce.DailyvisitorUnitResponce;


import rx.Subscriber;

import app.common.AppConstants;
import app.common.ConfirmDialog;

public class VisitorListSubscriber extends Subscriber<DailyvisitorUnitResponce> {

    private final WorkingHomeDailyVisitorActivity activity;

    public VisitorListSubscriber(WorkingHomeDailyVisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable error) {
        // On failure only the refresh spinner stops; the loading view and the grid keep whatever
        // visibility they had.
        activity.swipe.setRefreshing(false);
    }

    @Override
    public void onNext(DailyvisitorUnitResponce unitList) {
        activity.swipe.setRefreshing(false);
        // A status other than success changes nothing beyond stopping the spinner, so the loading
        // view stays on screen.
        if (unitList.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
            activity.loading.setVisibility(View.GONE);
            activity.line_no_data.setVisibility(View.GONE);
            activity.unit_details.setVisibility(View.VISIBLE);

            // A null or empty unit list hides the grid and shows the no-data view instead.
            if (unitList.getUnits() != null && unitList.getUnits().size() > 0) {
                // A new adapter is built on every response and replaces the previous one.
                DailyVisitorUnitAdapter adapter = new DailyVisitorUnitAdapter(unitList.getUnits());
                activity.unit_details.setAdapter(adapter);
                adapter.setListener(this::showDeleteConfirm);
            } else {
                activity.unit_details.setVisibility(View.GONE);
                activity.line_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showDeleteConfirm(DailyvisitorUnitResponce.DailyVisitorUnit visitor) {
        ConfirmDialog dialog = new ConfirmDialog(activity, 4);
        dialog.setTitleText(activity.getString(R.string.delete_unit));
        dialog.setConfirmText(activity.getString(R.string.yes));
        dialog.setCancelText(activity.getString(R.string.no));
        // Not cancelable, so the dialog closes only through Yes or No.
        dialog.setCancelable(false);
        dialog.setCancelClickListener(ConfirmDialog::dismiss);
        dialog.setConfirmClickListener(d -> confirmDelete(visitor, d));
        dialog.show();
    }

    private void confirmDelete(DailyvisitorUnitResponce.DailyVisitorUnit vis, ConfirmDialog dialog) {
        // Dismissed before the request starts. The activity then shows its loading view and
        // reloads the list once the delete returns.
        dialog.dismiss();
        WorkingHomeDailyVisitorActivity.deleteVisitor(activity, vis.getVisitorId(), vis.getUnit_id());
    }
}
