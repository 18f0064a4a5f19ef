/*
 * Lets the user pick residents or units within a block and returns the choice to the caller as an
 * activity result. onCreate reads the "flg" mode and any preselected "userId" list, then
 * loadBlocks fetches the blocks and fills a horizontal picker. Each block that is centered or
 * tapped triggers loadMembers, which fills the floor list for that block. Unit taps in that list
 * come back into finishWithSelection, which either returns one choice at once or, for the
 * multi-select flags, records it in selectedUsers and the two StringBuilders so that tvOk can
 * later return the deduplicated set. Network calls run on the io scheduler and their results are
 * handled on the main thread.
 */
package com.dalredex.gatekeeper.selectVisitingUser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.BlockResponse;
import com.dalredex.gatekeeper.networkResponce.MemberResponse;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.base.BaseActivity;

import app.logging.ResponseLogger;

import app.rx.ResponseSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import model.SelectedUser;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

/**
 * The activity itself listens for item changes and scroll state on the block picker, so centering
 * a block by swiping is what starts member loading.
 */
public class ChooseUserActivity extends BaseActivity implements View.OnClickListener, DiscreteScrollView.OnItemChangedListener<WingSelectUserAdapter.ViewHolder>, DiscreteScrollView.ScrollStateChangeListener<WingSelectUserAdapter.ViewHolder> {

    /**
     * These fields are filled by ChooseUserActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are null before that call.
     */
    @BindView(R.id.memberFragmentWing_picker)
    public DiscreteScrollView memberFragmentWing_picker;
    @BindView(R.id.memberFragmentLin_root_member)
    public LinearLayout memberFragmentLin_root_member;
    @BindView(R.id.memberFragmentPs_bar)
    public ProgressBar memberFragmentPs_bar;
    @BindView(R.id.memberFragmentTv_total_flats)
    public TextView memberFragmentTv_total_flats;
    @BindView(R.id.memberFragmentTv_total_population)
    public TextView memberFragmentTv_total_population;
    @BindView(R.id.memberFragmentrRecy_member_owner)
    public com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView memberFragmentrRecy_member_owner;
    @BindView(R.id.memberFragmentTv_no_data)
    public TextView memberFragmentTv_no_data;
    @BindView(R.id.memberFragmentCardInfoData)
    public CardView memberFragmentCardInfoData;
    @BindView(R.id.tvBlocks)
    public DalredexTextView tvBlocks;
    @BindView(R.id.tvPopulation)
    public DalredexTextView tvPopulation;
    @BindView(R.id.rel_old_block_view)
    public RelativeLayout rel_old_block_view;
    @BindView(R.id.recy_user_type)
    public RecyclerView recy_user_type;
    @BindView(R.id.ps_load)
    public ProgressBar ps_load;
    @BindView(R.id.tv_ok)
    public TextView tv_ok;
    @BindView(R.id.lin_no_data)
    public LinearLayout lin_no_data;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data;

    /**
     * Built in onCreate from the stored base URL and key; both network calls go through it.
     */
    public GatekeeperApi apiService;
    /**
     * The last successful block response. Its getBlock() list is indexed by picker position in
     * onCurrentItemChanged, so it must be set before the picker exists.
     */
    public BlockResponse blockResponse;
    public MemberResponse memberResponse;
    /**
     * The type and member adapters are created on the first response and reused afterwards, while
     * setupWingPicker builds a new wing adapter on each call.
     */
    public MemberTypeAdapter memberTypeAdapter;
    public MemberChooseAdapter memberAdapter;
    public WingSelectUserAdapter wingAdapter;
    /**
     * Comma-separated ids handed to the member adapter. It holds the raw "userId" extra at first
     * and, after a multi-select tap, the selected ids each followed by a comma, e.g. "12,15,".
     */
    public String selectedUserIds;
    /**
     * Holds one entry per id ever touched. Deselecting flips isSelected rather than removing the
     * entry, so hasSelectedUser still finds it.
     */
    public List<SelectedUser> selectedUsers = new ArrayList<>();

