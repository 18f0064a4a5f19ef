/*
 * Lets the user pick members, or a bare unit, from a block, floor and unit hierarchy and hands the
 * choice back to the caller through the result intent. onCreate turns the incoming id extras into
 * pendingSelections and starts two requests. The details request fills blocks, floors and units
 * and builds the block carousel; settling on a block lists its floors, and tapping a unit fetches
 * that unit's members. One member is returned at once, while several open a dialog whose picks are
 * tracked by updateSelection, isSelectionBlocked and removeSelectedUser in parallel per-flag
 * lists. returnSelection either finishes with a single result or, for the delivery cab, daily
 * visitor and resource flags, adds to pendingSelections and shows OK, and tvOk then removes
 * duplicates and finishes.
 */
package com.dalredex.gatekeeper.selectMember;

import app.schedulers.RxSchedulers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.dalredex.gatekeeper.members.WingMemberBlockAdapter;
import com.dalredex.gatekeeper.networkResponce.AllResponse;
import com.dalredex.gatekeeper.networkResponce.ChatMemberListResponse;
import com.dalredex.gatekeeper.networkResponce.UnitMemberResponse;
import com.dalredex.gatekeeper.networkResponce.fastDataBlockResponce;
import com.dalredex.gatekeeper.networkResponce.fastDataFloorResponce;
import com.dalredex.gatekeeper.networkResponce.fastDataUnitMemberResponce;
import com.dalredex.gatekeeper.selectVisitingUser.MemberTypeAdapter;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.otaliastudios.autocomplete.Autocomplete;
import com.otaliastudios.autocomplete.AutocompleteCallback;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import search.MemberSearchPresenter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import app.base.BaseActivity;
import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import rx.Subscriber;
import model.SelectedUser;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Serves as both the item-changed and the scroll-state listener of the block carousel: settling on
 * a block shows its floors, and starting a scroll drops the selected style from the block being
 * left.
 */
public class SelectMemberActivity extends BaseActivity implements DiscreteScrollView.OnItemChangedListener<WingMemberBlockAdapter.ViewHolder>, DiscreteScrollView.ScrollStateChangeListener<WingMemberBlockAdapter.ViewHolder> {
    public SpsEditText searchEditText;
    public DiscreteScrollView blockPicker;
    public WingMemberBlockAdapter blockAdapter;
    public FloorAdapter floorUnitAdapter;
    public RecyclerView memberList;
    public MemberTypeAdapter memberTypeAdapter;
    /**
     * Null until handleAllDetails gets a "200" response. A later response whose list is null keeps
     * the previous value.
     */
    public List<fastDataBlockResponce.Block> blocks;
    public List<fastDataFloorResponce.Floor> floors;
    public List<fastDataUnitMemberResponce.Unit> units;
    /**
     * Created once in onCreate. returnSelection and tvOk keep adding extras to it, so keys from
     * earlier calls stay on it until they are overwritten.
     */
    public Intent resultIntent;
    public ImageView backButton;
    public RecyclerView userTypeList;
    public TextView okView;
    public LinearLayout dataLayout;
    public ProgressBar progressBar;
    public AppPreferences prefHelper;
    public AppUtils progressHelper;
    public GatekeeperApi apiService;
    /**
     * Comes from the "flg" extra and picks the flow in almost every method. Each check calls
     * equalsIgnoreCase on it, so the launching intent has to supply it.
     */
    public String flag;
    /**
     * Comma-separated unit ids from the "unitId" extra. When present with userIds, each entry
     * pairs by position with the user id at the same index.
     */
    public String unitIds;
    /**
     * Comma-separated user ids from the "userId" extra. In the multi-select flows returnSelection
     * rewrites it to the current picks with a trailing comma, such as "7,9,". The member dialog
     * reads it to pre-check members.
     */
    public String userIds;
    /**
     * Rebuilt by returnSelection in the multi-select flows. Each id is followed by a comma, so it
     * reads like "7,9,". tvOk splits it on commas.
     */
    public StringBuilder selectedIds = new StringBuilder();
    /**
     * Built in step with selectedIds. It holds one "block-unit" label per picked id, each followed
     * by a comma, so a label repeats when two members of one unit are picked.
     */
    public StringBuilder selectedNames = new StringBuilder();
    /**
     * One entry per user id. isSelected true means picked and false means dropped; entries are
     * updated in place rather than removed. Seeded in onCreate from the intent extras.
     */
    public List<SelectedUser> pendingSelections = new ArrayList<>();

    // in-memory tracking for confirmations & selection management
    public final List<String> selectedUserIds = new ArrayList<>();

    /**
     * Delivery cab uses this to tell whether any member is still picked, and to find a member's
     * approval in selectedDefaultIds.
     */
    public final List<String> selectedUnitUserIds = new ArrayList<>();
    /**
     * These are per-flag lists of approval values, kept at the same index as the matching entry in
     * selectedUserIds (selectedDefaultIds as the one in selectedUnitUserIds).
     */
    public final List<String> selectedVisitorIds = new ArrayList<>();
    /**
     * Only the delivery cab flow appends to it, and updateSelection clears it whenever
     * selectedUnitUserIds is empty.
     */
    public final List<String> selectedDefaultIds = new ArrayList<>();
    /**
     * Holds approval values for the daily visitor flag, one per id in selectedUserIds.
     */
    public final List<String> selectedDeliveryIds = new ArrayList<>();
    /**
     * Holds approval values for the resource flag, one per id in selectedUserIds.
     */
    public final List<String> selectedResourceIds = new ArrayList<>();

    // ---------- lifecycle ----------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_member);

        // Everything after this lookup block assumes these views exist in activity_select_member.
        dataLayout = findViewById(R.id.lin_data);
        blockPicker = findViewById(R.id.memberFragmentWing_picker);
        memberList = findViewById(R.id.recy_member);
        progressBar = findViewById(R.id.ps_bar);
        okView = findViewById(R.id.tv_ok);
        backButton = findViewById(R.id.iv_back);
        searchEditText = findViewById(R.id.spEditText);
        userTypeList = findViewById(R.id.recy_user_type);

        prefHelper = new AppPreferences(this);
        progressHelper = new AppUtils(this);

        // Built from the base URL and key in preferences, so every request on this screen goes to
        // the server configured there.
        apiService = ApiClient.create(GatekeeperApi.class, prefHelper.getFullBaseUrl(), prefHelper.getKey());

        // The data area stays hidden and the spinner stays up until handleAllDetails succeeds. OK
        // stays hidden until returnSelection finds a picked entry.
        dataLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        okView.setVisibility(View.GONE);

