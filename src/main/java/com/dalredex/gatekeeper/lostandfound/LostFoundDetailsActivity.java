/*
 * Shows one lost-and-found item passed in by the list screen: its image, text, poster name and a
 * phone number that is shown, masked or made dialable depending on the item's flags and the
 * session. Every label comes from localized values held in AppPreferences. The item's is_user
 * flag, and whether its user id matches the session's company id, decide which button appears.
 * Chat opens ChatViewActivity with the poster's details. Delete asks for confirmation, calls
 * deleteLostFound through the API, and closes the screen on success or network error.
 */
package com.dalredex.gatekeeper.lostandfound;

import app.schedulers.RxSchedulers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.chatMember.ChatViewActivity;
import com.dalredex.gatekeeper.fragment.ImageViewFragment;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.LostFoundResponce;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import com.google.gson.Gson;
import rx.Subscriber;

import java.util.Objects;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

public class LostFoundDetailsActivity extends AppCompatActivity {

    /**
     * The view fields are filled by ButterKnife.bind in onCreate through
     * LostFoundDetailsActivity_ViewBinding, which also routes btn_delete and btn_chat clicks to
     * the methods of the same names.
     */
    @BindView(R.id.iv_img)
    public PorterShapeImageView iv_img;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.tv_mobile)
    public TextView tv_mobile;

    @BindView(R.id.btn_delete)
    public Button btn_delete;

    @BindView(R.id.btn_chat)
    public Button btn_chat;

    @BindView(R.id.tvItemName)
    public DalredexTextView tvItemName;
    @BindView(R.id.tvDescription)
    public DalredexTextView tvDescription;
    @BindView(R.id.tvContactDetail)
    public DalredexTextView tvContactDetail;
    @BindView(R.id.tvName)
    public DalredexTextView tvName;
    @BindView(R.id.tvMobile)
    public DalredexTextView tvMobile;

    public GatekeeperApi apiService;
    public AppUtils util;
    public AppPreferences session;
    public ConfirmDialog dialog;
    /**
     * This is the item read from the intent. The image tap, chat and delete actions all read it.
     */
    public LostFoundResponce.Lostfound lostFound;

    /**
     * Each label is looked up by key in the session's JSON values, and appending "" turns the
     * result into a String for setText. It must run after session is created and the views are
     * bound.
     */
    public void applyLabels() {
        tvItemName.setText(session.getJsonValue("item_name") + "");
        tvDescription.setText(session.getJsonValue("description") + "");
        tvContactDetail.setText(session.getJsonValue("contact_details") + "");
        tvName.setText(session.getJsonValue("name") + "");
        tvMobile.setText(session.getJsonValue("mobile_number") + "");
        btn_delete.setText(session.getJsonValue("delete") + "");
        btn_chat.setText(session.getJsonValue("chat") + "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the views in it.
        setContentView(R.layout.activity_lost_found_details);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // session is created before applyLabels and the API client because both read from it. The
        // client is built from the session's base URL and key.
        session = new AppPreferences(this);
        applyLabels();
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());

        util = new AppUtils(this);
        if (bundle != null) {
            // "data" is the key that LostFoundAdapter.openDetails writes the item under.
            lostFound = (LostFoundResponce.Lostfound) bundle.getSerializable("data");
            if (lostFound != null) {
                AppUtils.loadLostFoundImage(this, iv_img, lostFound.getLostFoundImage());
                tv_title.setText(AppUtils.toTitleCase(lostFound.getLostFoundTitle()));
                tv_desc.setText(lostFound.getLostFoundDescription());
                // Items with is_user set show the poster's block in brackets. Others show the
                // localized gate keeper label, giving for example "Name (A) ".
                if(lostFound.isIs_user()){
                    tv_name.setText(lostFound.getUserFullName() + " (" + lostFound.getBlockName() + ") ");
                }else {
                    tv_name.setText(lostFound.getUserFullName() + " (" + session.getJsonValue("gate_keeper") + ") ");
                }

                // A public_mobile of "0" shows the number and makes a tap dial it. Any other value
                // shows the number only when the item's user id equals the session's company id,
                // and otherwise shows a masked placeholder.
                if (lostFound.getPublic_mobile().equalsIgnoreCase("0")) {
                    tv_mobile.setText(lostFound.getUserMobile());
                    tv_mobile.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            AppUtils.dialPhoneNumber(LostFoundDetailsActivity.this, lostFound.getUserMobile());
                        }
                    });
                } else {
                    if (lostFound.getUserId().equalsIgnoreCase(session.getCompanyId())) {
                        tv_mobile.setText(lostFound.getUserMobile());
                    } else {
                        tv_mobile.setText("********** (Private)");
                    }
                }

                // Without is_user and with matching ids, delete is shown and chat is hidden.
                // Without is_user and without a match, both buttons keep their layout visibility.
                // With is_user, delete is hidden and chat is shown unless the session is in debug
                // mode.
                if(!lostFound.isIs_user()){
                    if (lostFound.getUserId().equalsIgnoreCase(session.getCompanyId())) {
                        if(!lostFound.isIs_user()){
                            btn_delete.setVisibility(View.VISIBLE);
                        }else {
                            btn_delete.setVisibility(View.GONE);
                        }
                        btn_chat.setVisibility(View.GONE);
                    }
                }else {
                    if(!session.isDebugMode() && lostFound.isIs_user()){
                        btn_chat.setVisibility(View.VISIBLE);
                    }else {
                        btn_chat.setVisibility(View.GONE);
                    }
                    btn_delete.setVisibility(View.GONE);
                }


            }

            // A type of "0" titles the bar with the item_found label, and any other value uses
            // item_lost.
            if(lostFound.getLostFoundTypeInt().equalsIgnoreCase("0")){
                Objects.requireNonNull(getSupportActionBar()).setTitle(AppUtils.capitalizeWords(""+session.getJsonValue("item_found")));
            }else {
                Objects.requireNonNull(getSupportActionBar()).setTitle(AppUtils.capitalizeWords(""+session.getJsonValue("item_lost")));
            }

            iv_img.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The full-size viewer opens only for a value that is non-null, longer than
                    // five characters and passes isWellFormedUrl. For an empty or short value the
                    // tap does nothing.
                    if (lostFound.getLostFoundImage() != null && lostFound.getLostFoundImage().length() > 5 && AppUtils.isWellFormedUrl(lostFound.getLostFoundImage())) {
                        ImageViewFragment fragment = new ImageViewFragment(lostFound.getLostFoundImage(), true);
                        fragment.show(getSupportFragmentManager(), "imgDialog");
                    }
                }
            });
        }
    }

    /**
     * Opens chat with the poster, passing their id, name, picture, block, mobile number and
     * public_mobile flag as extras, plus fixed values for userType, from and sentTo. Nothing
     * starts if no item was loaded.
     */
    @OnClick(R.id.btn_chat)
    public void btn_chat() {
        Intent intent = new Intent(LostFoundDetailsActivity.this, ChatViewActivity.class);
        if (lostFound != null) {
                intent.putExtra("userType", "Resident");
                intent.putExtra("userId", lostFound.getUserId());
                intent.putExtra("userProfile", lostFound.getUserProfilePic());
                intent.putExtra("userName", lostFound.getUserFullName());
                intent.putExtra("from", "1");
                intent.putExtra("sentTo", "0");
                intent.putExtra("block_name", lostFound.getBlockName());
                intent.putExtra("userMobile", lostFound.getUserMobile());
                intent.putExtra("public_mobile", lostFound.getPublic_mobile());

            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the result still comes from super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_delete)
    public void btn_delete() {
        // The dialog is not cancelable, so only its two buttons close it. Cancel dismisses it, and
        // confirm starts the delete request.
        dialog = new ConfirmDialog(this, 4);
        dialog.setTitleText("" + session.getJsonValue("delete_child"));
        dialog.setCancelText("" + session.getJsonValue("cancel"));
        dialog.setConfirmText("" + session.getJsonValue("delete"));
        dialog.setCancelable(false);
        dialog.setCancelClickListener(Dialog::dismiss);
        dialog.setConfirmClickListener(dialog -> {
            // The loading indicator is hidden in both the response path and the error path before
            // any toast appears.
            util.showLoading();
            // The request runs on the io scheduler and its callbacks arrive on the background
            // scheduler. That is why onNext and onError switch to the main thread with
            // runOnUiThread before touching views.
            this.apiService
                    .deleteLostFound("deleteLostFound", session.getSecondaryCode(), lostFound.getLostFoundMasterId(), "" + session.getPageNumber(), session.getCompanyId(), session.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.background())
                    .subscribe(new Subscriber<CommenResponce>() {
                        private void handleResponse(CommenResponce resultLogin) {
                            util.hideLoading();
                            new Gson().toJson(resultLogin);
                            // Status "200" shows a success toast and closes the screen. Any other
                            // status shows the server's message as an error, and the screen stays
                            // open.
                            if (resultLogin.getStatus().equalsIgnoreCase("200")) {
                                AppUtils.showCustomToast(LostFoundDetailsActivity.this,resultLogin.getMessage(), AppConstants.TOAST_SUCCESS);
                                finish();
                            } else {
                                AppUtils.showCustomToast(LostFoundDetailsActivity.this,resultLogin.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // do nothing
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure shows the generic check-internet message and closes the
                            // screen.
                            runOnUiThread(() -> {
                                util.hideLoading();
                                AppUtils.showCustomToast(LostFoundDetailsActivity.this,session.getJsonValue("check_internet_connection")+ "", AppConstants.TOAST_ERROR);
                                finish();
                            });
                        }

                        @Override
                        public void onNext(CommenResponce responce) {
                            runOnUiThread(() -> handleResponse(responce));
                        }
                    });
        });

        dialog.show();
    }

}