    /**
     * The same intent is used for every result, so extras put by earlier calls stay unless they
     * are overwritten.
     */
    public Intent resultIntent;
    /**
     * Screen mode from the "flg" extra. "0" hides the OK button, the three multi-select flags keep
     * the screen open on each tap, and the occupied-only and members-only flags turn off empty
     * entry.
     */
    public String flag;

    public AppPreferences appConfig;
    /**
     * These hold what tvOk returns: ids and unit labels, each followed by a comma. onCreate seeds
     * the ids with the caller's list, and each multi-select tap rebuilds both from selectedUsers.
     */
    public StringBuilder userIdsBuilder = new StringBuilder();
    public StringBuilder userListBuilder = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user);
        ButterKnife.bind(this);
        // The block and member areas start hidden and the block progress bar shows until
        // loadBlocks answers.
        memberFragmentLin_root_member.setVisibility(View.GONE);
        memberFragmentrRecy_member_owner.setVisibility(View.GONE);
        memberFragmentPs_bar.setVisibility(View.VISIBLE);
        memberFragmentTv_no_data.setVisibility(View.GONE);
        memberFragmentrRecy_member_owner.setLayoutManager(new LinearLayoutManager(this));
        appConfig = new AppPreferences(this);
        apiService = ApiClient.create(GatekeeperApi.class, appConfig.getFullBaseUrl(), appConfig.getKey());
        Objects.requireNonNull(getActionBarCompat()).setTitle(appConfig.getJsonValue("select_unit") + "");
        Objects.requireNonNull(getActionBarCompat()).setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        resultIntent = new Intent();

        System.gc();
        if (bundle != null) {
            flag = bundle.getString("flg");
            selectedUserIds = bundle.getString("userId");
            // Users passed in by the caller start out as selected
            if (selectedUserIds != null && selectedUserIds.trim().length() > 0) {
                if (selectedUserIds.contains(",")) {
                    // Example: "12,15," splits to "12" and "15", because split drops the trailing
                    // empty piece and the check below skips blank ones, leaving userIdsBuilder as
                    // "12,15,".
                    String[] users = selectedUserIds.split(",");
                    for (String selectedUserId : users) {
                        if (selectedUserId != null && selectedUserId.trim().length() > 0) {
                            SelectedUser selectedUser = new SelectedUser();
                            selectedUser.setUserId(selectedUserId);
                            selectedUser.setSelected(true);
                            selectedUsers.add(selectedUser);
                            userIdsBuilder.append(selectedUserId).append(",");
                        }
                    }
                } else {
                    // A single id without commas becomes one selected entry.
                    SelectedUser selectedUser = new SelectedUser();
                    selectedUser.setUserId(selectedUserIds);
                    selectedUser.setSelected(true);
                    selectedUsers.add(selectedUser);
                    userIdsBuilder.append(selectedUserIds).append(",");
                }
            }

        }


        // initViews sets the horizontal layout for the member-type row before loadBlocks can
        // attach its adapter.
        initViews();
        // These are the member-list loader and empty views, which loadMembers toggles the same
        // way.
        ps_load.setVisibility(View.VISIBLE);
        memberFragmentrRecy_member_owner.setVisibility(View.GONE);
        lin_no_data.setVisibility(View.GONE);
        loadBlocks();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The Up button returns RESULT_OK with an empty "userId" and a "userList" of "-",
            // because finishWithSelection joins the two empty names with a dash, and then the
            // screen closes.
            case android.R.id.home:
                finishWithSelection("", "", "", "", "", "", "",
                        false, 0, 0);
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    public final void loadBlocks() {

        // Queries blocks for the stored secondary code, company, language and access block. The
        // result drives the labels, the totals, the member-type row and the block picker.
        apiService.fetchBlocks("getBlocks",
                appConfig.getSecondaryCode(),
                appConfig.getCompanyId(),
                appConfig.getLanguageId(),
                appConfig.getAccessBlock()
        ).subscribeOn(app.schedulers.RxSchedulers.io()).observeOn(app.schedulers.RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<BlockResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // A failed call only shows a toast, and the progress bar and hidden areas set in
                // onCreate stay as they were.
                runOnUiThread(() -> AppUtils.showCustomToast(ChooseUserActivity.this, appConfig.getJsonValue("no_internet_connection") + "", AppConstants.TOAST_ERROR));

            }

            @Override
            public void onNext(BlockResponse response) {

                runOnUiThread(() -> {

                    new ResponseLogger().log(response);
                    // Any status other than the text "200" shows the server's no-member message
                    // instead of the picker.
                    if (response.getStatus().equalsIgnoreCase("200")) {

                        // Occupied-only and members-only modes always forbid empty entry, while
                        // other modes take the server's isEmptyAllowVisitor value.
                        if (flag.equalsIgnoreCase(AppConstants.FLAG_OCCUPIED_ONLY) || flag.equalsIgnoreCase(AppConstants.FLAG_MEMBERS_ONLY)) {
                            getConfigHelper(ChooseUserActivity.this).setEmptyEntryAllowed(false);
                        } else {
                            getConfigHelper(ChooseUserActivity.this).setEmptyEntryAllowed(response.isEmptyAllowVisitor());
                        }

                        // This is stored before showBlocks builds the picker because the picker
                        // callbacks index into this response.
                        blockResponse = response;

                        memberFragmentTv_no_data.setVisibility(View.GONE);
                        memberFragmentPs_bar.setVisibility(View.GONE);

                        // Labels come from config strings keyed by names the server sends, and
                        // totals get a " : " prefix, e.g. " : 120".
                        tvBlocks.setText(getConfigHelper(ChooseUserActivity.this).getJsonValue(response.getBlocksKeyName()));
                        tvPopulation.setText(getConfigHelper(ChooseUserActivity.this).getJsonValue(response.getPopulationKeyName()));
                        memberFragmentTv_total_flats.setText(" : " + response.getBlockView());
                        memberFragmentTv_total_population.setText(" : " + response.getPopulation());

                        if (response.isHideUserType()) {
                            memberFragmentCardInfoData.setVisibility(View.GONE);
                        } else {
                            memberFragmentCardInfoData.setVisibility(View.VISIBLE);
                        }

                        // The member-type row is left untouched when the response has no types.
                        // Otherwise the adapter is created once and refilled on later responses.
                        if (response.getMemberTypes() != null) {
                            if (memberTypeAdapter != null) {
                                memberTypeAdapter.setMemberTypes(response.getMemberTypes());
                            } else {
                                memberTypeAdapter = new MemberTypeAdapter(response.getMemberTypes(), ChooseUserActivity.this);
                                recy_user_type.setAdapter(memberTypeAdapter);
                            }
                        }

                        // showBlocks only forwards to setupWingPicker.
                        showBlocks(ChooseUserActivity.this, response);

                    } else {
                        memberFragmentTv_no_data.setVisibility(View.VISIBLE);
                        memberFragmentTv_no_data.setText(getConfigHelper(ChooseUserActivity.this).getJsonValue("no_member_fetch_at_server"));
                        memberFragmentPs_bar.setVisibility(View.GONE);
                    }
                });
            }


        });

    }

    /**
     * Shows the block area and binds a new wing adapter to the response. A tap on a block goes to
     * onWingSelected, and centering one by swiping reaches onCurrentItemChanged through the
     * listeners added here.
     */
    public final void setupWingPicker(BlockResponse blocks) {
        rel_old_block_view.setVisibility(View.VISIBLE);
        memberFragmentLin_root_member.setVisibility(View.VISIBLE);
        memberFragmentPs_bar.setVisibility(View.GONE);
        wingAdapter = new WingSelectUserAdapter(blocks, this);
        memberFragmentWing_picker.setSlideOnFling(true);
        memberFragmentWing_picker.setAdapter(wingAdapter);
        wingAdapter.setOnWingSelectListener((wingId, wingName, adapterPosition, viewHolder) ->
                onWingSelected(wingId, wingName, adapterPosition, viewHolder));
        memberFragmentWing_picker.addScrollStateChangeListener(this);
        memberFragmentWing_picker.addOnItemChangedListener(this);
        // Items settle in 100 ms, and side items shrink to 80% of their size.
        memberFragmentWing_picker.setItemTransitionTimeMillis(100);
        memberFragmentWing_picker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
    }

    /**
     * Handles a unit choice or a cancel. An empty userId returns the block, floor and unit extras
     * at once. Otherwise the ids are merged into selectedUsers, after which the multi-select flags
     * refresh the builders and keep the screen open, while any other flag returns this one choice.
     */
    public void finishWithSelection(String blockId, String blockName, String floorId, String floorName,
                                    String unitId, String unitName, String userId, boolean isSelected, int flatSize, int ownerSize) {
        resultIntent.putExtra("blockId", blockId);
        resultIntent.putExtra("blockName", blockName);
        resultIntent.putExtra("floorId", floorId);
        resultIntent.putExtra("floorName", floorName);
        resultIntent.putExtra("unitId", unitId);
        resultIntent.putExtra("unitName", unitName);

        // An empty userId means a cancel or a unit without a user. The label is still joined, so
        // two empty names give "-".
        if (userId.equalsIgnoreCase("")) {
            resultIntent.putExtra("userId", userId);
            resultIntent.putExtra("userList", blockName + "-" + unitName);
            setResult(Activity.RESULT_OK, resultIntent);
        } else {

            // If the list is null it is rebuilt from userId. The merge loop below then finds these
            // entries, so they are not added twice.
            if (selectedUsers == null) {
                selectedUsers = new ArrayList<>();
                if (userId.contains(",")) {
                    String[] users = userId.split(",");
                    for (String selectedUserId : users) {
                        if (selectedUserId != null && selectedUserId.trim().length() > 0) {
                            SelectedUser selectedUser = new SelectedUser();
                            selectedUser.setUserId(selectedUserId);
                            selectedUser.setSelected(isSelected);
                            selectedUser.setUnitId(unitId);
                            selectedUser.setUnitLabel(blockName + "-" + unitName);
                            selectedUsers.add(selectedUser);
                        }
                    }
                } else {
                    SelectedUser selectedUser = new SelectedUser();
                    selectedUser.setUserId(userId);
                    selectedUser.setUnitId(unitId);
                    selectedUser.setUnitLabel(blockName + "-" + unitName);
                    selectedUser.setSelected(isSelected);
                    selectedUsers.add(selectedUser);
                }

            }

            // Ids are matched ignoring case. Existing entries are updated here, and ids of a
            // comma list that are not yet present are added below.
            boolean isAlreadyExists = false;
            // Example: with entries 12 (selected) and 15, a call with "12" and isSelected false
            // marks 12 unselected. A call with "12,20" updates 12 and sets isAlreadyExists, but
            // the comma check below still lets 20 be added.
            for (int i = 0; i < selectedUsers.size(); i++) {
                if (userId.contains(",")) {
                    String[] users = userId.split(",");
                    for (String selectedUserId : users) {
                        if (selectedUserId != null && selectedUserId.trim().length() > 0) {
                            if (selectedUsers.get(i).getUserId().equalsIgnoreCase(selectedUserId)) {
                                selectedUsers.get(i).setUserId(selectedUserId);
                                selectedUsers.get(i).setUnitId(unitId);
                                selectedUsers.get(i).setUnitLabel(blockName + "-" + unitName);
                                selectedUsers.get(i).setSelected(isSelected);
                                isAlreadyExists = true;
                            }
                        }
                    }
                } else {
                    if (selectedUsers.get(i).getUserId().equalsIgnoreCase(userId)) {
                        selectedUsers.get(i).setUserId(userId);
                        selectedUsers.get(i).setUnitId(unitId);
                        selectedUsers.get(i).setUnitLabel(blockName + "-" + unitName);
                        selectedUsers.get(i).setSelected(isSelected);
                        isAlreadyExists = true;
                    }
                }

            }

            // A single id is added only when no entry matched. Comma lists always go through the
            // per-id hasSelectedUser check, which skips ids already present.
            if (!isAlreadyExists || userId.contains(",")) {
                if (userId.contains(",")) {
                    String[] users = userId.split(",");
                    for (String selectedUserId : users) {
                        if (selectedUserId != null && selectedUserId.trim().length() > 0 && !hasSelectedUser(selectedUserId)) {
                            SelectedUser selectedUser = new SelectedUser();
                            selectedUser.setUserId(selectedUserId);
                            selectedUser.setUnitId(unitId);
                            selectedUser.setUnitLabel(blockName + "-" + unitName);
                            selectedUser.setSelected(isSelected);
                            selectedUsers.add(selectedUser);
                        }
                    }
                } else {
                    SelectedUser selectedUser = new SelectedUser();
                    selectedUser.setUserId(userId);
                    selectedUser.setUnitId(unitId);
                    selectedUser.setUnitLabel(blockName + "-" + unitName);
                    selectedUser.setSelected(isSelected);
                    selectedUsers.add(selectedUser);
                }
            }
            // Multi-select flags keep the screen open and only collect the selection
            if (flag.equalsIgnoreCase(AppConstants.FLAG_MULTI_SELECT) || flag.equalsIgnoreCase(AppConstants.FLAG_MULTI_SELECT_UNITS) || flag.equalsIgnoreCase(AppConstants.FLAG_MULTI_SELECT_MEMBERS)) {

                // Both builders are cleared and refilled from entries that are still selected, so
                // deselected ids drop out. Labels are added only when not null, so the label list
                // can be shorter than the id list.
                StringBuilder userIds = new StringBuilder();
                userIdsBuilder.setLength(0);
                userListBuilder.setLength(0);
                for (SelectedUser selectedUser : selectedUsers) {
                    if (selectedUser.isSelected) {
                        userIds.append(selectedUser.getUserId()).append(",");
                        userIdsBuilder.append(selectedUser.getUserId()).append(",");
                        if (selectedUser.getUnitLabel() != null) {
                            userListBuilder.append(selectedUser.getUnitLabel()).append(",");
                        }
                    }
                }
                // The member adapter gets this string only on the next loadMembers, through
                // updateFloors or its constructor.
                selectedUserIds = userIds.toString();
                // Returning here skips finish(), which keeps the screen open for more taps until
                // tvOk returns the selection.
                return;

            } else {
                // Other flags return only the tapped userId and its block-unit label, not the
                // collected list.
                resultIntent.putExtra("userId", userId);
                resultIntent.putExtra("userList", blockName + "-" + unitName);
                setResult(Activity.RESULT_OK, resultIntent);
            }
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        // Back returns the same empty RESULT_OK as the Up button. super.onBackPressed is not
        // called, and finish() inside finishWithSelection closes the screen.
        flag = "0";
        finishWithSelection("", "", "", "",
                "", "", "", false, 0, 0);
    }

    @Override
    public void onCurrentItemChanged(WingSelectUserAdapter.ViewHolder centerHolder, int adapterPosition) {

        // A null centerHolder loads nothing. The adapter position indexes
        // blockResponse.getBlock(), the same list the wing adapter was built from.
        if (centerHolder != null) {
            centerHolder.setSelectedStyle();
            loadMembers(blockResponse.getBlock().get(adapterPosition).getBlockId(),
                    blockResponse.getBlock().get(adapterPosition).getBlockName());
        }
    }

    @Override
    public void onScroll(float offset, int adapterPosition, int settlingAdapterPosition, WingSelectUserAdapter.ViewHolder currentHolder, WingSelectUserAdapter.ViewHolder newCurrentHolder) {
    }

    @Override
    public void onScrollEnd(WingSelectUserAdapter.ViewHolder holder, int adapterPosition) {
    }

    @Override
    public void onScrollStart(WingSelectUserAdapter.ViewHolder holder, int adapterPosition) {
        // The block leaving the center loses its selected style, and onCurrentItemChanged styles
        // the new one.
        holder.setUnselectedStyle();
    }

    /**
     * A tap scrolls the block to the center, redraws all items to clear old styles, styles the
     * tapped one and loads its members.
     */
    private void onWingSelected(String wingId, String wingName, int adapterPosition, WingSelectUserAdapter.ViewHolder viewHolder) {
        memberFragmentWing_picker.smoothScrollToPosition(adapterPosition);
        wingAdapter.notifyDataSetChanged();
        viewHolder.setSelectedStyle();
        loadMembers(wingId, wingName);
    }

    public final void initViews() {
        recy_user_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tv_no_data.setText(appConfig.getJsonValue("no_data"));
    }

    /**
     * Fetches the floors of one block. The list is hidden and the loader shown until a response
     * arrives. A failed call hides the loader, shows the no-data view and a toast.
     */
    public final void loadMembers(String blockId, String blockName) {

        AppUtils.logError("@@", "initView:");
        // The first visible position is read only for the log, and the list is not scrolled.
        LinearLayoutManager layoutManager = (LinearLayoutManager)
                memberFragmentrRecy_member_owner.getLayoutManager();

        if (layoutManager != null) {
            int pos = layoutManager.findFirstVisibleItemPosition();
            AppUtils.logError("@@", "initView: pos " + pos);
        }


        ps_load.setVisibility(View.VISIBLE);
        memberFragmentrRecy_member_owner.setVisibility(View.GONE);
        lin_no_data.setVisibility(View.GONE);
        // Floors are fetched by block id. The block name is used only for the result label.
        apiService.fetchMembersByBlock("getMembersBlockWise",
                appConfig.getSecondaryCode(),
                appConfig.getCompanyId(),
                blockId,
                appConfig.getLanguageId())
                .subscribeOn(app.schedulers.RxSchedulers.io())
                .observeOn(app.schedulers.RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<MemberResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            ps_load.setVisibility(View.GONE);
                            lin_no_data.setVisibility(View.VISIBLE);
                            AppUtils.showCustomToast(ChooseUserActivity.this, appConfig.getJsonValue("no_internet_connection") + "", AppConstants.TOAST_ERROR);
                        });
                    }

                    @Override
                    public void onNext(MemberResponse response) {

                        runOnUiThread(() -> {


                            // A null response or a null floor list counts as no data.
                            if (response != null && response.getFloors() != null) {
                                new ResponseLogger().log(response);
                                memberResponse = response;
                                if (flag.equalsIgnoreCase("0")) {
                                    tv_ok.setVisibility(View.GONE);
                                } else {
                                    tv_ok.setVisibility(View.VISIBLE);
                                }
                                // The adapter is made once with the current flag and
                                // selectedUserIds. Later blocks only swap in the floors and the
                                // latest selectedUserIds.
                                if (memberAdapter != null) {
                                    memberAdapter.updateFloors(response.getFloors(), selectedUserIds);
                                } else {
                                    memberAdapter = new MemberChooseAdapter(ChooseUserActivity.this, response.getFloors(), flag, selectedUserIds, new ArrayList<>());
                                    memberFragmentrRecy_member_owner.setAdapter(memberAdapter);
                                }

                                memberFragmentrRecy_member_owner.setVisibility(View.VISIBLE);
                                ps_load.setVisibility(View.GONE);
                                lin_no_data.setVisibility(View.GONE);
                                // The listener is set again on each response so that it captures
                                // this call's blockId and blockName, and a unit tap is reported
                                // against the block whose floors are shown.
                                if (memberAdapter != null) {
                                    memberAdapter.setOnUnitSelectListener((floorId, floorName, unitId, unitName, selectedUserId,
                                                               position, isSelected, unitIndex) ->
                                            finishWithSelection(blockId, blockName, floorId, floorName, unitId, unitName, selectedUserId, isSelected
                                                    , position, unitIndex));
                                }

                            } else {

                                memberFragmentrRecy_member_owner.setVisibility(View.GONE);
                                ps_load.setVisibility(View.GONE);
                                lin_no_data.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                });

    }

    /**
     * Static accessors over the activity's fields. getConfigHelper is how the block callback reads
     * appConfig.
     */
    public static void showBlocks(ChooseUserActivity activity, BlockResponse blocks) {
        activity.setupWingPicker(blocks);
    }

    public static AppPreferences getConfigHelper(ChooseUserActivity activity) {
        return activity.appConfig;
    }

    public static MemberChooseAdapter getMemberAdapter(ChooseUserActivity activity) {
        return activity.memberAdapter;
    }

    /**
     * Stores the adapter and returns the same instance.
     */
    public static MemberChooseAdapter setMemberAdapter(ChooseUserActivity activity, MemberChooseAdapter adapter) {
        activity.memberAdapter = adapter;
        return adapter;
    }

    /**
     * Returns the collected ids and labels. Example: userIdsBuilder "12,15,12," splits to 12, 15
     * and 12, the set keeps 12 and 15, and the result is "12,15" or "15,12" because HashSet order
     * is not fixed. Ids and labels go through separate sets, so their positions need not line up.
     */
    @OnClick({R.id.tv_ok})
    public void tvOk() {

        // Drop duplicate ids and unit labels before returning the selection
        List<String> usersList = Arrays.asList(userIdsBuilder.toString().split(","));
        Set<String> uniqueUserIds = new HashSet<>(usersList);
        StringBuilder uniqueIds = new StringBuilder();
        for (String userId : uniqueUserIds) {
            if (uniqueIds.toString().equalsIgnoreCase("")) {
                uniqueIds = new StringBuilder(userId + ",");
            } else {
                uniqueIds.append(userId).append(",");
            }
        }


        List<String> userLists = Arrays.asList(userListBuilder.toString().split(","));
        Set<String> uniqueUserList = new HashSet<>(userLists);
        StringBuilder uniqueLists = new StringBuilder();
        for (String userList : uniqueUserList) {
            if (uniqueLists.toString().equalsIgnoreCase("")) {
                uniqueLists = new StringBuilder(userList + ",");
            } else {
                uniqueLists.append(userList).append(",");
            }
        }
        Log.e("##", uniqueIds.toString());
        Log.e("##", uniqueLists.toString());
        // An empty builder splits to one empty string, which becomes ",". That is the no-selection
        // case, and it shows the validation toast instead of finishing.
        if (!uniqueIds.toString().equalsIgnoreCase(",")) {
            resultIntent.putExtra("userId", removeTrailingComma(uniqueIds.toString()));
            resultIntent.putExtra("userList", removeTrailingComma(uniqueLists.toString()));
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            AppUtils.showCustomToast(this, appConfig.getJsonValue("select_unit_validation") + "", AppConstants.TOAST_WARNING);
        }
    }

    /**
     * A case-insensitive linear scan over selectedUsers that counts entries whether they are
     * selected or not.
     */
    private boolean hasSelectedUser(String userId) {
        for (SelectedUser selectedUser : selectedUsers) {
            if (selectedUser.getUserId().equalsIgnoreCase(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the last character whatever it is, e.g. "12,15," becomes "12,15". null and "" come
     * back unchanged.
     */
    public String removeTrailingComma(String s) {
        if (s != null && s.length() > 0)
            return s.substring(0, s.length() - 1);
        return s;
    }

    /**
     * Required by View.OnClickListener but does nothing. The OK button goes through the tvOk
     * binding instead.
     */
    @Override
    public void onClick(View v) {

    }
}