        // The member-type list scrolls horizontally. Its adapter is attached later in
        // handleAllDetails.
        userTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        Bundle b = getIntent().getExtras();
        resultIntent = new Intent();
        System.gc();
        if (b != null) {
            flag = b.getString("flg");
            userIds = b.getString("userId");
            unitIds = b.getString("unitId");
            // With both extras present, user and unit ids pair by index, so userId "7,9" with
            // unitId "3,4" gives (7,3) and (9,4). unitId must list at least as many entries as
            // userId, or unitidsArr[i] throws.
            if (unitIds != null && unitIds.trim().length() > 0 && userIds != null && userIds.trim().length() > 0) {
                if (userIds != null && userIds.trim().length() > 0) {
                    // A single user id is paired with the whole unitId string as it arrived.
                    if (!userIds.contains(",")) {
                        SelectedUser item = new SelectedUser();
                        item.setUserId(userIds);
                        item.setUnitId(unitIds);
                        item.setSelected(true);
                        pendingSelections.add(item);
                    } else {
                        String[] ids = userIds.split(",");
                        String[] unitidsArr = unitIds.split(",");
                        // Blank user ids are skipped, but i still advances, so later pairs keep
                        // their positions.
                        for (int i = 0; i < ids.length; i++) {
                            if (ids[i] != null && ids[i].trim().length() > 0) {
                                SelectedUser item = new SelectedUser();
                                item.setUserId(ids[i]);
                                item.setUnitId(unitidsArr[i]);
                                item.setSelected(true);
                                pendingSelections.add(item);
                            }
                        }
                    }
                }
            } else {
                // Without unit ids the entries have no unit, so showUnitsForBlock marks no unit as
                // added for them.
                if (userIds != null && userIds.trim().length() > 0) {
                    if (userIds.contains(",")) {
                        String[] ids = userIds.split(",");
                        // A value such as "7,,9" yields entries for 7 and 9 only, because blank
                        // pieces are dropped.
                        for (String s : ids) {
                            if (s != null && s.trim().length() > 0) {
                                SelectedUser item = new SelectedUser();
                                item.setUserId(s);
                                item.setSelected(true);
                                pendingSelections.add(item);
                            }
                        }
                    } else {
                        SelectedUser item = new SelectedUser();
                        item.setUserId(userIds);
                        item.setSelected(true);
                        pendingSelections.add(item);
                    }
                }
            }
        }

        // load data & search
        loadAllDetails();
        runSearch();

