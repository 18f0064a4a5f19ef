/*
 * Receives the building-resource list reply and draws it into the owning list screen. Each
 * callback first hops to the UI thread through the activity. onNext then either fills the list or
 * shows the empty state, and onError logs the failure and shows a connection toast. The subscriber
 * writes straight into the activity's public view, list and adapter fields. It also hands itself
 * to a ResourceActionHandler, so that row actions can reach the same activity through it.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalredex.gatekeeper.networkResponce.BuildingResourceResponse;

import rx.Subscriber;

import java.util.Objects;

import app.common.AppConstants;
import app.common.AppUtils;

public class BuildingResourceSubscriber extends Subscriber<BuildingResourceResponse> {
    public final ViewBuildingResourcesActivity activity;

    public BuildingResourceSubscriber(ViewBuildingResourcesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BuildingResourceResponse t) {
        // loadBuildingResources observes on a background scheduler, so every view change has to be
        // posted to the UI thread here.
        activity.runOnUiThread(() -> showBuildingResources(t));
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(() -> {
            Log.e("##", Objects.toString(e.getLocalizedMessage()), e);
            // Prefixing with an empty string turns the looked-up value into a String for the
            // toast.
            AppUtils.showCustomToast(activity, "" + activity.session.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
        });
    }

    private void showBuildingResources(BuildingResourceResponse response) {
        // Any non-success status falls to the last branch. That branch shows the same empty view
        // as an empty list and also drops the adapter reference.
        if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
            // A success reply with a null or empty list shows the no-data view instead of the
            // list.
            if (response.getBuildingResource() != null && response.getBuildingResource().size() > 0) {
                activity.resources = response.getBuildingResource();
                activity.recyclerhistory.setHasFixedSize(true);
                // Replacing the layout manager here discards the one set in the activity's
                // onCreate, which overrides onLayoutCompleted.
                activity.recyclerhistory.setLayoutManager(new LinearLayoutManager(activity));
                activity.lin_ps_load.setVisibility(View.GONE);
                activity.recyclerhistory.setVisibility(View.VISIBLE);
                activity.tv_no_History.setVisibility(View.GONE);
                // An existing adapter is handed the new list, so the RecyclerView keeps one
                // adapter across reloads. Only the first load after a failure or at start creates
                // a new one and attaches it.
                if (activity.resourceAdapter != null) {
                    activity.resourceAdapter.setResources(response.getBuildingResource());
                } else {
                    activity.resourceAdapter = new BuildingResourceAdapter(activity, response.getBuildingResource());
                    activity.recyclerhistory.setAdapter(activity.resourceAdapter);
                }
                // A fresh listener is installed on each successful load, so row actions always go
                // through the latest subscriber.
                activity.resourceAdapter.setListener(new ResourceActionHandler(this));
            } else {
                activity.lin_ps_load.setVisibility(View.GONE);
                activity.recyclerhistory.setVisibility(View.GONE);
                activity.tv_no_History.setVisibility(View.VISIBLE);
                activity.tvNodataAvailable.setText("" + activity.session.getJsonValue("no_data"));
            }
        } else {
            // With the reference cleared, the next successful load builds and attaches a new
            // adapter. Search and filtering are skipped until then.
            activity.resourceAdapter = null;
            activity.lin_ps_load.setVisibility(View.GONE);
            activity.recyclerhistory.setVisibility(View.GONE);
            activity.tv_no_History.setVisibility(View.VISIBLE);
            activity.tvNodataAvailable.setText("" + activity.session.getJsonValue("no_data"));
        }
    }
}
