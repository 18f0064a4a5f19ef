/*
 * Bottom sheet that loads the members of one unit into a three-column grid. Tapping a member opens
 * a dialog with that member's expected visitors and call and chat actions. onViewCreated sets up
 * views, localized labels and the API client, then starts the member request. Its result builds a
 * UnitMemberAdapter whose taps lead to showMemberDialog, which starts a second request for the
 * visitor list. Both requests are kept in fields so onDestroyView can unsubscribe them, and each
 * view change made from their callbacks is posted to the activity's UI thread. The unit
 * identifiers come only from the argument constructor; the no-argument one leaves them null.
 */
package com.dalredex.gatekeeper.members;

import app.schedulers.RxSchedulers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.MemberVisitorAdapter;
import com.dalredex.gatekeeper.chatMember.ChatViewActivity;
import com.dalredex.gatekeeper.networkResponce.ExVisitorResponce;
import com.dalredex.gatekeeper.networkResponce.UnitMemberResponse;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Objects;

import app.common.AppPreferences;
import app.common.AppConstants;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import rx.Subscriber;
import rx.Subscription;

public class MemberListBottomSheet extends BottomSheetDialogFragment {

    /**
     * Identifiers sent with the member request; wingName and unitNumber also make up the title.
     */
    public String unitId, floorId, towerId, memberType, unitNumber, blockId, wingName;
    public TextView tvTitle, txtOn, txtOff;
    public LinearLayout llInfo, lin_btn;
    public RecyclerView memberList;
    public Button done_btn, cancel_bt;
    public ImageView iv_close;
    public ProgressBar ps_bar;

    /**
     * Supplies the API base URL and key, localized labels through getJsonValue, and the ids sent
     * with each request.
     */
    public AppPreferences localizer;
    public GatekeeperApi memberApi;
    /**
     * Kept so onDestroyView can stop the requests; visitorSubscription stays null until a member
     * has been tapped.
     */
    private Subscription memberSubscription;
    private Subscription visitorSubscription;

    public MemberListBottomSheet() {}

