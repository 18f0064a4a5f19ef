/*
 * RecyclerView.ViewHolder subclass with no fields, whose protected constructor passes the
 * superclass a null item view.
 */
package com.dalredex.gatekeeper.parking;

import androidx.recyclerview.widget.RecyclerView;

public class OtherVehiclesNoAdapter$MyNoVehicleHolder extends RecyclerView.ViewHolder {
    protected OtherVehiclesNoAdapter$MyNoVehicleHolder() {
        super(null);
    }
}
