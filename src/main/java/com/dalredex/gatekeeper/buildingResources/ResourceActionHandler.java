/*
 * Handles the row actions raised by the resource adapter: open, edit, and delete with
 * confirmation. Open and edit start a screen with the tapped item as the serializable "data"
 * extra. Delete asks for confirmation. On yes it sends the delete call and routes the reply to a
 * DeleteResourceSubscriber built with this handler. Every access to the activity goes through the
 * subscriber that created this handler.
 */
package com.dalredex.gatekeeper.buildingResources;

import app.schedulers.RxSchedulers;

import android.content.Intent;
import android.os.Bundle;

import com.dalredex.gatekeeper.networkResponce.BuildingResourceResponse;


import app.common.AppConstants;
import app.common.ConfirmDialog;

public class ResourceActionHandler implements BuildingResourceAdapter.BuildingResourceActionListener {
    public final BuildingResourceSubscriber subscriber;

    public ResourceActionHandler(BuildingResourceSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onItemClick(BuildingResourceResponse.BuildingResource resource) {
        Intent intent = new Intent(subscriber.activity, WorkingUnitActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable requires BuildingResource to be Serializable. The receiving screen gets
        // the whole item rather than just its id.
        bundle.putSerializable("data", resource);
        intent.putExtras(bundle);
        subscriber.activity.startActivity(intent);
    }

    @Override
    public void onDelete(BuildingResourceResponse.BuildingResource resource) {
        ConfirmDialog dialog = new ConfirmDialog(subscriber.activity, 4);
        dialog.setTitleText("" + subscriber.activity.session.getJsonValue("delete_building_res"));
        dialog.setContentText("" + subscriber.activity.session.getJsonValue("del_res_desc"));
        dialog.setConfirmText("" + subscriber.activity.session.getJsonValue("yes"));
        dialog.setCancelText("" + subscriber.activity.session.getJsonValue("no"));
        // Because it cannot be cancelled, the dialog closes only through its yes or no buttons.
        dialog.setCancelable(false);
        dialog.setCancelClickListener(ConfirmDialog::dismiss);
        dialog.setConfirmClickListener(dial -> deleteResource(resource, dial));
        dialog.show();
    }

    private void deleteResource(BuildingResourceResponse.BuildingResource resource, ConfirmDialog dial) {
        // The confirm dialog is closed before the loader appears. DeleteResourceSubscriber hides
        // the loader again on both the reply and an error.
        dial.dismiss();
        subscriber.activity.dialogs.showLoading();
        // The server identifies the resource only by its employee id. The other arguments come
        // from the session, including the current employee's name, or blank if none is stored.
        subscriber.activity.apiService.deleteResource("deleteResource", subscriber.activity.session.getSecondaryCode(),
                resource.getEmpId(),
                subscriber.activity.session.getCompanyId(),
                subscriber.activity.session.getPageNumber() + "",
                subscriber.activity.session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                subscriber.activity.session.getLanguageId()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new DeleteResourceSubscriber(this));
    }

    @Override
    public void onEdit(BuildingResourceResponse.BuildingResource resource) {
        // Editing reuses the add screen, passing it the existing item under the same "data" key.
        Intent intent = new Intent(subscriber.activity, AddNewBuildingResourceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", resource);
        intent.putExtras(bundle);
        subscriber.activity.startActivity(intent);
    }
}
