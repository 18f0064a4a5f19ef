/*
 * Lets the user pick one of four interface languages with radio buttons, stores the choice,
 * applies the locale and moves on to the dashboard. onCreate wakes the screen, inflates the
 * layout, binds views through ButterKnife, creates the preferences helper and loads the back
 * image. Everything else happens in the Next button's listener. Next does nothing until a radio
 * button is checked, and the back key is disabled, so Next is the only way off this screen.
 */
package com.dalredex.gatekeeper.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;

public class SelectLanguage extends AppCompatActivity {

    @BindView(R.id.radioEng)
    public RadioButton radioEng;
    @BindView(R.id.radioGuj)
    public RadioButton radioGuj;
    @BindView(R.id.radioHindi)
    public RadioButton radioHindi;
    @BindView(R.id.radioHiENg)
    public RadioButton radioHiENg;
    @BindView(R.id.btn_next)
    public Button btn_next;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    public AppPreferences preferences;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTurnScreenOn exists from API 27 (O_MR1); older versions get the same effect through
        // the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_select_language);
        // Must run after setContentView because the binding looks the views up in the inflated
        // layout; the bound fields are null before this call.
        ButterKnife.bind(this);

        preferences = new AppPreferences(this);


        AppUtils.loadImage(this, iv_back, AppConstants.BACK_IMAGE);

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SelectLanguage.this, DashboardActivity.class);
                // Passed as a String extra, not an int.
                intent.putExtra("from", "1");
                // Language ids: 1 English, 2 Hindi, 3 Gujarati, 4 Hindi-English
                if (radioEng.isChecked()) {
                    // The id is saved first and then applied as the locale. The checks run in this
                    // order, so if several buttons were checked the first match in the chain would
                    // win.
                    preferences.setLanguageId(1);
                    AppUtils.setLocale(1, SelectLanguage.this);
                } else if (radioGuj.isChecked()) {
                    preferences.setLanguageId(3);
                    AppUtils.setLocale(3, SelectLanguage.this);
                } else if (radioHindi.isChecked()) {
                    preferences.setLanguageId(2);
                    AppUtils.setLocale(2, SelectLanguage.this);
                } else if (radioHiENg.isChecked()) {
                    preferences.setLanguageId(4);
                    AppUtils.setLocale(4, SelectLanguage.this);
                } else {
                    // With no selection the prepared intent is dropped and the screen stays open.
                    return;
                }

                startActivity(intent);
                // Closing this screen means back from the dashboard does not return here.
                finish();
            }
        });

    }


    /**
     * The empty override skips super, so the back key does nothing and the user must choose a
     * language to leave.
     */
    @Override
    public void onBackPressed() {

    }


}
