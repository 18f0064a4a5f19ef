/*
 * Binder shaped like the ButterKnife ones, for OtherVehiclesNoAdapter$MyNoVehicleHolder. Its
 * constructor looks up the required TextView with id tv_vehi_no, keeps it only in a local, and
 * then ends with throw null; unbind always throws IllegalStateException.
 */
package com.dalredex.gatekeeper.parking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class OtherVehiclesNoAdapter$MyNoVehicleHolder_ViewBinding implements Unbinder {
    public OtherVehiclesNoAdapter$MyNoVehicleHolder_ViewBinding(
            OtherVehiclesNoAdapter$MyNoVehicleHolder target,
            View source) {
        TextView vehicleNoView = Utils
                .findRequiredViewAsType(source, R.id.tv_vehi_no, "field 'tv_vehi_no'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
