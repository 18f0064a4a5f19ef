package com.dalredex.gatekeeper.selectMember;

import android.content.Context;

import com.dalredex.gatekeeper.networkResponce.fastDataUnitMemberResponce;

import java.util.List;

/**
 * The grid of a floor's units in the resident directory: the picker's unit grid, taking its
 * listener under the name the directory uses.
 */
public class SelectUnitAdapter extends UnitMemberAdapter {

    public SelectUnitAdapter(Context context, List<fastDataUnitMemberResponce.Unit> units) {
        super(context, units);
    }

    public void setOnUnitClickListener(UnitClickListener listener) {
        setListener(listener);
    }
}
