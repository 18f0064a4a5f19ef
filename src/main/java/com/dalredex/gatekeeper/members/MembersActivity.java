/*
 * Loads a housing directory for the current company and lets the user browse it by block, floor
 * and unit, or search for a member. onCreate builds the API client from saved preferences, shows
 * the progress bar, and starts two requests. loadAllDetails stores the blocks, floors and units,
 * then builds the block picker. Picking a block calls loadFloors, which shows that block's floors.
 * The member search request stores its result in preferences and then attaches the autocomplete
 * popup through showSearch. Tapping a unit or a search result opens MemberListBottomSheet, unless
 * its unit status is "0".
 */
package com.dalredex.gatekeeper.members;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.AllResponse;
import com.dalredex.gatekeeper.networkResponce.ChatMemberListResponse;
import com.dalredex.gatekeeper.networkResponce.fastDataBlockResponce;
import com.dalredex.gatekeeper.networkResponce.fastDataFloorResponce;
import com.dalredex.gatekeeper.networkResponce.fastDataUnitMemberResponce;
import com.dalredex.gatekeeper.selectVisitingUser.MemberTypeAdapter;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.SingleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.rx.ResponseSubscriber;

import app.schedulers.RxSchedulers;

import search.MemberSearchPresenter;
import com.otaliastudios.autocomplete.Autocomplete;
import com.otaliastudios.autocomplete.AutocompleteCallback;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

/**
 * Screen with a block picker, the floors and units of the selected block, and a member search
 * field. It registers itself on wingPicker in showWingPicker, and its onCurrentItemChanged and onScrollStart methods style the
 * picker's holders.
 */
public class MembersActivity extends BaseActivity implements DiscreteScrollView.OnItemChangedListener<WingMemberBlockAdapter.ViewHolder>, DiscreteScrollView.ScrollStateChangeListener<WingMemberBlockAdapter.ViewHolder> {

    public LinearLayout dataLayout;
    public ProgressBar progressBar;
    public RecyclerView floorRecycler;
    public ImageView backButton;
    public AppPreferences prefs;
    /**
     * Holds the full floor list for every block; loadFloors filters it by block id on each
     * selection.
     */
    public List<fastDataFloorResponce.Floor> floors;
    /**
     * Passed to the floor adapter only when that adapter is first created.
     */
    public List<fastDataUnitMemberResponce.Unit> units;

    /**
     * Created on the first loadFloors call that finds floors, and reused after that.
     */
    public FloorMemberAdapter floorAdapter;

    /**
     * Indexed by picker position in onCurrentItemChanged, so it must match the list given to
     * wingAdapter.
     */
    public List<fastDataBlockResponce.Block> blocks;

    public GatekeeperApi apiService;
    public SpsEditText searchEditText;
    public MemberTypeAdapter memberTypeAdapter;
    public RecyclerView userTypeRecycler;
    public DiscreteScrollView wingPicker;
    public WingMemberBlockAdapter wingAdapter;