    public MemberListBottomSheet(String blockId, String unitId, String floorId, String towerId, String memberType,
                                 String wingName, String unitNumber) {
        this.blockId = blockId;
        this.unitId = unitId;
        this.floorId = floorId;
        this.towerId = towerId;
        this.memberType = memberType;
        this.unitNumber = unitNumber;
        this.wingName = wingName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_unit_member, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views
        tvTitle = view.findViewById(R.id.tv_title);
        txtOn = view.findViewById(R.id.txt_on);
        txtOff = view.findViewById(R.id.txt_off);
        llInfo = view.findViewById(R.id.llInfo);
        memberList = view.findViewById(R.id.member_list);
        iv_close = view.findViewById(R.id.iv_close);
        lin_btn = view.findViewById(R.id.lin_btn);
        ps_bar = view.findViewById(R.id.ps_bar);
        done_btn = view.findViewById(R.id.done_btn);
        cancel_bt = view.findViewById(R.id.cancel_bt);
        // Setup
        localizer = new AppPreferences(requireActivity());
        AppUtils appUtils = new AppUtils();
        memberApi = ApiClient.create(GatekeeperApi.class, localizer.getFullBaseUrl(), localizer.getKey());
        // For wing "A" and unit "101" the title is "A-101 " followed by the localized members
        // label.
        tvTitle.setText(wingName + "-" + unitNumber + " " + localizer.getJsonValue("members"));
        // Prefixing "" turns a null label into the text "null" instead of passing null to setText.
        txtOn.setText("" + localizer.getJsonValue("approval_not_required"));
        txtOff.setText("" + localizer.getJsonValue("approval_required"));
        done_btn.setText("" + localizer.getJsonValue("add"));
        cancel_bt.setText("" + localizer.getJsonValue("cancel"));
        // RecyclerView GridLayoutManager
        memberList.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
        memberList.setLayoutManager(gridLayoutManager);
        // Initial UI state
        llInfo.setVisibility(View.GONE);
        lin_btn.setVisibility(View.GONE);
        memberList.setVisibility(View.GONE);
        // Only the progress bar shows until the member request below answers. That request runs on
        // the io scheduler and delivers results on RxSchedulers.background(), which is why each
        // callback wraps its view work in runOnUiThread.
        ps_bar.setVisibility(View.VISIBLE);
        // Network call
        memberSubscription = memberApi.fetchUnitMembers("getMembers", localizer.getSecondaryCode(), blockId, floorId, unitId, towerId, memberType, localizer.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background()).subscribe(new Subscriber<UnitMemberResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error's localized message as an error toast.
                        requireActivity().runOnUiThread(() -> AppUtils.showCustomToast(requireActivity(), "" + e.getLocalizedMessage(), AppConstants.TOAST_ERROR));
                    }

                    @Override
                    public void onNext(UnitMemberResponse unitMemberResponse) {
                        // Callbacks go through the host activity. The request is unsubscribed
                        // when the sheet's view is destroyed.
                        requireActivity().runOnUiThread(() -> {
                            // The status is a string compared with "200" ignoring case. A null
                            // response or any other status hides both the list and the progress
                            // bar.
                            if (unitMemberResponse != null && unitMemberResponse.getStatus().equalsIgnoreCase("200")) {
                                memberList.setVisibility(View.VISIBLE);
                                ps_bar.setVisibility(View.GONE);
                                // Each successful response builds a fresh adapter over the
                                // returned users.
                                UnitMemberAdapter unitMemberAdapter = new UnitMemberAdapter(requireActivity(), unitMemberResponse.getUsers(), new ArrayList<>(), "");
                                memberList.setAdapter(unitMemberAdapter);
                                // A member tap opens the detail dialog for that user.
                                unitMemberAdapter.setListener((position, id, approvalType, visitorType, user)
                                        -> showMemberDialog(position, id, approvalType, visitorType, user));
                                unitMemberAdapter.syncClickedState();
                            } else {
                                memberList.setVisibility(View.GONE);
                                ps_bar.setVisibility(View.GONE);
                            }
                        });
                    }
                });
        // Close button
        iv_close.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (memberSubscription != null) {
            memberSubscription.unsubscribe();
        }
        if (visitorSubscription != null) {
            visitorSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Builds a fresh dialog for each tap. It cannot be closed by the back button or an outside
     * touch, so only the close icon, the call action or the chat action dismisses it. The visitor
     * request starts before the dialog is shown, and its callbacks update the dialog's own
     * progress bar, empty-state text and list.
     */
    private void showMemberDialog(int position, String id, boolean approvalType, String visitorType, UnitMemberResponse.User user) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_member_view);
        CircularImageView circularImageView = dialog.findViewById(R.id.cir_profile);
        AppUtils.loadCircularImageWithLog(requireActivity(), circularImageView, user.getUserProfilePic());
        TextView tvUserName = dialog.findViewById(R.id.tv_userName);
        ImageView ivCloseDialog = dialog.findViewById(R.id.close_dialog);
        TextView tv_no_data = dialog.findViewById(R.id.tv_no_data);
        RecyclerView recy_expected_visitor = dialog.findViewById(R.id.recy_expected_visitor);
        // This local ps_bar hides the sheet's field of the same name, so the callbacks below
        // change the dialog's bar and not the sheet's.
        ProgressBar ps_bar = dialog.findViewById(R.id.ps_bar);

        // Fetch visitors
        visitorSubscription = memberApi.fetchExVisitorList("getExVisitorList", localizer.getSecondaryCode(), user.getUserId(),
                "" + localizer.getPageNumber(), localizer.getCompanyId(), localizer.getLanguageId(), localizer.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background()).subscribe(new Subscriber<ExVisitorResponce>() {
                    // onCompleted has nothing to do, because onNext or onError has already set
                    // every view.
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the same empty state as an empty answer and adds
                        // a connection toast.
                        requireActivity().runOnUiThread(() -> {
                            ps_bar.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                            tv_no_data.setText("" + localizer.getJsonValue("no_exp_visitor"));
                            recy_expected_visitor.setVisibility(View.GONE);
                            AppUtils.showCustomToast(requireActivity(), "" + localizer.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                        });
                    }

                    @Override
                    public void onNext(ExVisitorResponce exVisitorResponce) {
                        requireActivity().runOnUiThread(() -> {
                            // The list appears only when the status is "200" and at least one
                            // visitor came back; a 200 with a null or empty list falls to the
                            // empty state.
                            if (exVisitorResponce.getStatus().equalsIgnoreCase("200")
                                    && exVisitorResponce.getVisitor() != null && exVisitorResponce.getVisitor().size() > 0) {
                                ps_bar.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.GONE);
                                recy_expected_visitor.setVisibility(View.VISIBLE);
                                recy_expected_visitor.setHasFixedSize(true);
                                recy_expected_visitor.setLayoutManager(new LinearLayoutManager(requireActivity()));
                                MemberVisitorAdapter memberVisitorAdapter = new MemberVisitorAdapter(requireActivity(), exVisitorResponce);
                                recy_expected_visitor.setAdapter(memberVisitorAdapter);
                            } else {
                                ps_bar.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                                tv_no_data.setText("" + localizer.getJsonValue("no_exp_visitor"));
                                recy_expected_visitor.setVisibility(View.GONE);
                            }
                        });
                    }
                });
        ivCloseDialog.setOnClickListener(view -> dialog.dismiss());
        tvUserName.setText("" + user.getUserFullName());
        ImageView iv_call = dialog.findViewById(R.id.iv_call);
        // The call icon is visible in both branches, and only the tap action differs. When
        // getPublicMobile equals "1" ignoring case, a tap shows the number_private toast and
        // leaves the dialog open. Any other value, including null, makes a tap dismiss the dialog
        // and dial.
        if (user.getPublicMobile() != null && user.getPublicMobile().equalsIgnoreCase("1")) {
            iv_call.setVisibility(View.VISIBLE);
            iv_call.setOnClickListener(view -> showPrivateNumberToast(view));
        } else {
            iv_call.setVisibility(View.VISIBLE);
            iv_call.setOnClickListener(view -> callUser(dialog, user, view));
        }
        ImageView iv_chat = dialog.findViewById(R.id.iv_chat);
        iv_chat.setOnClickListener(view -> openChat(dialog, user, view));
        dialog.show();
    }

    private void showPrivateNumberToast(View view) {
        AppUtils.showCustomToast(requireActivity(), "" + localizer.getJsonValue("number_private"), AppConstants.TOAST_INFO);
    }

    /**
     * Dials the country code and mobile number joined with no separator.
     */
    private void callUser(Dialog dialog, UnitMemberResponse.User user, View view) {
        dialog.dismiss();
        AppUtils.dialPhoneNumber(requireActivity(), user.getCountryCode() + user.getUserMobile());
    }

    /**
     * Closes the dialog first, then opens ChatViewActivity with the user's id, name, picture,
     * public_mobile flag and full number as extras; this sheet always sends "from" as "1".
     */
    private void openChat(Dialog dialog, UnitMemberResponse.User user, View view) {
        dialog.dismiss();
        Intent intent = new Intent(requireActivity(), ChatViewActivity.class);
        intent.putExtra("userId", user.getUserId());
        intent.putExtra("from", "1");
        intent.putExtra("userProfile", user.getUserProfilePic());
        intent.putExtra("userName", user.getUserFullName());
        intent.putExtra("public_mobile", user.getPublicMobile());
        intent.putExtra("userMobile", user.getCountryCode() + user.getUserMobile());
        startActivity(intent);
    }
}
