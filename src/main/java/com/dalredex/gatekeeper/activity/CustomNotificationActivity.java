/*
 * Shows one notification whose title, description, time and optional image arrive as intent
 * extras. When AppState holds no dashboard, leaving this screen reopens the dashboard. onCreate
 * binds the views through ButterKnife before it reads the extras, since the extras are written
 * straight into those fields. Back and the toolbar's up arrow take the same exit path: start
 * DashboardActivity if needed, then finish.
 */
package com.dalredex.gatekeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.ImageViewFragment;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import app.common.AppState;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.base.BaseActivity;

public class CustomNotificationActivity extends BaseActivity {


    @BindView(R.id.imgUrl)
    public ImageView imgUrl;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDesc)
    public DalredexTextView tvDesc;
    @BindView(R.id.tvTime)
    public DalredexTextView tvTime;
    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.cardImage)
    public CardView cardImage;

    @Override
    public void onBackPressed() {

        // When AppState holds no dashboard, one is started before this screen closes, so the user
        // is not left without it. When it holds one, the screen only finishes.
        if (AppState.dashboardActivity==null) {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_notification);
        ButterKnife.bind(this);

        // requireNonNull makes a theme without an action bar fail here with an exception instead
        // of at a later null dereference.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Notification");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The image card is shown only when img is present and AppUtils.isWebUrl accepts it. A
            // missing key and a rejected value both hide the card.
            if (extras.getString("img")!=null
                    && AppUtils.isWebUrl(extras.getString("img"))) {
                cardImage.setVisibility(View.VISIBLE);
                AppUtils.loadImage(this, imgUrl, extras.getString("img"));

                imgUrl.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The URL is read from the extras again at click time, and the fragment is
                        // shown under the tag dialogPop.
                        ImageViewFragment imagePickerDialogHelper=new ImageViewFragment(extras.getString("img"), false);
                        imagePickerDialogHelper.show(getSupportFragmentManager(),"dialogPop");
                    }
                });

            } else cardImage.setVisibility(View.GONE);

            // These lines run whether or not an image was found. A missing key passes null, which
            // TextView shows as empty text.
            tvTitle.setText(extras.getString("title"));
            tvDesc.setText(extras.getString("desc"));
            tvTime.setText(extras.getString("time"));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (AppState.dashboardActivity==null) {
                Intent intent = new Intent(this, DashboardActivity.class);
                intent
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
        }
        // For the home item, super still runs after finish, and its result is what gets returned.
        return super.onOptionsItemSelected(item);
    }


}
