package com.dalredex.gatekeeper.visitor;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.dalredex.gatekeeper.R;

import java.util.Objects;

/**
 * Edits an expected cab visitor before letting it in (opened from the expected-visitor list for
 * the cab category). The form, its views and the submit are those of EditDeliveryBoyActivity: the
 * entry is sent with allowNewVisitorEntryWithType, and the caller refreshes on REQUEST_EDIT_VISITOR.
 * Only the title and the driver's picture are the cab's.
 */
public class EditCabVisitorActivity extends EditDeliveryBoyActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(getSupportActionBar()).setTitle("" + appPrefs.getJsonValue("add_cab_driver"));
        if (visitor != null) {
            user_profile_image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.taxi_driver));
        }
    }
}
