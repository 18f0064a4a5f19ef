/*
 * Connects the twelve view fields of a ViewPetAdapter.PetViewHolder to views inside one list row,
 * and disconnects them. The constructor finds each id in the row view and requires the declared
 * type. unbind sets the same twelve fields back to null. Because target is cleared on the first
 * unbind, a second unbind throws IllegalStateException instead of touching the holder again.
 */
package com.dalredex.gatekeeper.petScanner;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ViewPetAdapter$PetViewHolder_ViewBinding implements Unbinder {
    public ViewPetAdapter.PetViewHolder target;

    public ViewPetAdapter$PetViewHolder_ViewBinding(ViewPetAdapter.PetViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the row layout lacks the id or holds a view of a different type
        // there, so layout and field types must change together.
        target.iv_pet = Utils.findRequiredViewAsType(source, R.id.iv_pet, "field 'iv_pet'", CircularImageView.class);
        target.txt_petName = Utils.findRequiredViewAsType(source, R.id.txt_petName, "field 'txt_petName'", DalredexTextView.class);
        target.txt_PetType = Utils.findRequiredViewAsType(source, R.id.txt_PetType, "field 'txt_PetType'", DalredexTextView.class);

        target.txt_vacinationStatus = Utils.findRequiredViewAsType(source, R.id.txt_vacinationStatus, "field 'txt_vacinationStatus'", DalredexTextView.class);
        target.txt_vacinationDate = Utils.findRequiredViewAsType(source, R.id.txt_vacinationDate, "field 'txt_vacinationDate'", DalredexTextView.class);
        target.btn_openDoc = Utils.findRequiredViewAsType(source, R.id.btn_openDoc, "field 'btn_openDoc'", DalredexButton.class);

        target.txt_unitName = Utils.findRequiredViewAsType(source, R.id.txt_unitName, "field 'txt_unitName'", DalredexTextView.class);
        target.txt_usermobile = Utils.findRequiredViewAsType(source, R.id.txt_usermobile, "field 'txt_usermobile'", DalredexTextView.class);
        target.txt_userName = Utils.findRequiredViewAsType(source, R.id.txt_userName, "field 'txt_userName'", DalredexTextView.class);

        // The call and chat targets are bound as LinearLayout, so the row layout must use that
        // type under these ids.
        target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", LinearLayout.class);
        target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", LinearLayout.class);

        // The container the adapter hides when a pet's vaccination link, date and message are all
        // empty.
        target.lytVaccine = Utils.findRequiredViewAsType(source, R.id.lytVaccine, "field 'lytVaccine'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        ViewPetAdapter.PetViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind hit the check above.
        this.target = null;

        target.iv_pet = null;
        target.txt_petName = null;
        target.txt_PetType = null;

        target.txt_vacinationStatus = null;
        target.txt_vacinationDate = null;
        target.btn_openDoc = null;

        target.txt_unitName = null;
        target.txt_usermobile = null;
        target.txt_userName = null;

        target.iv_call = null;
        target.iv_chat = null;

        target.lytVaccine = null;
    }
}