        // listeners
        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Leaves without setting a result here. A result that returnSelection already set
                // is still delivered by finish().
                finish();
            }
        });
        // The hint text comes from the localized strings held in preferences under "search".
        searchEditText.setHint(prefHelper.getJsonValue("search"));
        searchEditText.setIconVisibility(this, false, true);
        okView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only reachable in the multi-select flows, since OK is shown nowhere else.
                tvOk();
            }
        });
    }

    public void tvOk() {
        // String.split drops trailing empty strings, so "7,9,7," gives ["7","9","7"]. The set then
        // holds {7,9}.
        String[] userNames = selectedIds.toString().split(",");
        Set<String> uniqueWords = new HashSet<>(Arrays.asList(userNames));
        StringBuilder sbUserId = new StringBuilder();
        // Rebuilds in HashSet iteration order, not pick order, adding a comma after each id;
        // removeTrailingComma later strips the last one.
        for (String word : uniqueWords) {
            if (sbUserId.toString().equalsIgnoreCase("")) {
                sbUserId = new StringBuilder(word + ",");
            } else {
                sbUserId.append(word);
                sbUserId.append(",");
            }
        }
        // Labels are deduplicated on their own, so two members of one unit give one label while
        // both ids remain.
        String[] unitNames = selectedNames.toString().split(",");
        Set<String> uniqueName = new HashSet<>(Arrays.asList(unitNames));
        StringBuilder sbName = new StringBuilder();
        for (String name : uniqueName) {
            if (sbName.toString().equalsIgnoreCase("")) {
                sbName = new StringBuilder(name + ",");
            } else {
                sbName.append(name);
                sbName.append(",");
            }
        }
        // With nothing picked, selectedNames is empty and split yields [""]. The set is {""},
        // sbName becomes ",", and the validation toast appears instead of a result.
        if (!sbName.toString().equalsIgnoreCase(",")) {
            resultIntent.putExtra("userId", removeTrailingComma(sbUserId.toString()));
            resultIntent.putExtra("userList", removeTrailingComma(sbName.toString()));
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            AppUtils.showCustomToast(SelectMemberActivity.this, prefHelper.getJsonValue("select_unit_validation") + "", AppConstants.TOAST_WARNING);
        }
    }

    // ---------- UI setup & logic ----------
    public final void setupPicker() {
        // Runs after every successful details response and creates a fresh adapter over the
        // current blocks.
        blockAdapter = new WingMemberBlockAdapter(blocks, this);
        blockPicker.setSlideOnFling(true);
        blockPicker.setAdapter(blockAdapter);

        // A direct tap on a block goes through onBlockSelected. Swiping is handled by
        // onCurrentItemChanged.
        blockAdapter.setBlockClickListener(new WingMemberBlockAdapter.OnBlockClickListener() {
            @Override
            public void onBlockClick(String blockId, String blockName, int position, WingMemberBlockAdapter.ViewHolder holder) {
                onBlockSelected(blockId, blockName, position, holder);
            }
        });

        // This activity is registered for both scroll-state and item-change events, so
        // onScrollStart and onCurrentItemChanged below run for this carousel.
        blockPicker.addScrollStateChangeListener(this);
        blockPicker.addOnItemChangedListener(this);
        blockPicker.setItemTransitionTimeMillis(100);
        // Items away from the center shrink to 80 percent of their size.
        blockPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
    }

    private void onBlockSelected(String blockId, String blockName, int position, WingMemberBlockAdapter.ViewHolder holder) {
        // Scrolls first, then redraws every holder and restyles the tapped one. If the current
        // item changes, onCurrentItemChanged also runs showUnitsForBlock for this block.
        blockPicker.smoothScrollToPosition(position);
        blockAdapter.notifyDataSetChanged();
        holder.applySelectedStyle();
        showUnitsForBlock(blockId, blockName);
    }

    public final void showUnitsForBlock(String blockId, String blockName) {
        // Floors belong to the block when their block id matches blockId, ignoring case.
        List<fastDataFloorResponce.Floor> blockFloors = new ArrayList<>();
        if (floors != null && floors.size() > 0) {
            for (int i = 0; i < floors.size(); i++) {
                if (floors.get(i).getBlockId().equalsIgnoreCase(blockId)) {
                    blockFloors.add(floors.get(i));
                }
            }
            // update/create adapter
            if (floorUnitAdapter != null) {
                floorUnitAdapter.setFloors(blockFloors);
            } else {
                memberList.setLayoutManager(new LinearLayoutManager(SelectMemberActivity.this));
                // units must already be loaded whenever floors are, because this loop does not
                // check it for null.
                for (fastDataUnitMemberResponce.Unit unit : units) {
                    for (SelectedUser item : pendingSelections) {
                        if (item.getUnitId() != null && item.getUnitId().equalsIgnoreCase(unit.getUnitId())) {
                            unit.setAdd(true);
                        }
                    }
                }
                floorUnitAdapter = new FloorAdapter(this, blockFloors, units);
                memberList.setAdapter(floorUnitAdapter);
            }
            memberList.setVisibility(View.VISIBLE);
        } else {
            // The adapter is kept when a block has no floors. Only the list is hidden.
            memberList.setVisibility(View.GONE);
        }

        // set listener for unit selection
        if (floorUnitAdapter == null) {
            return;
        }
        // The listener is replaced on each call so that unit taps carry the block currently shown.
        floorUnitAdapter.setListener(new FloorAdapter.FloorClickListener() {
            @Override
            public void onUnitClick(int unitPosition, fastDataFloorResponce.Floor floor, int floorPosition, fastDataUnitMemberResponce.Unit unit) {
                onUnitSelected(blockId, blockName, unitPosition, floor, floorPosition, unit);
            }
        });
    }

    private void onUnitSelected(String blockId, String blockName, int unitPosition, fastDataFloorResponce.Floor floor, int floorPosition, fastDataUnitMemberResponce.Unit unit) {
        // The loading indicator is hidden in handleUnitSelected or in onError below.
        progressHelper.showLoading();
        // single unit member endpoint
        apiService.fetchUnitMembers("getMembers",
                prefHelper.getSecondaryCode(),
                unit.getUnitId(),
                blockId,
                floor.getFloorId(),
                unit.getUserType(),
                unit.getUserType(),
                prefHelper.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<UnitMemberResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            progressHelper.hideLoading();
                            AppUtils.showCustomToast(SelectMemberActivity.this, "" + e.getLocalizedMessage(), AppConstants.TOAST_ERROR);
                        });
                    }

                    @Override
                    public void onNext(UnitMemberResponse baseResponse) {
                        // unit, blockId, blockName and floor are captured from the tap, so the
                        // response is handled against the unit that was tapped.
                        runOnUiThread(() -> handleUnitSelected(unit, baseResponse, blockId, blockName, floor));
                    }
                });
    }

    private void handleUnitSelected(fastDataUnitMemberResponce.Unit unit, UnitMemberResponse response, String blockId, String blockName, fastDataFloorResponce.Floor floor) {
        // Status "1", "2" or "3" always goes on. "0" goes on only when preferences allow empty
        // entry, which handleAllDetails stores. Any other status shows an error toast.
        if (unit.getUnitStatus().equalsIgnoreCase("1")
                || unit.getUnitStatus().equalsIgnoreCase("3")
                || unit.getUnitStatus().equalsIgnoreCase("2")
                || (unit.getUnitStatus().equalsIgnoreCase("0") && prefHelper.isEmptyEntryAllowed())) {
            progressHelper.hideLoading();
            // For a unit with status 1, 2 or 3 and a response other than "200", the loading
            // indicator is hidden and nothing else happens.
            if (response != null && response.getStatus().equalsIgnoreCase("200")) {
                // clear selectedUserIds at start for single unit selection
                selectedUserIds.clear();
                // A unit with exactly one member skips the dialog.
                if (response.getUsers().size() == 1) {
                    // A unit already marked added is toggled off: its member is returned with
                    // isRemove false and the unit mark is cleared. In single-result flows
                    // returnSelection finishes the screen either way.
                    if (unit.isAdd()) {
                        selectedUserIds.clear();
                        returnSelection(response.getUsers().get(0).getBlockId(), blockName, response.getUsers().get(0).getFloorId(), "", response.getUsers().get(0).getUnitId(), response.getUsers().get(0).getUnitName(), response.getUsers().get(0).getUserId(), false);
                        if (floorUnitAdapter != null) {
                            setUnitAddFlag(units, response.getUsers().get(0).getUnitId(), false);
                        }
                    } else {
                        // Each flag reads its own approval field. Only the delivery cab flow
                        // checks it through updateSelection before returning the member.
                        String approvalFlag;
                        boolean deliveryApproval = false;
                        if (flag.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {
                            approvalFlag = response.getUsers().get(0).getDeliveryCabApproval();
                            deliveryApproval = true;
                        } else if (flag.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
                            approvalFlag = response.getUsers().get(0).getResource_approval();
                        } else if (flag.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)) {
                            approvalFlag = response.getUsers().get(0).getDaily_visitor_approval();
                        } else if (flag.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE)) {
                            approvalFlag = response.getUsers().get(0).getChild_gate_approval();
                        } else {
                            approvalFlag = response.getUsers().get(0).getVisitorApproved();
                        }

                        if (deliveryApproval) {
                            boolean shouldContinue = updateSelection(true, response.getUsers().get(0).getUserId(), approvalFlag);
                            // A member rejected by updateSelection returns nothing, and the toast
                            // there explains why. So does a null approval value.
                            if (shouldContinue && approvalFlag != null) {
                                returnSelection(response.getUsers().get(0).getBlockId(), blockName,
                                        response.getUsers().get(0).getFloorId(), "",
                                        response.getUsers().get(0).getUnitId(),
                                        response.getUsers().get(0).getUnitName(),
                                        response.getUsers().get(0).getUserId(), true);
                                if (floorUnitAdapter != null) {
                                    setUnitAddFlag(units, response.getUsers().get(0).getUnitId(), true);
                                }
                            }
                        } else {
                            returnSelection(response.getUsers().get(0).getBlockId(), blockName,
                                    response.getUsers().get(0).getFloorId(), "",
                                    response.getUsers().get(0).getUnitId(),
                                    response.getUsers().get(0).getUnitName(),
                                    response.getUsers().get(0).getUserId(), true);
                            if (floorUnitAdapter != null) {
                                setUnitAddFlag(units, response.getUsers().get(0).getUnitId(), true);
                            }
                        }
                    }
                } else {
                    // The dialog cannot be dismissed by back or by touching outside, so only Add
                    // or Cancel closes it.
                    final Dialog dialog = new Dialog(SelectMemberActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.select_single_user_dialog);
                    dialog.setCancelable(false);

                    RecyclerView dialogMemberList = dialog.findViewById(R.id.member_list);
                    Button btnDone = dialog.findViewById(R.id.done_btn);
                    Button btnCancel = dialog.findViewById(R.id.cancel_bt);
                    TextView dialogTxtTitle = dialog.findViewById(R.id.txt_titile);
                    LinearLayout dialogLllInfo = dialog.findViewById(R.id.llInfo);
                    TextView dOnTv = dialog.findViewById(R.id.txt_on);
                    TextView dOffTv = dialog.findViewById(R.id.txt_off);

                    // The info row stays hidden for parcel, resource and daily visitor and is
                    // shown for visitor. The title set in these branches is replaced right after
                    // by "select_member".
                    if (flag.equalsIgnoreCase(AppConstants.FLAG_PARCEL) || flag.equalsIgnoreCase(AppConstants.FLAG_RESOURCE) || flag.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)) {
                        dialogTxtTitle.setText(prefHelper.getJsonValue("select_member_for_parcel") + "");
                        dialogLllInfo.setVisibility(View.GONE);
                    } else if (flag.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {
                        dialogTxtTitle.setText(prefHelper.getJsonValue("select_member") + "");
                        dialogLllInfo.setVisibility(View.VISIBLE);
                    }
                    dialogTxtTitle.setText(prefHelper.getJsonValue("select_member") + "");
                    btnDone.setText(prefHelper.getJsonValue("add") + "");
                    btnCancel.setText(prefHelper.getJsonValue("cancel") + "");
                    dOnTv.setText(prefHelper.getJsonValue("approval_not_required") + "");
                    dOffTv.setText(prefHelper.getJsonValue("approval_required") + "");

                    dialogMemberList.setHasFixedSize(true);
                    // Members are laid out three per row.
                    dialogMemberList.setLayoutManager(new GridLayoutManager(SelectMemberActivity.this, 3));
                    // Members that the caller already passed in start checked. With userIds "7,9,"
                    // the split gives 7 and 9, and for each one the first member with a matching
                    // id is marked clicked.
                    if (userIds != null && userIds.trim().length() > 0) {
                        if (userIds.contains(",")) {
                            String[] ids = userIds.split(",");
                            for (String s : ids) {
                                for (int i = 0; i < response.getUsers().size(); i++) {
                                    if (s.trim().equalsIgnoreCase(response.getUsers().get(i).getUserId())) {
                                        response.getUsers().get(i).setClicked(true);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With a single id, every member's clicked flag is set: true for the
                            // match and false for the rest.
                            for (int i = 0; i < response.getUsers().size(); i++) {
                                if (userIds != null)
                                    response.getUsers().get(i).setClicked(userIds.trim().equalsIgnoreCase(response.getUsers().get(i).getUserId()));
                            }
                        }
                    }
                    // The adapter receives the live selectedUserIds list, which updateSelection
                    // and removeSelectedUser change as members are toggled.
                    SelectSingleMemberAdapter memberAdapter = new SelectSingleMemberAdapter(SelectMemberActivity.this, response.getUsers(), selectedUserIds, flag);
                    dialogMemberList.setAdapter(memberAdapter);

                    memberAdapter.setListener(new SelectSingleMemberAdapter.MemberSelectListener() {
                        @Override
                        public void onMemberSelected(int position, String userId, boolean flagged, String resourceApproval) {
                            handleSingleSelection(response, memberAdapter, position, userId, flagged, resourceApproval);
                        }
                    });

                    // Cancel undoes the picks for this unit's members, and Done hands them to
                    // handleConfirm.
                    btnCancel.setOnClickListener(view -> clearDialogSelection(response, dialog, view));
                    btnDone.setOnClickListener(view -> handleConfirm(response, blockId, blockName, floor, unit, dialog, view));
                    dialog.show();
                }
            } else if (unit.getUnitStatus().equalsIgnoreCase("0")) {
                returnSelection(blockId, blockName, floor.getFloorId(), floor.getFloorName(), unit.getUnitId(), unit.getUnitName(), "", true);
            }
        } else {
            progressHelper.hideLoading();
            AppUtils.showCustomToast(SelectMemberActivity.this, "" + (unit.getUnitStatus().equalsIgnoreCase("5") ? prefHelper.getJsonValue("selected_unit_is_closed") : prefHelper.getJsonValue("selected_unit_is_empty")), AppConstants.TOAST_ERROR);
        }
    }

    // called when a member checkbox in dialog is toggled
    private void handleSingleSelection(UnitMemberResponse response, SelectSingleMemberAdapter adapter, int position, String userId, boolean flagged, String extra) {
        // A rejected pick leaves the adapter as it was, so the checkbox state is not redrawn from
        // the model.
        boolean ok = updateSelection(flagged, userId, extra);
        if (ok) {
            if (flagged) {
                // Child gate keeps one member: every clicked and added flag in this response is
                // reset before the new member is marked.
                if (flag.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE)) {
                    // clear previously checked users when selecting single user
                    clearUsersClicked(response);
                }
                response.getUsers().get(position).setClicked(true);
            }
            adapter.refresh();
        }
    }

    // deselect this unit's members on cancel in dialog
    private void clearDialogSelection(UnitMemberResponse response, Dialog dialog, View view) {
        // Removes each member of this unit from the tracking lists. pendingSelections and the
        // unit's added mark are left as they were.
        for (UnitMemberResponse.User s : response.getUsers()) {
            removeSelectedUser(s.getUserId());
        }
        dialog.dismiss();
    }

    private void handleConfirm(UnitMemberResponse response, String blockId, String blockName, fastDataFloorResponce.Floor floor, fastDataUnitMemberResponce.Unit unit, Dialog dialog, View view) {

        // In the three multi-select flows, Add with nothing picked drops the whole unit. The
        // others require at least one pick.
        if (flag.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)
                || flag.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)
                || flag.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
            // Joins every member id, such as "7,9,11", and returns them with isRemove false, so
            // all of them end up dropped from pendingSelections and the unit loses its added mark.
            if (selectedUserIds.size() <= 0) {
                StringBuilder ids = new StringBuilder();
                for (int j = 0; j < response.getUsers().size(); j++) {
                    if (ids.toString().equalsIgnoreCase("")) {
                        ids = new StringBuilder(response.getUsers().get(j).getUserId());
                    } else {
                        ids.append(",");
                        ids.append(response.getUsers().get(j).getUserId());
                    }
                }
                returnSelection(blockId, blockName, floor.getFloorId(), floor.getFloorName(),
                        unit.getUnitId(), unit.getUnitName(), ids.toString(), false);
                if (floorUnitAdapter != null) {
                    setUnitAddFlag(units, unit.getUnitId(), false);
                }
            } else {
                StringBuilder ids = new StringBuilder();
                boolean notFlag = true;
                // For each pick, every member of the unit is returned as picked or dropped. With
                // picks 7 and 9 out of 7, 9 and 11, the second pass marks 7 dropped again; the
                // final call with "7,9" and true restores both, leaving 11 dropped.
                for (int i = 0; i < selectedUserIds.size(); i++) {
                    if (ids.toString().equalsIgnoreCase("")) {
                        ids = new StringBuilder(selectedUserIds.get(i));
                    } else {
                        ids.append(",");
                        ids.append(selectedUserIds.get(i));
                    }
                    for (UnitMemberResponse.User user : response.getUsers()) {
                        if (user.getUserId().equalsIgnoreCase(selectedUserIds.get(i))) {
                            returnSelection(blockId, blockName, floor.getFloorId(),
                                    floor.getFloorName(), unit.getUnitId(),
                                    unit.getUnitName(), user.getUserId(), true);
                            notFlag = false;
                        } else {
                            returnSelection(blockId, blockName, floor.getFloorId(), floor.getFloorName(),
                                    unit.getUnitId(), unit.getUnitName(), user.getUserId(), false);
                        }
                    }
                }
                // notFlag stays true only when no pick belongs to this unit's members. The joined
                // ids are then returned as dropped.
                if (notFlag) {
                    if (floorUnitAdapter != null) {
                        setUnitAddFlag(units, unit.getUnitId(), false);
                    }
                    returnSelection(blockId, blockName, floor.getFloorId(),
                            floor.getFloorName(), unit.getUnitId(),
                            unit.getUnitName(), ids.toString(), false);
                } else {
                    if (floorUnitAdapter != null) {
                        setUnitAddFlag(units, unit.getUnitId(), true);
                    }
                    returnSelection(blockId, blockName, floor.getFloorId(),
                            floor.getFloorName(), unit.getUnitId(),
                            unit.getUnitName(), ids.toString(), true);
                }
            }
        } else {
            // Outside the multi-select flows, Add with no pick shows a toast and returns before
            // dismissing, so the dialog stays open.
            if (selectedUserIds.size() <= 0) {
                AppUtils.showCustomToast(SelectMemberActivity.this, prefHelper.getJsonValue("select_member_validation") + "", AppConstants.TOAST_WARNING);
                return;
            } else {
                StringBuilder ids = new StringBuilder();
                boolean notFlag = true;
                // Only picks that are members of this unit are joined. Picks 7 and 12 with members
                // 7 and 9 give "7".
                for (int j = 0; j < selectedUserIds.size(); j++) {
                    for (UnitMemberResponse.User user : response.getUsers()) {
                        if (user.getUserId().equalsIgnoreCase(selectedUserIds.get(j))) {
                            if (ids.toString().equalsIgnoreCase("")) {
                                ids = new StringBuilder(selectedUserIds.get(j));
                            } else {
                                ids.append(",");
                                ids.append(selectedUserIds.get(j));
                            }
                            notFlag = false;
                        }
                    }
                }
                // With no matching pick, ids is empty and returnSelection takes its unit-only
                // path, returning the unit with an empty userId.
                if (notFlag) {
                    if (floorUnitAdapter != null) {
                        setUnitAddFlag(units, unit.getUnitId(), false);
                    }
                    returnSelection(blockId, blockName, floor.getFloorId(), floor.getFloorName(), unit.getUnitId(), unit.getUnitName(), ids.toString(), false);
                } else {
                    if (floorUnitAdapter != null) {
                        setUnitAddFlag(units, unit.getUnitId(), true);
                    }
                    // In these flows returnSelection finishes the screen, so the dismiss below
                    // runs as the activity closes.
                    returnSelection(blockId, blockName, floor.getFloorId(), floor.getFloorName(), unit.getUnitId(), unit.getUnitName(), ids.toString(), true);
                }
            }
        }
        dialog.dismiss();
    }

    // ---------- selection helpers ----------
    // returns false when the selection is rejected so caller can stop processing
    public final boolean updateSelection(boolean checked, String userId, String extra) {
        // Delivery cab keeps three lists in step: selectedUserIds, selectedUnitUserIds and
        // selectedDefaultIds, all appended together.
        if (flag.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {
            if (checked) {
                // Once every earlier pick is removed, leftover approval values are dropped so they
                // cannot block a fresh start.
                if (selectedUnitUserIds.size() == 0) {
                    selectedDefaultIds.clear();
                }
                // A rejected pick adds nothing to any list and returns false, so callers skip
                // returnSelection.
                if (isSelectionBlocked(userId, extra)) {
                    StringBuilder message = new StringBuilder();
                    AppUtils.showCustomToast(SelectMemberActivity.this, message.append("").append(prefHelper.getJsonValue("not_possible")).toString(), AppConstants.TOAST_ERROR);
                    return false;
                }
                selectedUserIds.add(userId);
                selectedUnitUserIds.add(userId);
                selectedDefaultIds.add(extra);
            } else {
                removeSelectedUser(userId);
            }
            return true;
        } else if (flag.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)) {
            // Daily visitor accepts every pick without a blocking check and records the approval
            // value in selectedDeliveryIds.
            if (checked) {
                Log.e("## delivery Boy :", "true");
                selectedUserIds.add(userId);
                selectedDeliveryIds.add(extra);
            } else {
                removeSelectedUser(userId);
            }
            return true;
        } else if (flag.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE)) {
            // Child gate keeps a single id in selectedUserIds by clearing it before each add.
            if (checked) {
                selectedUserIds.clear();
                selectedUserIds.add(userId);
                selectedVisitorIds.add(extra);
            } else {
                removeSelectedUser(userId);
            }
            return true;
        } else if (flag.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
            // Resource accepts every pick without a blocking check.
            if (checked) {
                selectedUserIds.add(userId);
                selectedResourceIds.add(extra);
            } else {
                removeSelectedUser(userId);
            }
            return true;
        } else {
            // generic single selection for other flows
            if (checked) {
                // Visitor allows several picks, subject to the approval check. Every other flag
                // keeps only the newest id.
                if (flag.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {
                    if (isSelectionBlocked(userId, extra)) {
                        StringBuilder message = new StringBuilder();
                        AppUtils.showCustomToast(SelectMemberActivity.this, message.append("").append(prefHelper.getJsonValue("not_possible")).toString(), AppConstants.TOAST_ERROR);
                        return false;
                    }
                } else {
                    selectedUserIds.clear();
                }
                selectedUserIds.add(userId);
                selectedVisitorIds.add(extra);
            } else {
                // Unchecking always succeeds. An id that was never picked changes nothing.
                removeSelectedUser(userId);
            }
            return true;
        }
    }

    // true when the member cannot be added next to the approval types already picked
    public final boolean isSelectionBlocked(String userId, String approval) {
        // An id already in selectedUserIds skips every check and reaches the final return true, so
        // picking the same member twice is refused.
        if (!this.selectedUserIds.contains(userId)) {
            List<String> list;
            if (this.flag.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {
                // Visitor allows a pick when the list is empty or when its approval value is
                // already present. With ["1"], approval "1" is allowed and "0" is refused. Any mix
                // of values is blocked.
                if (this.selectedVisitorIds.size() <= 0 || approval.equalsIgnoreCase("0") && this.selectedVisitorIds.contains("0")
                        || approval.equalsIgnoreCase("1") && this.selectedVisitorIds.contains("1")) {
                    return false;
                }
                if (approval.equalsIgnoreCase("0") && this.selectedVisitorIds.contains("1") || !approval.equalsIgnoreCase("1")) {
                    return true;
                }
                list = this.selectedVisitorIds;
            } else if (this.flag.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)) {
                // Daily visitor follows the same rule as visitor, using selectedDeliveryIds.
                if (this.selectedDeliveryIds.size() <= 0 || approval.equalsIgnoreCase("0") && this.selectedDeliveryIds.contains("0")
                        || approval.equalsIgnoreCase("1") && this.selectedDeliveryIds.contains("1")) {
                    return false;
                }
                if (approval.equalsIgnoreCase("0") && this.selectedDeliveryIds.contains("1") || !approval.equalsIgnoreCase("1")) {
                    return true;
                }
                list = this.selectedDeliveryIds;
            } else if (this.flag.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {
                // Delivery cab allows any first pick, and after that only "0" when "0" is already
                // present. With ["0"], "0" passes and "1" is refused; with ["1"], even another "1"
                // is refused. This comparison also tolerates a null approval.
                if (this.selectedDefaultIds.size() <= 0 || "0".equalsIgnoreCase(approval) && this.selectedDefaultIds.contains("0")) {
                    return false;
                }
                if ("1".equalsIgnoreCase(approval) && this.selectedDefaultIds.contains("1")
                        || "0".equalsIgnoreCase(approval) && this.selectedDefaultIds.contains("1")
                        || !"1".equalsIgnoreCase(approval)) {
                    return true;
                }
                list = this.selectedDefaultIds;
            } else if (this.flag.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
                // Resource follows the delivery cab rule, using selectedResourceIds.
                if (this.selectedResourceIds.size() <= 0 || approval.equalsIgnoreCase("0") && this.selectedResourceIds.contains("0")) {
                    return false;
                }
                if (approval.equalsIgnoreCase("1") && this.selectedResourceIds.contains("1")
                        || approval.equalsIgnoreCase("0") && this.selectedResourceIds.contains("1")
                        || !approval.equalsIgnoreCase("1")) {
                    return true;
                }
                list = this.selectedResourceIds;
            } else {
                // All other flags follow the same rule, using selectedDefaultIds. A null approval
                // throws here once the list is non-empty.
                if (this.selectedDefaultIds.size() <= 0 || approval.equalsIgnoreCase("0") && this.selectedDefaultIds.contains("0")) {
                    return false;
                }
                if (approval.equalsIgnoreCase("1") && this.selectedDefaultIds.contains("1")
                        || approval.equalsIgnoreCase("0") && this.selectedDefaultIds.contains("1")
                        || !approval.equalsIgnoreCase("1")) {
                    return true;
                }
                list = this.selectedDefaultIds;
            }
            list.contains("0");
        }
        // Reached for an already-picked id and for every combination not allowed above.
        return true;
    }

    /**
     * Resets both the clicked and the added flag on every member of the response.
     */
    public final void clearUsersClicked(UnitMemberResponse response) {
        for (UnitMemberResponse.User user : response.getUsers()) {
            user.setClicked(false);
            user.setAdd(false);
        }
    }

    /**
     * The index is read before anything is removed so the approval value at the same position can
     * be dropped with the user (for selectedDefaultIds, its position in selectedUnitUserIds).
     * Visitor, daily visitor and resource use their own lists, and delivery cab and every other
     * flag fall to selectedDefaultIds. An id not in selectedUserIds changes nothing.
     */
    public void removeSelectedUser(String id) {
        int index = selectedUserIds.indexOf(id);
        // selectedDefaultIds is appended in step with selectedUnitUserIds, which a unit tap does
        // not clear, so its position is read there.
        int unitIndex = selectedUnitUserIds.indexOf(id);
        // Drops the first matching id from selectedUnitUserIds, whatever the flag.
        selectedUnitUserIds.remove(id);
        Log.e("###", "RemoveData: " + index);
        // Example: with selectedUserIds [7,9] and selectedVisitorIds ["0","0"], removing 9 drops
        // index 1 from both. The approval list must be at least as long as selectedUserIds, or
        // remove(index) throws.
        if (index > -1) {
            selectedUserIds.remove(index);
            if (flag.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {
                if (selectedVisitorIds != null && selectedVisitorIds.size() > 0) {
                    selectedVisitorIds.remove(index);
                }
            } else if (flag.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)) {
                if (selectedDeliveryIds != null && selectedDeliveryIds.size() > 0) {
                    selectedDeliveryIds.remove(index);
                }
            } else if (flag.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
                if (selectedResourceIds != null && selectedResourceIds.size() > 0) {
                    selectedResourceIds.remove(index);
                }
            } else if (selectedDefaultIds != null && unitIndex > -1 && selectedDefaultIds.size() > unitIndex) {
                selectedDefaultIds.remove(unitIndex);
            }
        }
    }

    // ---------- search ----------
    public final void setupSearchView() {
        // The popup gets a white background and an elevation of 6. MemberSearchPresenter supplies
        // its rows.
        ColorDrawable background = new ColorDrawable(Color.WHITE);
        MemberSearchPresenter functions = new MemberSearchPresenter(this);

        AutocompleteCallback<ChatMemberListResponse.Member> listener = new AutocompleteCallback<ChatMemberListResponse.Member>() {
            @Override
            public void onPopupVisibilityChanged(boolean visible) {
            }

            @Override
            public boolean onPopupItemClicked(Editable editable, ChatMemberListResponse.Member member) {
                // Clears the typed text and hides the keyboard before the picked member is
                // applied.
                editable.clear();
                SelectMemberActivity.this.searchEditText.clearFocus();
                AppUtils.hideKeyboard(SelectMemberActivity.this);
                AppUtils.hideKeyboardFromView(SelectMemberActivity.this, SelectMemberActivity.this.searchEditText);
                // Uses the same per-flag approval choice as a single-member unit. Here the block
                // and floor names come from the member itself.
                String approvalFlag;
                boolean deliveryApproval = false;
                if (flag.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {
                    approvalFlag = member.getDeliveryCabApproval();
                    deliveryApproval = true;
                } else if (flag.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
                    approvalFlag = member.getResourceApproval();
                } else if (flag.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)) {
                    approvalFlag = member.getDailyVisitorApproval();
                } else if (flag.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE)) {
                    approvalFlag = member.getChildGateApproval();
                } else {
                    approvalFlag = member.getVisitorApproved();
                }
                if (deliveryApproval) {
                    // As in handleUnitSelected, only delivery cab is checked, and a rejected or
                    // null-approval member returns nothing.
                    boolean shouldContinue = updateSelection(true, member.getUserId(), approvalFlag);
                    if (shouldContinue && approvalFlag != null) {
                        returnSelection(member.getBlockId(), member.getBlockName(), member.getFloorId(), member.getFloorName(), member.getUnitId(), member.getUnitName(), member.getUserId(), true);
                        if (floorUnitAdapter != null) {
                            setUnitAddFlag(units, member.getUnitId(), true);
                        }
                    }
                } else {
                    returnSelection(member.getBlockId(), member.getBlockName(), member.getFloorId(), member.getFloorName(), member.getUnitId(), member.getUnitName(), member.getUserId(), true);
                    if (floorUnitAdapter != null) {
                        setUnitAddFlag(units, member.getUnitId(), true);
                    }
                }
                return true;
            }
        };

        // Rebuilt each time searchMembers finishes, whether the request succeeded or failed.
        Autocomplete.<ChatMemberListResponse.Member>on(searchEditText.getEditText()).with(6.0f).with(background).with(functions).with(listener).build();
    }

    /**
     * Drops the last character whether or not it is a comma. "7,9," becomes "7,9", while null and
     * "" come back unchanged.
     */
    public String removeTrailingComma(String input) {
        if (input != null && input.length() > 0) {
            input = input.substring(0, input.length() - 1);
        }
        return input;
    }

    // ---------- network calls ----------
    public final void loadAllDetails() {
        // Loads blocks, floors, units and screen settings in one call, scoped by the company and
        // access block stored in preferences.
        apiService.fetchAllDetails("getAllDetails",
                prefHelper.getSecondaryCode(),
                prefHelper.getCompanyId(),
                prefHelper.getCompanyId(),
                prefHelper.getLanguageId(),
                prefHelper.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<AllResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    // On error the progress bar is hidden and the data layout stays hidden.
                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            progressBar.setVisibility(View.GONE);
                            AppUtils.showCustomToast(SelectMemberActivity.this, "" + e.getLocalizedMessage(), AppConstants.TOAST_ERROR);
                        });
                    }

                    @Override
                    public void onNext(AllResponse baseResponse) {
                        // The response is handled on the UI thread, since it updates views and the
                        // picker.
                        runOnUiThread(() -> handleAllDetails(baseResponse));
                    }
                });
    }

    private void handleAllDetails(AllResponse baseResponse) {
        // A response other than "200" changes nothing, so the spinner stays up and the data area
        // stays hidden.
        if (baseResponse != null && baseResponse.getStatus().equalsIgnoreCase("200")) {
            dataLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            if (baseResponse.getBlock() != null) blocks = baseResponse.getBlock();
            if (baseResponse.getFloor() != null) floors = baseResponse.getFloor();
            if (baseResponse.getUnits() != null) units = baseResponse.getUnits();

            // Empty-unit entry is turned off for parcel, child gate, daily visitor and resource.
            // Other flags take the server value. The value is kept in preferences and read again
            // by handleUnitSelected.
            if (flag.equalsIgnoreCase(AppConstants.FLAG_PARCEL) || flag.equalsIgnoreCase(AppConstants.FLAG_CHILD_GATE) || flag.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR) || flag.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
                prefHelper.setEmptyEntryAllowed(false);
            } else {
                if (baseResponse.getEmptyAllowVisitor() != null) {
                    prefHelper.setEmptyEntryAllowed(baseResponse.getEmptyAllowVisitor());
                }
            }

            // Leaves the list's visibility unchanged when the server sends no value.
            if (baseResponse.getHideUserType() != null) {
                if (baseResponse.getHideUserType()) userTypeList.setVisibility(View.GONE);
                else userTypeList.setVisibility(View.VISIBLE);
            }

            if (baseResponse.getMemberTypes() != null) {
                // The adapter is created once and only given new data after that.
                if (memberTypeAdapter != null) {
                    memberTypeAdapter.setMemberTypes(baseResponse.getMemberTypes());
                } else {
                    memberTypeAdapter = new MemberTypeAdapter(baseResponse.getMemberTypes(), SelectMemberActivity.this);
                    userTypeList.setAdapter(memberTypeAdapter);
                }
            }
            // Built after a successful response even if blocks arrived null, in which case blocks
            // keeps its previous value.
            setupPicker();
        }
    }

    public void runSearch() {
        // Posts the request to the UI thread. The subscription itself runs on the io scheduler.
        runOnUiThread(() -> searchMembers());
    }

    private void searchMembers() {
        // Sends the page number stored in preferences as a string.
        apiService.searchMembers("getMemberSeach",
                prefHelper.getSecondaryCode(), prefHelper.getPageNumber() + "",
                prefHelper.getCompanyId(),
                prefHelper.getLanguageId(),
                prefHelper.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<ChatMemberListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> setupSearchView());
                    }

                    @Override
                    public void onNext(ChatMemberListResponse baseResponse) {
                        runOnUiThread(() -> {
                            // Only a "200" response is stored in preferences, under the response
                            // class name as the key.
                            if (baseResponse != null && baseResponse.getStatus().equalsIgnoreCase("200")) {
                                prefHelper.saveObject(ChatMemberListResponse.class.getName(), baseResponse);
                            }
                            setupSearchView();
                        });
                    }
                });
    }

    // ---------- DiscreteScrollView callbacks ----------
    @Override
    public void onCurrentItemChanged(WingMemberBlockAdapter.ViewHolder selected, int itemPosition) {
        // The holder may be null, so the selected style and the unit list update only when there
        // is one. itemPosition indexes blocks, which must match the adapter's data.
        if (selected != null) {
            selected.applySelectedStyle();
            showUnitsForBlock(blocks.get(itemPosition).getBlockId(), blocks.get(itemPosition).getBlockName());
        }
    }

    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition, WingMemberBlockAdapter.ViewHolder currentHolder, WingMemberBlockAdapter.ViewHolder newHolder) {
    }

    @Override
    public void onScrollEnd(WingMemberBlockAdapter.ViewHolder itemHolder, int adapterPosition) {
    }

    @Override
    public void onScrollStart(WingMemberBlockAdapter.ViewHolder itemHolder, int adapterPosition) {
        // Drops the selected style as soon as a swipe begins. onCurrentItemChanged restores it on
        // the block that ends up centered.
        itemHolder.applyUnselectedStyle();
    }

    /**
     * Only the first unit whose id matches, ignoring case, is changed. floorUnitAdapter must
     * already exist, so every caller checks it first.
     */
    public final void setUnitAddFlag(List<fastDataUnitMemberResponce.Unit> units, String unitId, boolean isAdd) {
        for (fastDataUnitMemberResponce.Unit unit : units) {
            if (unit.getUnitId().equalsIgnoreCase(unitId)) {
                unit.setAdd(isAdd);
                break;
            }
        }
        // The whole list is handed back to the adapter so the added mark is redrawn.
        floorUnitAdapter.setUnits(units);
    }

    /**
     * isRemove becomes each entry's isSelected value, so true marks the id as picked and false
     * marks it as dropped.
     */
    public void returnSelection(String blockId, String blockName, String floorId, String floorName, String unitId, String unitName, String userId, boolean isRemove) {
        resultIntent.putExtra("blockId", blockId);
        resultIntent.putExtra("blockName", blockName);
        resultIntent.putExtra("floorId", floorId);
        resultIntent.putExtra("floorName", floorName);
        resultIntent.putExtra("unitId", unitId);
        resultIntent.putExtra("unitName", unitName);
        // An empty userId returns the unit alone, labelled "block-unit", and the screen finishes.
        if (userId.equalsIgnoreCase("")) {
            resultIntent.putExtra("userId", userId);
            resultIntent.putExtra("userList", blockName + "-" + unitName);
            setResult(Activity.RESULT_OK, resultIntent);
        } else {
            // Seeds a list that was set to null with the given ids. The matching loop below then
            // updates those same entries.
            if (pendingSelections == null) {
                pendingSelections = new ArrayList<>();
                if (userId.contains(",")) {
                    String[] idArr = userId.split(",");
                    for (String id : idArr) {
                        if (id != null && id.trim().length() > 0) {
                            SelectedUser item = new SelectedUser();
                            item.setUserId(id);
                            item.setSelected(isRemove);
                            item.setUnitId(unitId);
                            item.setUnitLabel(blockName + "-" + unitName);
                            pendingSelections.add(item);
                        }
                    }
                } else {
                    SelectedUser item = new SelectedUser();
                    item.setUserId(userId);
                    item.setUnitId(unitId);
                    item.setUnitLabel(blockName + "-" + unitName);
                    item.setSelected(isRemove);
                    pendingSelections.add(item);
                }
            }
            // Updates entries whose id matches any id in userId. Once one matches, pendingFlag is
            // set and unmatched ids are not appended: with entries [7] and userId "7,9", entry 7
            // is updated and 9 is not added.
            boolean pendingFlag = false;
            for (int i = 0; i < pendingSelections.size(); i++) {
                if (userId.contains(",")) {
                    String[] idArr = userId.split(",");
                    for (String id : idArr) {
                        if (id != null && id.trim().length() > 0) {
                            if (pendingSelections.get(i).getUserId().equalsIgnoreCase(id)) {
                                pendingSelections.get(i).setUserId(id);
                                pendingSelections.get(i).setUnitId(unitId);
                                pendingSelections.get(i).setUnitLabel(blockName + "-" + unitName);
                                pendingSelections.get(i).setSelected(isRemove);
                                pendingFlag = true;
                            }
                        }
                    }
                } else {
                    if (pendingSelections.get(i).getUserId().equalsIgnoreCase(userId)) {
                        pendingSelections.get(i).setUserId(userId);
                        pendingSelections.get(i).setUnitId(unitId);
                        pendingSelections.get(i).setUnitLabel(blockName + "-" + unitName);
                        pendingSelections.get(i).setSelected(isRemove);
                        pendingFlag = true;
                    }
                }
            }
            // No entry matched, so every non-blank id becomes a new entry. Blank pieces of "7,,9"
            // are skipped.
            if (!pendingFlag) {
                if (userId.contains(",")) {
                    String[] idArr = userId.split(",");
                    for (String id : idArr) {
                        if (id != null && id.trim().length() > 0) {
                            SelectedUser item = new SelectedUser();
                            item.setUserId(id);
                            item.setUnitId(unitId);
                            item.setUnitLabel(blockName + "-" + unitName);
                            item.setSelected(isRemove);
                            pendingSelections.add(item);
                        }
                    }
                } else {
                    SelectedUser item = new SelectedUser();
                    item.setUserId(userId);
                    item.setUnitId(unitId);
                    item.setUnitLabel(blockName + "-" + unitName);
                    item.setSelected(isRemove);
                    pendingSelections.add(item);
                }
            }
            // OK is shown again below only if at least one entry is still picked.
            okView.setVisibility(View.GONE);
            // Multi-select flows rebuild selectedIds, selectedNames and userIds from the picked
            // entries and return without finishing, so the user keeps choosing until OK.
            if (flag.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB) || flag.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR) || flag.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
                StringBuilder finalString = new StringBuilder();
                selectedIds.setLength(0);
                selectedNames.setLength(0);
                for (SelectedUser item : pendingSelections) {
                    if (item.isSelected) {
                        okView.setVisibility(View.VISIBLE);
                        // An entry counts only if its unit is in units, and its label is taken
                        // from that unit. Entry (7, unit 3) with unit 3 in block A named 101 adds
                        // "7," and "A-101,".
                        for (fastDataUnitMemberResponce.Unit unit : units) {
                            if (unit.getUnitId().equalsIgnoreCase(item.getUnitId())) {
                                finalString.append(item.getUserId()).append(",");
                                selectedIds.append(item.getUserId()).append(",");
                                item.setUnitLabel(unit.getBlockName() + "-" + unit.getUnitName());
                                selectedNames.append(unit.getBlockName()).append("-").append(unit.getUnitName()).append(",");
                            }
                        }
                    }
                }
                userIds = finalString.toString();
                return;
            } else {
                // Other flows return this user and this unit label. finish() below then closes the
                // screen.
                resultIntent.putExtra("userId", userId);
                resultIntent.putExtra("userList", blockName + "-" + unitName);
                setResult(Activity.RESULT_OK, resultIntent);
            }
        }
        finish();
    }
}
