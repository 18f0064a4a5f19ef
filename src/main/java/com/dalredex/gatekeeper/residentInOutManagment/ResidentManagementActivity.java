/*
 * Shows a gate screen that lists residential units with their members and lets the user confirm a
 * member's entry or exit. fetchUnits loads every unit from the server into allUnits. populateUnits
 * then splits each unit into an insideUnits copy and an outsideUnits copy, counts the members on
 * each side, records each member's source unit in memberUnits, and hands one list to a single
 * shared adapter. filterMode picks which list the bottom navigation, the SearchView, the custom
 * text field, voice results and QR results work on. Tapping a member opens a confirm dialog, and a
 * successful reply reloads the units. The loader, list and empty-message views are switched as a
 * group each time, so one of them shows.
 */
package com.dalredex.gatekeeper.residentInOutManagment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.UserListResponce;
import com.dalredex.gatekeeper.residentInOutManagment.adapter.ResidentManagementAdapter;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.base.BaseActivity;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.rx.ResponseSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.permission.PermissionCallback;
import app.schedulers.RxSchedulers;

public class ResidentManagementActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    /**
     * Intent extra key that onActivityResult reads from the QrCodeActivity result under request
     * code 107. It is static and not final, so any code can reassign it.
     */
    public static String resultQrCode = "ResultQrCode";
    /**
     * Built in onCreate from the session's base URL and key. fetchUnits and showAllowOutDialog
     * both call it, so it must be set before either runs.
     */
    public GatekeeperApi apiService;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.recy_in)
    public RecyclerView recyIn;
    @BindView(R.id.tb_in)
    public Toolbar tbIn;
    @BindView(R.id.swipeIn)
    public SwipeRefreshLayout swipeIn;
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    @BindView(R.id.lyt_nodata)
    public LinearLayout lytNodata;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data;
    @BindView(R.id.sv_in)
    public SearchView svIn;
    @BindView(R.id.iv_mice)
    public ImageView ivMice;
    @BindView(R.id.bottom_navigation_in_user)
    public BottomNavigationView bottomNavigationInUser;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    /**
     * Unfiltered units from the last successful fetch. A QR scan rebuilds the inside and outside
     * lists from this data without sending another request.
     */
    public List<UserListResponce.Unit> allUnits = new ArrayList<>();
    /**
     * Copy of every unit from the last populateUnits call, holding only members whose in/out
     * status is not "1", null status included. It is the working list whenever filterMode is not
     * 1.
     */
    public List<UserListResponce.Unit> outsideUnits = new ArrayList<>();
    /**
     * Copy of every unit holding only members whose in/out status is "1". It is the working list
     * while filterMode is 1. A unit appears here even when it has no such members, so emptiness is
     * judged by insideMemberCount and not by list size.
     */
    public List<UserListResponce.Unit> insideUnits = new ArrayList<>();
    /**
     * Maps each member to the original server unit it came from. The split copies carry only name,
     * id and full name, while the confirm request also needs the block id. Lookups rely on the
     * Member type's equals and hashCode.
     */
    public final Map<UserListResponce.Member, UserListResponce.Unit> memberUnits = new HashMap<>();
    @BindView(R.id.iv_qr)
    public ImageView ivQr;
    /**
     * 1 selects insideUnits, and any other value selects outsideUnits. The action_outside item
     * sets 1, the action_inside item sets 2, and onCreate starts at 1.
     */
    public int filterMode = 0;
    public AppPreferences session;
    /**
     * Totals over all units from the last populateUnits call. For example, three units with 2, 0
     * and 1 members whose status is "1" give insideMemberCount 3.
     */
    public int outsideMemberCount = 0, insideMemberCount = 0;
    /**
     * One adapter shared by both lists. It is created lazily by populateUnits or the bottom
     * navigation, and after that it is only fed new lists through updateUnits.
     */
    public ResidentManagementAdapter adapter;
    public AppUtils uiHelper;

    /**
     * Accepts any string Double.parseDouble accepts, such as "12345", " 42 " (surrounding
     * whitespace is trimmed) or "1e3". "12-34" returns false. A null argument throws
     * NullPointerException instead of returning false.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Runs when a bottom item is tapped. action_outside sets mode 1 and shows insideUnits;
     * action_inside sets mode 2 and shows outsideUnits. If the chosen side has no members, the
     * empty message shows and the adapter keeps its old list. Search text is not reapplied, so the
     * whole side list appears. Returning true marks the tapped item as selected.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_outside:
                filterMode = 1;
                // The count check is the one that decides. Both lists hold every unit, so a
                // non-empty list can still have zero members on this side.
                if (insideMemberCount <= 0 || insideUnits == null || insideUnits.size() <= 0) {
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.GONE);
                    lytNodata.setVisibility(View.VISIBLE);
                    tv_no_data.setText("" + session.getJsonValue("no_data"));
                } else {
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.VISIBLE);
                    lytNodata.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.updateUnits(insideUnits, false);
                    } else {
                        adapter = new ResidentManagementAdapter(ResidentManagementActivity.this, insideUnits, false);
                        recyIn.setAdapter(adapter);
                    }
                    // Rebinds the member click handler after the adapter gets its new list.
                    bindMemberClicks();
                }
                break;
            case R.id.action_inside:
                filterMode = 2;
                if (outsideMemberCount <= 0 || outsideUnits == null || outsideUnits.size() <= 0) {
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.GONE);
                    lytNodata.setVisibility(View.VISIBLE);
                    tv_no_data.setText("" + session.getJsonValue("no_data"));
                } else {
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.VISIBLE);
                    lytNodata.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.updateUnits(outsideUnits, false);
                    } else {
                        adapter = new ResidentManagementAdapter(ResidentManagementActivity.this, outsideUnits, false);
                        recyIn.setAdapter(adapter);
                    }
                    bindMemberClicks();
                }
                break;
        }
        return true;
    }

    private void stopRefreshing() {
        swipeIn.setRefreshing(false);
    }

    /**
     * Pull-to-refresh. It clears the search box without submitting it, then reloads the units. The
     * spinner is stopped after a fixed 2.5 seconds whether or not the reload has answered, because
     * fetchUnits itself never stops it.
     */
    private void onRefresh() {
        swipeIn.setRefreshing(true);
        svIn.setQuery("", false);

        fetchUnits();

        // Handler() with no argument uses the current thread's looper. This method is called from
        // the refresh listener on the main thread, so stopRefreshing also runs there.
        new Handler().postDelayed(this::stopRefreshing, 2500);
    }

    /**
     * Runs on every layout pass of rootView. It compares the window root's height with this
     * layout's height. A gap of at most 200dp keeps the bottom navigation shown, and a larger gap
     * hides it. For example, on a 3x density screen the limit is 600px, so a 900px gap hides the
     * bar.
     */
    private void onGlobalLayout() {
        View view = rootView.getRootView();
        int heightDiff = view.getHeight() - rootView.getHeight();
        // True here means the gap is small, so the bottom navigation stays visible.
        boolean keyboardVisible = heightDiff <= AppUtils.dpToPx(this, 200);
        setBottomNavVisible(keyboardVisible);
    }

    public void setBottomNavVisible(boolean visible) {
        bottomNavigationInUser.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the user to confirm a member's change of state and, on yes, sends it to the server.
     * status is passed to the server unchanged; "0" picks the allow wording and any other value
     * picks the out wording. The unit and block ids come from memberUnits, so the member must have
     * been recorded by the latest populateUnits call. A successful reply reloads all units, a
     * failed reply shows the server message, and a network error only hides the loading indicator.
     */
    public final void showAllowOutDialog(UserListResponce.Member member, String status) {
        ConfirmDialog dialog = new ConfirmDialog(this, 3);
        dialog.setTitleText("" + session.getJsonValue("resident_alert"));
        if (status.equalsIgnoreCase("0"))
            dialog.setContentText("" + session.getJsonValue("allow1") + " " + member.getUserFirstName() + " " + member.getUserLastName() + " " + getString(R.string.allow2) + " ?");
        else
            dialog.setContentText("" + session.getJsonValue("out1") + " " + member.getUserFirstName() + " " + member.getUserLastName() + "" + getString(R.string.out2) + "?");

        dialog.setConfirmText("" + session.getJsonValue("yes"));
        dialog.setCancelText("" + session.getJsonValue("no"));
        dialog.setCancelable(false);
        dialog.setCancelClickListener((ConfirmDialog dialog1) -> dismissDialog(dialog1));
        dialog.setConfirmClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                uiHelper.showLoading();
                // memberUnits.get(member) is read twice, once for the block id and once for the
                // unit id. A member missing from the map would make either read throw
                // NullPointerException before the request is sent.
                apiService.allowUserOut("allowOut", session.getSecondaryCode(), member.getUserId(), memberUnits.get(member).getUserBlockId(), memberUnits.get(member).getUnitId(), status, session.getCompanyId(), "" + session.getPageNumber(), session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), session.getLanguageId())
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<CommenResponce>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a network error the dialog is already closed and only the
                                // loader is hidden. No message is shown and the list stays as it
                                // was.
                                runOnUiThread(() -> uiHelper.hideLoading());
                            }

                            @Override
                            public void onNext(CommenResponce response) {
                                runOnUiThread(() -> {
                                    uiHelper.hideLoading();

                                    if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                        // Reloading lets the member show up on the other side.
                                        // filterMode is kept, and any typed search text is not
                                        // reapplied to the new lists.
                                        fetchUnits();
                                        AppUtils.showCustomToast(ResidentManagementActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                                    } else {
                                        AppUtils.showCustomToast(ResidentManagementActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                                    }
                                });
                            }
                        });
            }
        });
        dialog.show();
    }

    /**
     * Requests all units with their members, using the session's codes, company id, page number,
     * language and access block. A non-null reply whose status is the string "200" replaces
     * allUnits and rebuilds both lists through populateUnits with QR matching off, which also
     * drops any earlier QR narrowing. Any other reply shows the empty message. The bottom
     * navigation listener is attached only after a reply arrives, so item taps do not change the
     * list before then. A network error shows the empty message and attaches no listener.
     */
    public final void fetchUnits() {
        apiService.fetchUsersByUnit("getUsersAllUnitWsie", session.getSecondaryCode(), session.getCompanyId(), "" + session.getPageNumber(), session.getCompanyId(), session.getLanguageId(), session.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserListResponce>() {
                    @Override
                    public void onNext(UserListResponce response) {
                        runOnUiThread(() -> {
                            if (response != null && response.getStatus().equalsIgnoreCase("200")) {
                                lin_ps_load.setVisibility(View.GONE);
                                recyIn.setVisibility(View.VISIBLE);
                                lytNodata.setVisibility(View.GONE);
                                allUnits.clear();
                                // getUnits() must return a non-null list here; addAll would throw
                                // on null.
                                allUnits.addAll(response.getUnits());
                                populateUnits(allUnits, false, "");
                            } else {
                                lin_ps_load.setVisibility(View.GONE);
                                recyIn.setVisibility(View.GONE);
                                lytNodata.setVisibility(View.VISIBLE);
                                tv_no_data.setText("" + session.getJsonValue("no_data"));
                            }
                            // Runs for both success and non-success replies. Calling it again on
                            // later fetches replaces the previous listener rather than adding a
                            // second one.
                            setupBottomNavigation();
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            Log.e("@@", "onError: " + e.getMessage());
                            lin_ps_load.setVisibility(View.GONE);
                            recyIn.setVisibility(View.GONE);
                            lytNodata.setVisibility(View.VISIBLE);
                            tv_no_data.setText("" + session.getJsonValue("no_data"));
                        });
                    }
                });
    }

    public final void setupBottomNavigation() {
        bottomNavigationInUser.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);
    }

    /**
     * Static so it can serve as the no-button handler; it only closes the dialog it is given.
     */
    public static void dismissDialog(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Opens the system speech recognizer in free-form mode for the device's default language tag.
     * The result comes back in onActivityResult under request code 121. A device with no
     * recognizer throws ActivityNotFoundException, which is shown as a warning toast.
     */
    public final void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        );
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "" + session.getJsonValue("speech_prompt"));
        try {
            startActivityForResult(intent, 121);
        } catch (ActivityNotFoundException e) {
            AppUtils.showCustomToast(
                    this,
                    "" + session.getJsonValue("speech_not_supported"),
                    AppConstants.TOAST_WARNING
            );
        }

    }

    /**
     * Filters the current side by the submitted text. A unit is kept when its user full name or
     * its unit name contains the text, ignoring case; for example, "a1" keeps a unit named "A101".
     * Matching uses unit fields only, so a unit with no members on this side can still be listed.
     * An empty query restores the whole side list, and no match shows the empty message. Every
     * path returns false, so SearchView also performs its default submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        List<UserListResponce.Unit> filterData = new ArrayList<>();
        if (filterMode == 1) {
            if (query.length() > 0) {
                filterData.clear();

                // With no units loaded there is nothing to filter, so the views are left as they
                // are.
                if (insideUnits.size() <= 0)
                    return false;

                for (UserListResponce.Unit packageEntity : insideUnits) {
                    if (packageEntity.getUserFullName().toString().toLowerCase().contains(query.toLowerCase())
                            || packageEntity.getUnitName().toLowerCase().contains(query.toLowerCase())) {
                        filterData.add(packageEntity);
                    }
                }

                if (filterData.size() <= 0) {
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.GONE);
                    lytNodata.setVisibility(View.VISIBLE);
                    tv_no_data.setText("" + session.getJsonValue("no_data"));
                    return false;
                }
                // Without an adapter the matches cannot be shown, so the method ends and the
                // current views stay unchanged.
                if (adapter == null)
                    return false;
            } else {
                if (insideUnits.size() <= 0)
                    return false;

                if (adapter == null) {
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.GONE);
                    lytNodata.setVisibility(View.VISIBLE);
                    tv_no_data.setText("" + session.getJsonValue("no_data"));
                    return false;
                } else {
                    // Passes the stored list object itself to the adapter rather than a new list.
                    filterData = insideUnits;
                }
            }
            // Filtered results are always shown with QR mode off, even right after a QR scan.
            adapter.updateUnits(filterData, false);
            lin_ps_load.setVisibility(View.GONE);
            recyIn.setVisibility(View.VISIBLE);
            lytNodata.setVisibility(View.GONE);
        } else {
            if (query.length() > 0) {
                filterData.clear();

                if (outsideUnits.size() <= 0)
                    return false;

                for (UserListResponce.Unit packageEntity : outsideUnits) {
                    if (packageEntity.getUserFullName().toString().toLowerCase().contains(query.toLowerCase())
                            || packageEntity.getUnitName().toLowerCase().contains(query.toLowerCase())) {
                        filterData.add(packageEntity);
                    }
                }

                if (filterData.size() <= 0) {
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.GONE);
                    lytNodata.setVisibility(View.VISIBLE);
                    tv_no_data.setText("" + session.getJsonValue("no_data"));
                    return false;
                }
                if (adapter == null)
                    return false;
            } else {
                if (outsideUnits.size() <= 0)
                    return false;

                if (adapter == null) {
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.GONE);
                    lytNodata.setVisibility(View.VISIBLE);
                    tv_no_data.setText("" + session.getJsonValue("no_data"));
                    return false;
                } else {
                    filterData = outsideUnits;
                }
            }
            adapter.updateUnits(filterData, false);

            lin_ps_load.setVisibility(View.GONE);
            recyIn.setVisibility(View.VISIBLE);
            lytNodata.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Rebuilds insideUnits, outsideUnits, memberUnits and both counts from unitList, then shows
     * the list that filterMode selects. Each source unit yields two copies with its name, id and
     * full name. Members with status "1" go to the inside copy, and all others go to the outside
     * copy. With isQr true, only members whose mobile equals qrCode after trimming and ignoring
     * case are placed, but every member still enters memberUnits. For example, a unit with
     * statuses "1", null and "0" gives one inside member and two outside members.
     */
    public final void populateUnits(List<UserListResponce.Unit> unitList, boolean isQr, String qrCode) {
        outsideMemberCount = 0;
        insideMemberCount = 0;

        outsideUnits.clear();
        insideUnits.clear();
        memberUnits.clear();

        // The lists are cleared and refilled in place, so unitList must not be insideUnits or
        // outsideUnits, or it would already be empty here.
        for (int i = 0; i < unitList.size(); i++) {
            UserListResponce.Unit unitInside = new UserListResponce.Unit();
            UserListResponce.Unit unitOutSide = new UserListResponce.Unit();

            unitInside.setUnitName(unitList.get(i).getUnitName());
            unitInside.setUnitId(unitList.get(i).getUnitId());
            unitInside.setUserFullName(unitList.get(i).getUserFullName());

            unitOutSide.setUnitName(unitList.get(i).getUnitName());
            unitOutSide.setUnitId(unitList.get(i).getUnitId());
            unitOutSide.setUserFullName(unitList.get(i).getUserFullName());

            List<UserListResponce.Member> outsideMembers = new ArrayList<>();
            List<UserListResponce.Member> insideMembers = new ArrayList<>();

            for (UserListResponce.Member member : unitList.get(i).getMember()) {
                // Recorded before the QR check, so memberUnits covers every fetched member even
                // when QR narrowing leaves it out of both lists.
                memberUnits.put(member, unitList.get(i));
                if (isQr) {
                    // Compares the scanned text with the member's mobile number. A member whose
                    // mobile is null would make trim() throw here.
                    if (member.getUserMobile().trim().toLowerCase().equalsIgnoreCase(qrCode.trim().toLowerCase())) {
                        if (member.getInOutStatus() != null && member.getInOutStatus().equalsIgnoreCase("1")) {
                            insideMembers.add(member);
                            insideMemberCount = insideMemberCount + 1;
                        } else {
                            outsideMembers.add(member);
                            outsideMemberCount = outsideMemberCount + 1;
                        }
                    }
                } else {
                    if (member.getInOutStatus() != null && member.getInOutStatus().equalsIgnoreCase("1")) {
                        insideMembers.add(member);
                        insideMemberCount = insideMemberCount + 1;
                    } else {
                        outsideMembers.add(member);
                        outsideMemberCount = outsideMemberCount + 1;
                    }
                }
            }

            unitInside.setMember(insideMembers);
            unitOutSide.setMember(outsideMembers);

            insideUnits.add(unitInside);
            // Every unit is added to both lists, even with an empty member list. Both lists
            // therefore always have the same length as unitList.
            outsideUnits.add(unitOutSide);
        }

        // When the chosen side has no members, the empty message shows and the method returns
        // early. The adapter is not touched and clicks are not rebound, so the adapter keeps its
        // previous list.
        if (filterMode == 1) {
            if (insideMemberCount <= 0) {
                lin_ps_load.setVisibility(View.GONE);
                recyIn.setVisibility(View.GONE);
                lytNodata.setVisibility(View.VISIBLE);
                tv_no_data.setText("" + session.getJsonValue("no_data"));
                return;
            } else {
                if (adapter == null) {
                    adapter = new ResidentManagementAdapter(this, insideUnits, isQr);
                    recyIn.setAdapter(adapter);
                } else {
                    adapter.updateUnits(insideUnits, isQr);
                }
            }
        } else {
            if (outsideMemberCount <= 0) {
                lin_ps_load.setVisibility(View.GONE);
                recyIn.setVisibility(View.GONE);
                lytNodata.setVisibility(View.VISIBLE);
                tv_no_data.setText("" + session.getJsonValue("no_data"));
                return;
            } else {
                if (adapter == null) {
                    adapter = new ResidentManagementAdapter(this, outsideUnits, isQr);
                    recyIn.setAdapter(adapter);
                } else {
                    adapter.updateUnits(outsideUnits, isQr);
                }
            }
        }
        lin_ps_load.setVisibility(View.GONE);
        recyIn.setVisibility(View.VISIBLE);
        lytNodata.setVisibility(View.GONE);

        // Rebinding after each update keeps member taps routed to showAllowOutDialog.
        bindMemberClicks();
    }

    /**
     * Requires a non-null adapter; each caller invokes it right after creating or updating one.
     * The listener receives the member and the status the adapter reports, and showAllowOutDialog
     * sends that status on to the server.
     */
    public final void bindMemberClicks() {
        adapter.setMemberClickListener((member, status) -> showAllowOutDialog(member, status));
    }

    /**
     * ButterKnife.bind in onCreate wires this method to the microphone icon.
     */
    @OnClick(R.id.iv_mice)
    public void iv_mice() {
        startVoiceSearch();
    }

    /**
     * Same filtering as onQueryTextSubmit, but it runs on every edit, so the list narrows as the
     * user types. Clearing the text restores the full list for the current side. Every path
     * returns false.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        List<UserListResponce.Unit> filterData = new ArrayList<>();

        if (filterMode == 1) {
            if (newText.length() > 0) {
                filterData.clear();

                if (insideUnits.size() <= 0)
                    return false;

                for (UserListResponce.Unit packageEntity : insideUnits) {
                    if (packageEntity.getUserFullName().toString().toLowerCase().contains(newText.toLowerCase())
                            || packageEntity.getUnitName().toLowerCase().contains(newText.toLowerCase())) {
                        filterData.add(packageEntity);
                    }
                }

                if (filterData.size() <= 0) {
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.GONE);
                    lytNodata.setVisibility(View.VISIBLE);
                    tv_no_data.setText("" + session.getJsonValue("no_data"));
                    return false;
                }
                if (adapter == null)
                    return false;
            } else {
                if (insideUnits.size() <= 0)
                    return false;

                if (adapter == null) {
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.GONE);
                    lytNodata.setVisibility(View.VISIBLE);
                    tv_no_data.setText("" + session.getJsonValue("no_data"));
                    return false;
                } else {
                    filterData = insideUnits;
                }
            }
            adapter.updateUnits(filterData, false);
            lin_ps_load.setVisibility(View.GONE);
            recyIn.setVisibility(View.VISIBLE);
            lytNodata.setVisibility(View.GONE);
        } else {
            if (newText.length() > 0) {
                filterData.clear();

                if (outsideUnits.size() <= 0)
                    return false;

                for (UserListResponce.Unit packageEntity : outsideUnits) {
                    if (packageEntity.getUserFullName().toString().toLowerCase().contains(newText.toLowerCase())
                            || packageEntity.getUnitName().toLowerCase().contains(newText.toLowerCase())) {
                        filterData.add(packageEntity);
                    }
                }

                if (filterData.size() <= 0) {
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.GONE);
                    lytNodata.setVisibility(View.VISIBLE);
                    tv_no_data.setText("" + session.getJsonValue("no_data"));
                    return false;
                }
                if (adapter == null)
                    return false;
            } else {
                if (outsideUnits.size() <= 0)
                    return false;

                if (adapter == null) {
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.GONE);
                    lytNodata.setVisibility(View.VISIBLE);
                    tv_no_data.setText("" + session.getJsonValue("no_data"));
                    return false;
                } else {
                    filterData = outsideUnits;
                }
            }
            adapter.updateUnits(filterData, false);
            lin_ps_load.setVisibility(View.GONE);
            recyIn.setVisibility(View.VISIBLE);
            lytNodata.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * A QR result counts only when the extra is present and numeric. It then rebuilds both lists
     * from allUnits, keeping only members whose mobile matches; for example, a scanned "12345"
     * keeps just the members whose mobile is "12345". A missing or non-numeric code shows the
     * scan-again error toast and leaves the lists alone. Results that are cancelled or have no
     * data are ignored for both request codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 107: QR scan result, 121: voice search result
        if (requestCode == 107) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.hasExtra(resultQrCode) && isNumeric(data.getStringExtra(resultQrCode))) {
                    populateUnits(allUnits, true, data.getStringExtra(resultQrCode));
                } else {
                    AppUtils.showCustomToast(ResidentManagementActivity.this, "" + session.getJsonValue("scan_again_with_valid_QR_code"), AppConstants.TOAST_ERROR);
                }
            }
        } else if (requestCode == 121) {
            if (resultCode == RESULT_OK && data != null) {
                // Only the first entry of the result list is used. A null list leaves text null,
                // which gives an empty word array, so no unit matches and the empty message shows.
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String text = null;
                if (result != null) {
                    text = result.get(0);
                }
                String[] array = new String[0];
                if (text != null)
                {
                    // Each space-separated word is matched separately; for example, "block 101"
                    // keeps a unit whose full name or unit name contains "block" or contains
                    // "101". Two spaces in a row produce an empty word, and an empty word matches
                    // every unit.
                    array = text.split(" ");
                }
                List<UserListResponce.Unit> filterData = new ArrayList<>(); //list to store matching units

                if (filterMode == 1) {
                    filterData.clear();

                    // With no units loaded the voice result is dropped and the views are left as
                    // they are.
                    if (insideUnits.size() <= 0)
                        return;
                    //iterate through the original arraylist to traverse through all elements
                    for (UserListResponce.Unit packageEntity : insideUnits) {
                        for (String s : array) { //iterate through list of searched texts
                            if ((packageEntity.getUserFullName().toString().toLowerCase().contains(s.toLowerCase()) || packageEntity.getUnitName().toLowerCase().contains(s.toLowerCase())) && !filterData.contains(packageEntity)) { //check if text is present in original arraylist element
                                // The contains check in the condition stops a unit that matches
                                // several words from being added twice; it relies on Unit
                                // equality.
                                filterData.add(packageEntity);
                            }
                        }
                    }

                    if (filterData.size() <= 0) {
                        lin_ps_load.setVisibility(View.GONE);
                        recyIn.setVisibility(View.GONE);
                        lytNodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + session.getJsonValue("no_data"));
                        return;
                    }
                    if (adapter == null)
                        return;

                } else {
                    filterData.clear();

                    if (outsideUnits.size() <= 0)
                        return;

                    for (UserListResponce.Unit packageEntity : outsideUnits) {
                        for (String s : array) {
                            if ((packageEntity.getUserFullName().toString().toLowerCase().contains(s.toLowerCase()) || packageEntity.getUnitName().toLowerCase().contains(s.toLowerCase())) && !filterData.contains(packageEntity)) { //check if text is present in original arraylist element
                                filterData.add(packageEntity);
                            }
                        }
                    }

                    if (filterData.size() <= 0) {
                        lin_ps_load.setVisibility(View.GONE);
                        recyIn.setVisibility(View.GONE);
                        lytNodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + session.getJsonValue("no_data"));
                        return;
                    }
                    if (adapter == null)
                        return;

                }
                // Voice matches are shown with QR mode off and are not written into the search
                // box. Later typing therefore filters the full side list again.
                adapter.updateUnits(filterData, false);

                lin_ps_load.setVisibility(View.GONE);
                recyIn.setVisibility(View.VISIBLE);
                lytNodata.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up the screen. Views are bound, the toolbar gets an up arrow, and the session, API
     * service and helper are created. Labels come from session strings, and the first fetch starts
     * with the loader showing. Pull-to-refresh, the custom search field, the layout listener and
     * the QR icon are wired last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTurnScreenOn exists from API 27; older versions set the equivalent window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        setContentView(R.layout.activity_resident_managment);

        // Must run after setContentView so the bound view fields and the microphone click handler
        // exist before any view is used below.
        ButterKnife.bind(this);

        setupToolbar(tbIn);
        // Throws NullPointerException right away if no action bar was set up from the toolbar.
        Objects.requireNonNull(Objects.requireNonNull(getActionBarCompat())).setDisplayHomeAsUpEnabled(true);

        session = new AppPreferences(this);
        System.gc();
        // Needs the session for the base URL and key, so the session is created first.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        uiHelper = new AppUtils(this);

        svIn.setQueryHint("" + session.getJsonValue("search"));
        final Menu menu = bottomNavigationInUser.getMenu();
        menu.findItem(R.id.action_outside).setTitle("" + session.getJsonValue("out_side"));
        menu.findItem(R.id.action_inside).setTitle("" + session.getJsonValue("inside"));

        recyIn.setHasFixedSize(true);
        recyIn.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        lytNodata.setVisibility(View.GONE);
        recyIn.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.VISIBLE);

        svIn.setOnQueryTextListener(this);

        // Set directly because the bottom navigation listener is attached only after fetchUnits
        // gets a reply. That reply is delivered on the main thread after onCreate finishes, so the
        // setSelectedItemId call below does not pass through onBottomNavItemSelected.
        filterMode = 1;

        fetchUnits();

        swipeIn.setOnRefreshListener(this::onRefresh);

        // Marks the first item as selected to match filterMode 1.
        bottomNavigationInUser.setSelectedItemId(R.id.action_outside);
        bottomNavigationInUser.setVisibility(View.VISIBLE);

        spsEditText.setHint(session.getJsonValue("search"));
        spsEditText.setIconVisibility(this, false, true);
        // Filters the current side on each change in the custom text field, matching units the
        // same way the search view does. It ends without changing the views when no units are
        // loaded or no adapter exists.
        spsEditText.setOnChangeTextListener(new SpsEditText.TextChangeListener() {
            @Override
            public void onChanged() {
                String text = spsEditText.getEnteredText();
                List<UserListResponce.Unit> filterData = new ArrayList<>(); //list to store matching units

                if (filterMode == 1) {
                    if (text.length() > 0) {
                        filterData.clear();


                        if (insideUnits.size() <= 0)
                            return;

                        for (UserListResponce.Unit packageEntity : insideUnits) {
                            if (packageEntity.getUserFullName().toString().toLowerCase().contains(text.toLowerCase()) || packageEntity.getUnitName().toLowerCase().contains(text.toLowerCase())) { //check if text is present in original arraylist element
                                filterData.add(packageEntity);
                            }
                        }

                        if (filterData.size() <= 0) {
                            lin_ps_load.setVisibility(View.GONE);
                            recyIn.setVisibility(View.GONE);
                            lytNodata.setVisibility(View.VISIBLE);
                            tv_no_data.setText("" + session.getJsonValue("no_data"));
                            return;
                        }
                        if (adapter == null)
                            return;

                    } else {
                        if (insideUnits.size() <= 0)
                            return;

                        if (adapter == null) {
                            lin_ps_load.setVisibility(View.GONE);
                            recyIn.setVisibility(View.GONE);
                            lytNodata.setVisibility(View.VISIBLE);
                            tv_no_data.setText("" + session.getJsonValue("no_data"));
                            return;
                        } else {
                            filterData = insideUnits;        //original list which was populated and stored earlier
                        }
                    }
                    adapter.updateUnits(filterData, false);
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.VISIBLE);
                    lytNodata.setVisibility(View.GONE);
                } else {
                    if (text.length() > 0) {
                        filterData.clear();

                        if (outsideUnits.size() <= 0)
                            return;

                        for (UserListResponce.Unit packageEntity : outsideUnits) {
                            if (packageEntity.getUserFullName().toString().toLowerCase().contains(text.toLowerCase()) || packageEntity.getUnitName().toLowerCase().contains(text.toLowerCase())) { //check if text is present in original arraylist element
                                filterData.add(packageEntity);
                            }
                        }

                        if (filterData.size() <= 0) {
                            lin_ps_load.setVisibility(View.GONE);
                            recyIn.setVisibility(View.GONE);
                            lytNodata.setVisibility(View.VISIBLE);
                            tv_no_data.setText("" + session.getJsonValue("no_data"));
                            return;
                        }
                        if (adapter == null)
                            return;
                    } else {
                        if (outsideUnits.size() <= 0)
                            return;

                        if (adapter == null) {
                            lin_ps_load.setVisibility(View.GONE);
                            recyIn.setVisibility(View.GONE);
                            lytNodata.setVisibility(View.VISIBLE);
                            tv_no_data.setText("" + session.getJsonValue("no_data"));
                            return;
                        } else {
                            filterData = outsideUnits;        //original list which was populated and stored earlier
                        }
                    }
                    adapter.updateUnits(filterData, false);
                    lin_ps_load.setVisibility(View.GONE);
                    recyIn.setVisibility(View.VISIBLE);
                    lytNodata.setVisibility(View.GONE);
                }
            }
        });
        // Checks the layout on every pass, so the bottom navigation hides and reappears as the
        // available height changes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);

        ivQr.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // Camera and storage permissions are requested together. The QR screen opens with
                // request code 107 from onGranted.
                PermissionHelper.requestPermissions(ResidentManagementActivity.this, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, null, null, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent i = new Intent(ResidentManagementActivity.this, QrCodeActivity.class);
                        startActivityForResult(i, 107);
                    }
                });

            }
        });
    }

    /**
     * The toolbar's up arrow closes the screen, and the event is still passed to the superclass
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);

    }
}