    /**
     * Needs blocks to be set already, so it runs only at the end of a successful loadAllDetails.
     * Each call builds a new adapter and adds this activity as a listener again.
     */
    public final void showWingPicker() {
        wingAdapter = new WingMemberBlockAdapter(blocks, MembersActivity.this);
        wingPicker.setSlideOnFling(true);
        wingPicker.setAdapter(wingAdapter);
        // A tap scrolls the picker to the block and rebinds every item before styling the tapped
        // holder. It loads the floors right away instead of waiting for the scroll to end.
        wingAdapter.setBlockClickListener((blockId, blockName, position, viewHolder) -> {
            wingPicker.smoothScrollToPosition(position);
            wingAdapter.notifyDataSetChanged();
            viewHolder.applySelectedStyle();
            loadFloors(blockId);

        });
        wingPicker.addScrollStateChangeListener(MembersActivity.this);
        wingPicker.addOnItemChangedListener(MembersActivity.this);
        // Items change over in 100 ms, and items away from the centre shrink to 80% of their size.
        wingPicker.setItemTransitionTimeMillis(100);
        wingPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f).build());
    }

    /**
     * Matching ignores case. For example, with floors whose block ids are "A", "B" and "a", a
     * selectBlockId of "A" keeps the first and third. If there are no floors at all, the list is
     * hidden and the adapter keeps its earlier floors.
     */
    public final void loadFloors(String selectBlockId) {
        List<fastDataFloorResponce.Floor> filterFloor = new ArrayList<>();

        if (floors != null && floors.size() > 0) {
            for (int f = 0; f < floors.size(); f++) {
                if (floors.get(f).getBlockId().equalsIgnoreCase(selectBlockId)) {
                    filterFloor.add(floors.get(f));
                }
            }
            // Once the adapter exists, only the filtered floors are swapped in; the units it
            // received when it was created stay as they were.
            if (floorAdapter != null) {
                floorAdapter.setFloors(filterFloor);
            } else {
                floorRecycler.setLayoutManager(new LinearLayoutManager(MembersActivity.this));
                floorAdapter = new FloorMemberAdapter(MembersActivity.this, filterFloor, units);
                floorRecycler.setAdapter(floorAdapter);
            }
            floorRecycler.setVisibility(View.VISIBLE);
        } else {
            floorRecycler.setVisibility(View.GONE);
        }

        // The listener is set again on each call, so the lambda captures this call's
        // selectBlockId. That id is the one handed to the bottom sheet.
        if (floorAdapter != null) {
            floorAdapter.setOnUnitClickListener((unitPosition, floor, unitBlockID, unit) -> {
                // Units with status "0" do nothing when tapped.
                if (!unit.getUnitStatus().equalsIgnoreCase("0")) {
                    MemberListBottomSheet allMember = new MemberListBottomSheet(unit.getUnitId(), floor.getFloorId(), selectBlockId, unit.getUnitStatus(), unit.getUserType(), unit.getBlockName(), unit.getUnitName());
                    allMember.show(getSupportFragmentManager(), "allMember");
                }
            });
        }
    }

    @Override
    public void onCurrentItemChanged(WingMemberBlockAdapter.ViewHolder viewHolder, int i) {
        if (viewHolder != null) {
            viewHolder.applySelectedStyle();
            loadFloors(blocks.get(i).getBlockId());

        }
    }

    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition, WingMemberBlockAdapter.ViewHolder currentHolder, WingMemberBlockAdapter.ViewHolder newHolder) {

    }

    @Override
    public void onScrollEnd(WingMemberBlockAdapter.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onScrollStart(WingMemberBlockAdapter.ViewHolder viewHolder, int i) {
        viewHolder.applyUnselectedStyle();
    }


    /**
     * Attaches an autocomplete popup to the inner edit text, with elevation 6, a white background,
     * and rows from MemberSearchPresenter. It is called again after every search request, whether
     * it succeeded or failed.
     */
    public final void showSearch(){

        ColorDrawable back = new ColorDrawable(Color.WHITE);
        MemberSearchPresenter viewMapper = new MemberSearchPresenter(this);
        AutocompleteCallback<ChatMemberListResponse.Member> listener = new AutocompleteCallback<ChatMemberListResponse.Member>() {
            @Override
            public boolean onPopupItemClicked(final Editable currentQuery, ChatMemberListResponse.Member member) {
                // A member with unit status "0" opens nothing, but the callback still returns true
                // for it.
                if (!member.getUnitStatus().equalsIgnoreCase("0")) {
                    // The query is cleared and the keyboard is hidden in two ways before the sheet
                    // opens, so the popup and keyboard do not cover it.
                    currentQuery.clear();

                    searchEditText.clearFocus();
                    AppUtils.hideKeyboard(MembersActivity.this);
                    AppUtils.hideKeyboardFromView(MembersActivity.this, searchEditText);
                    MemberListBottomSheet allMember = new MemberListBottomSheet(member.getUnitId(), member.getFloorId(), member.getBlockId(), member.getUnitStatus(), member.getUserType(), member.getBlockName(), member.getUnitName());
                    allMember.show(getSupportFragmentManager(), "allMember");
                }
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean isVisible) {

            }
        };

        Autocomplete.<ChatMemberListResponse.Member>on(searchEditText.getEditText())
                .with(6f)
                .with(back)
                .with(viewMapper)
                .with(listener)
                .build();
    }
    /**
     * The page number is turned into text by concatenation, e.g. 3 becomes "3". A failed request
     * still attaches the popup, over the members saved by an earlier search.
     */
    private void requestMemberSearch() {
        apiService.searchMembers("getMemberSeach", prefs.getSecondaryCode(), prefs.getPageNumber() + "", prefs.getCompanyId(), prefs.getLanguageId(), prefs.getAccessBlock())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChatMemberListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showSearch();
                    }

                    @Override
                    public void onNext(ChatMemberListResponse memberListResponse) {

                        runOnUiThread(() -> {
                            if (memberListResponse != null) {
                                if (memberListResponse.getStatus().equalsIgnoreCase("200")) {
                                    // Stored under the response class's name, so each successful
                                    // search replaces the one before it. A reply that is null or
                                    // not "200" keeps the earlier value.
                                    prefs.saveObject(ChatMemberListResponse.class.getName(), memberListResponse);
                                }
                            }
                            showSearch();
                        });

                    }
                });
    }

    /**
     * From the main thread, runOnUiThread runs the request straight away.
     */
    public void fetchMemberList() {
        runOnUiThread(() -> {
            requestMemberSearch();
        });

    }

    /**
     * The loading state ends on status "200" or on an error; any other status leaves the
     * progress bar showing. A null status throws from requireNonNull inside the UI runnable.
     */
    public final void loadAllDetails() {
        apiService.fetchAllDetails("getAllDetails", prefs.getSecondaryCode(), prefs.getCompanyId(), prefs.getCompanyId(), prefs.getLanguageId(), prefs.getAccessBlock())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AllResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end the loading state but leave the data layout hidden.
                        progressBar.setVisibility(View.GONE);
                        AppUtils.showCustomToast(MembersActivity.this, prefs.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                    }

                    @Override
                    public void onNext(AllResponse response) {
                        runOnUiThread(() -> {
                            if (response != null) {
                                String status = response.getStatus();
                                Objects.requireNonNull(status);
                                if (status.equalsIgnoreCase("200")) {
                                    dataLayout.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    // A list that comes back null keeps its earlier value, which
                                    // stays null until the first success.
                                    if (response.getBlock() != null) {
                                        blocks = response.getBlock();
                                    }
                                    if (response.getFloor() != null) {
                                        floors = response.getFloor();

                                    }
                                    if (response.getUnits() != null) {
                                        units = response.getUnits();

                                    }
                                    prefs.setEmptyEntryAllowed(response.getEmptyAllowVisitor());
                                    // Decides whether the horizontal member-type strip is shown.
                                    if (response.getHideUserType()) {
                                        userTypeRecycler.setVisibility(View.GONE);
                                    } else {
                                        userTypeRecycler.setVisibility(View.VISIBLE);
                                    }
                                    if (response.getMemberTypes() != null) {
                                        // The member-type adapter is built once; later successes
                                        // only replace its list.
                                        if (memberTypeAdapter != null) {
                                            memberTypeAdapter.setMemberTypes(response.getMemberTypes());
                                        } else {
                                            memberTypeAdapter = new MemberTypeAdapter(response.getMemberTypes(), MembersActivity.this);
                                            userTypeRecycler.setAdapter(memberTypeAdapter);
                                        }
                                    }
                                    // Called last so that blocks, floors and units are already set
                                    // when the picker and the first floor load use them.
                                    showWingPicker();
                                }
                            }
                        });
                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before anything uses them, and the API client is built before either
        // request starts.
        setContentView(R.layout.activity_members);
        dataLayout = findViewById(R.id.lin_data);
        floorRecycler = findViewById(R.id.recy_member);
        wingPicker = findViewById(R.id.memberFragmentWing_picker);
        progressBar = findViewById(R.id.ps_bar);
        backButton = findViewById(R.id.iv_back);
        searchEditText = findViewById(R.id.spEditText);
        userTypeRecycler = findViewById(R.id.recy_user_type);
        prefs = new AppPreferences(this);
        new AppUtils();
        apiService = ApiClient.create(GatekeeperApi.class, prefs.getFullBaseUrl(), prefs.getKey());
        // The data layout stays hidden and the progress bar stays visible until loadAllDetails
        // gets status "200".
        dataLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        userTypeRecycler.setLayoutManager(new LinearLayoutManager(MembersActivity.this, LinearLayoutManager.HORIZONTAL, false));
        loadAllDetails();
        fetchMemberList();

        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();


            }
        });
        searchEditText.setHint(prefs.getJsonValue("search"));
        searchEditText.setIconVisibility(this, false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppState holds this activity only between onResume and onStop; at other times it is
        // null.
        AppState.memberActivity = this;
    }

    @Override
    public void onStop() {
        super.onStop();
        AppState.memberActivity = null;
    }

}
