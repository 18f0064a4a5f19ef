/*
 * Lets the user pick a wing or block and then one or more units from member data, and returns the
 * choice to the caller as an activity result. onCreate reads the "flg" and "userId" extras;
 * loadSavedMembers then shows any cached response at once, and loadMembers fetches a fresh one
 * that replaces mResultResponce and is cached again. Scrolling to or tapping a wing calls
 * updateFloors, whose floor adapter listener sends unit taps into selectUnit. Depending on flag,
 * selectUnit either finishes at once or toggles the unit's add state and grows the comma-joined
 * userids and unitnames, which tvOk deduplicates and returns.
 */
package com.dalredex.gatekeeper.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.schedulers.RxSchedulers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.FilterBlockAdapter;
import com.dalredex.gatekeeper.adapter.WingSelectAdapter;
import com.dalredex.gatekeeper.networkResponce.MemberResponce;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Registered on the wing picker for scroll-state and current-item events; only onScrollStart and
 * onCurrentItemChanged act on them.
 */
public class SelectBlockActivity extends AppCompatActivity implements DiscreteScrollView.ScrollStateChangeListener<WingSelectAdapter.ViewHolder>,
        DiscreteScrollView.OnItemChangedListener<WingSelectAdapter.ViewHolder>,View.OnClickListener{
    public AppPreferences localizer;
    public AppUtils progressHelper;
    /**
     * Gathers result extras across selectUnit and tvOk calls; created in onCreate and handed to
     * setResult.
     */
    public Intent resultIntent;
    /**
     * Copied from the "flg" extra; it decides whether the continue button shows and whether
     * selectUnit finishes at once or accumulates. Back and home set it to "0".
     */
    public String flag;
    public String userId;
    public FilterBlockAdapter floorAdapter;
    public WingSelectAdapter wingAdapter;
    public MemberResponce mResultResponce;
    /**
     * Comma-terminated "blockName-unitName" labels of selected units, e.g. "A-101,B-202,"; rebuilt
     * from the units' add flags on every deselect.
     */
    public StringBuilder unitnames = new StringBuilder();
    /**
     * Index of the block whose floors are listed; selectUnit uses it to reach the unit to mark.
     */
    public int selected_blocks = 0;
    /**
     * Last wing position tapped; setupWings(true) scrolls back to it after a refresh.
     */
    public int blockValue = 0;
    /**
     * Comma-terminated user ids in selection order, one entry per selected unit, so the same id
     * can appear more than once.
     */
    public StringBuilder userids = new StringBuilder();

    @BindView(R.id.recy_contact_list)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_ok)
    public TextView tv_ok;

    @BindView(R.id.tv_no_contact)
    public TextView tv_no_contact;

    @BindView(R.id.tvSelectWingOrBlockTitle)
    public TextView tvSelectWingOrBlockTitle;
@BindView(R.id.tvOwner)
    public DalredexTextView tvOwner;
@BindView(R.id.tvTanant)
    public DalredexTextView tvTanant;
@BindView(R.id.tvDefaulter)
    public DalredexTextView tvDefaulter;
@BindView(R.id.tvClosed)
    public DalredexTextView tvClosed;
@BindView(R.id.tvEmpty)
    public DalredexTextView tvEmpty;

    @BindView(R.id.wing_picker)
    public DiscreteScrollView wingPicker;

    @BindView(R.id.rely_root)
    public LinearLayout rely_root;

    @BindView(R.id.ps_bar)
    public ProgressBar ps_bar;

    /**
     * Rebuilds the wing picker from mResultResponce, which must hold at least one block. When
     * fromPickPreviousBlock is true, blockValue is restored only if it is a valid index in the new block list.
     */
    public final void setupWings(boolean fromPickPreviousBlock) {
        ps_bar.setVisibility(View.GONE);
        rely_root.setVisibility(View.VISIBLE);
        tv_no_contact.setVisibility(View.GONE);

        // A new adapter is built from the current mResultResponce on each call, and the picker's
        // click, scroll and item listeners are pointed at this activity.
        wingAdapter = new WingSelectAdapter(mResultResponce, this);
        wingPicker.setSlideOnFling(true);
        wingPicker.setAdapter(wingAdapter);
        wingPicker.setOverScrollEnabled(true);
        // Wing taps arrive in selectWing with the block id, name, position and holder.
        wingAdapter.setListener((blockId, blockName, selected_block, holder) -> selectWing(blockId, blockName, selected_block, holder));
        wingPicker.addScrollStateChangeListener(this);
        wingPicker.addOnItemChangedListener(this);
        wingPicker.setOnClickListener(this);
        // Items away from the centre shrink down to 80% of their size.
        wingPicker.setItemTransitionTimeMillis(100);
        wingPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());


        //select Wing
        String blockIds;
        String blockNames;

        // With 3 blocks and blockValue 2, the picker scrolls to index 2 and that block's floors
        // are listed; blockValue 0 or 3 falls back to block 0.
        if (fromPickPreviousBlock && blockValue != 0 && blockValue < mResultResponce.getBlock().size()) {
            wingPicker.smoothScrollToPosition(blockValue);
            wingAdapter.notifyDataSetChanged();
            // selectedHolder is set only in selectWing and stays null until a wing is tapped.
            if (selectedHolder != null) {
                selectedHolder.highlight();
            }
            // blockValue is reused only while the refreshed response still has that block.
            blockIds = mResultResponce.getBlock().get(blockValue).getBlockId();
            blockNames = mResultResponce.getBlock().get(blockValue).getBlockName();
            Log.e("@@", "initView: true");

        } else {
            blockIds = mResultResponce.getBlock().get(0).getBlockId();
            blockNames = mResultResponce.getBlock().get(0).getBlockName();
        }
        updateFloors(blockIds, blockNames);

    }


    /**
     * Reorders the floor adapter's arguments into selectUnit's order, where add comes before the
     * floor position.
     */
    private void onClickWing(
            String blockId, String blockName,
            String floorId, String floorName,
            String unitId, String unitName,
            String userId, int selectedFloor, boolean add, int unitPosition) {
        selectUnit(blockId, blockName, floorId, floorName, unitId, unitName, userId, add, selectedFloor, unitPosition);
    }



    /**
     * Holder of the wing last tapped, highlighted again when setupWings restores blockValue.
     */
    public WingSelectAdapter.ViewHolder selectedHolder;
    // Rebuild the wing picker when fresh member data arrives
    public boolean rebuildWingsOnLoad = true;

    /**
     * Handles a wing tap: scrolls to it, records its position in both blockValue and
     * selected_blocks, highlights the holder after notifyDataSetChanged, and lists its floors.
     */
    private void selectWing(String blockId, String blockName, int blockPosition, WingSelectAdapter.ViewHolder view) {
        wingPicker.smoothScrollToPosition(blockPosition);
        blockValue = blockPosition;
        wingAdapter.notifyDataSetChanged();
        view.highlight();
        selected_blocks = blockPosition;
        selectedHolder = view;
        // The name is read from the response at blockPosition; the blockName argument is not used.
        updateFloors(blockId, mResultResponce.getBlock().get(blockPosition).getBlockName());

    }

    /**
     * Collects the floors of the block whose id matches blockId ignoring case and shows them
     * through one FilterBlockAdapter, created on first use and updated with setFloors afterwards.
     */
    public final void updateFloors(String blockId, String blockName) {

        List<MemberResponce.Floor> floorsList = new ArrayList<>();
        int shownBlock = 0;
        // If several blocks share the id, their floors are joined and shownBlock ends at the last
        // of them.
        for (int i = 0; i < mResultResponce.getBlock().size(); i++) {

            if (mResultResponce.getBlock().get(i).getBlockId().equalsIgnoreCase(blockId)) {
                if (mResultResponce.getBlock().get(i).getFloors() != null && mResultResponce.getBlock().get(i).getFloors().size() > 0) {
                    floorsList.addAll(mResultResponce.getBlock().get(i).getFloors());
                    shownBlock = i;
                }
            }
        }

        // flag "0" hides the continue button; any other value shows it.
        if (flag.equalsIgnoreCase("0")) {
            tv_ok.setVisibility(View.GONE);
        } else {
            tv_ok.setVisibility(View.VISIBLE);
        }

        // A block with null or empty floors leaves the list, and its listener, as they were for
        // the previous block.
        if (floorsList.size() > 0) {

            if (floorAdapter != null) {
                floorAdapter.setFloors(floorsList);
            } else {
                floorAdapter = new FilterBlockAdapter(floorsList, this, flag, userId, new ArrayList<>());
                recyclerView.setAdapter(floorAdapter);
            }
            // The listener is set again on every call so it captures the current blockId,
            // blockName and block index. The old one would report the previous block.
            final int floorsBlock = shownBlock;
            floorAdapter.setListener((floorId, floorName, unitId, unitName, userId, selectedfloorPosition, add, unitPosition) -> {
                // Set on each unit tap, so selectUnit indexes the block whose floors this list
                // shows.
                selected_blocks = floorsBlock;
                onClickWing(blockId, blockName, floorId, floorName, unitId, unitName, userId,selectedfloorPosition, add, unitPosition);
            });
        }

    }

    /**
     * Deduplicates userids and unitnames through HashSets, so order is not kept, and returns both
     * without their trailing comma. E.g. unitnames "A-101,A-101," becomes "A-101,". With nothing
     * selected, unitnames splits to one empty string, the joined result is just ",", and a warning
     * toast is shown instead of finishing.
     */
    @OnClick(R.id.tv_ok)
    public void tvOk() {
        Log.e("##", userids.toString());
        Log.e("##", unitnames.toString());
        String[] splafterCLt = userids.toString().split(",");
        List<String> planetsList = new ArrayList<String>(Arrays.asList(splafterCLt));
        StringBuilder contactsAdded = new StringBuilder();
        Set<String> set = new HashSet<>(planetsList);
        for (String contact : set) {
            // The first entry starts the builder and later ones are appended, each followed by a
            // comma.
            if (contactsAdded.toString().equalsIgnoreCase("")) {
                contactsAdded = new StringBuilder(contact + ",");
            } else {
                contactsAdded.append(contact).append(",");
            }
        }


        String[] splafterCLtFltr = unitnames.toString().split(",");
        List<String> planetsListfltr = new ArrayList<String>(Arrays.asList(splafterCLtFltr));
        StringBuilder filterList = new StringBuilder();
        Set<String> setFltr = new HashSet<>(planetsListfltr);
        for (String contact : setFltr) {
            if (filterList.toString().equalsIgnoreCase("")) {
                filterList = new StringBuilder(contact + ",");
            } else {
                filterList.append(contact).append(",");
            }
        }


        Log.e("##", contactsAdded.toString());
        Log.e("##", filterList.toString());

        if (!filterList.toString().equalsIgnoreCase(",")) {
            resultIntent.putExtra("userId", trimTrailingComma(contactsAdded.toString()));
            resultIntent.putExtra("userList", trimTrailingComma(filterList.toString()));

            setResult(RESULT_OK, resultIntent);
            finish();

        } else {

            AppUtils.showCustomToast(SelectBlockActivity.this, "" + localizer.getJsonValue("select_unit_validation"), AppConstants.TOAST_WARNING);

        }

    }


    /**
     * Drops the last character whatever it is, e.g. "7,9," gives "7,9"; null and empty strings
     * come back unchanged.
     */
    public String trimTrailingComma(String s) {
        if (s == null || s.length() <= 0)
            return s;
        else
            return s.substring(0, s.length() - 1);
    }

    /**
     * Back does not call super.onBackPressed; it sets flag to "0" and passes empty values to
     * selectUnit, which decides whether to finish with them.
     */
    @Override
    public void onBackPressed() {
        flag = "0";
        selectUnit("", "", "", "", "", "","" , false,0,0);
    }

    /**
     * A null holder is ignored. The index from getAdapterPosition() becomes selected_blocks and picks the block
     * whose floors are shown.
     */
    @Override
    public void onCurrentItemChanged(WingSelectAdapter.ViewHolder view, int i) {
        if (view != null) {
            view.highlight();
            selected_blocks = view.getAdapterPosition();
            updateFloors(mResultResponce.getBlock().get(view.getAdapterPosition()).getBlockId(), mResultResponce.getBlock().get(view.getAdapterPosition()).getBlockName());
        }
    }

    /**
     * Required by the scroll-state listener; no action.
     */
    @Override
    public void onScroll(float v, int i, int i1, WingSelectAdapter.ViewHolder holder, WingSelectAdapter.ViewHolder holder1) {

    }

    @Override
    public void onScrollEnd(WingSelectAdapter.ViewHolder view, int i) {

    }

    /**
     * Unhighlights the item leaving the centre; onCurrentItemChanged highlights the one that lands
     * there.
     */
    @Override
    public void onScrollStart(WingSelectAdapter.ViewHolder view, int i) {
        view.unhighlight();
    }

    /**
     * Turns the screen on when shown, using setTurnScreenOn from API 27 and the window flag below
     * it, then binds views, sets localized texts and reads the extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_select_block);
        // Bound views are used right after this, so binding must come first.
        ButterKnife.bind(this);

        localizer = new AppPreferences(this);
        progressHelper = new AppUtils(this);
        Objects.requireNonNull(getSupportActionBar()).setTitle("" + localizer.getJsonValue("select_unit"));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        tvSelectWingOrBlockTitle.setText(""+localizer.getJsonValue("select_wing_or_block"));
        tvOwner.setText(""+localizer.getJsonValue("owner"));
        tvTanant.setText(""+localizer.getJsonValue("tenant"));
        tvDefaulter.setText(""+localizer.getJsonValue("defaulter"));
        tvClosed.setText(""+localizer.getJsonValue("closed"));
        tvEmpty.setText(""+localizer.getJsonValue("empty"));

        tv_ok.setText("" + localizer.getJsonValue("Continue"));
        Bundle extras = getIntent().getExtras();
        resultIntent = new Intent();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        System.gc();
        // Without extras flag and userId stay null and no member data is loaded.
        if (extras != null) {
            flag = extras.getString("flg");
            userId = extras.getString("userId");
            loadSavedMembers();
        }
    }


    /**
     * Shows the cached response first when it has at least one block, then always requests fresh
     * data. After showing the cache rebuildWingsOnLoad is false, so setupWings starts at block 0
     * and the network result later replaces mResultResponce without rebuilding the picker. A
     * failed cache read is printed and treated as no cache.
     */
    public final void loadSavedMembers() {
        MemberResponce memberResponce = null;
        try {
            memberResponce = localizer.getObject("memberAllResponse", MemberResponce.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (memberResponce != null) {
            if (memberResponce.getBlock() != null && memberResponce.getBlock().size() > 0) {
                mResultResponce = memberResponce;
                rebuildWingsOnLoad = false;
                setupWings(rebuildWingsOnLoad);
            }
        }
        loadMembers();
    }

    /**
     * Fetches all members with the stored code, company, language, token and app version on the io
     * scheduler. A "200" status stores the response and rebuilds the picker only if
     * rebuildWingsOnLoad is set and blocks exist; any other status shows the no-data text. The
     * response is saved as the cache in both cases.
     */
    public final void loadMembers() {


        GatekeeperApi apiService =
                ApiClient.create(GatekeeperApi.class, localizer.getFullBaseUrl(), localizer.getKey());

        // With no service only the loading indicator is hidden.
        if (apiService != null) {
            apiService.fetchAllMembers("getMembersAll", localizer.getSecondaryCode(), "" + localizer.getCompanyId(), localizer.getLanguageId(), localizer.getDeviceToken(), localizer.getAppVersion())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.background())
                    .subscribe(new Subscriber<MemberResponce>() {
                        @Override
                        public void onNext(MemberResponce responce) {
                            // Results are observed on a background scheduler, so view updates are
                            // posted to the UI thread.
                            runOnUiThread(() -> {
                                progressHelper.hideLoading();
                                if (responce.getStatus().equalsIgnoreCase("200")) {
                                    localizer.setEmptyEntryAllowed(responce.isEmptyAllowVisitor());
                                    mResultResponce = responce;
                                    ps_bar.setVisibility(View.GONE);
                                    // setupWings(true) keeps the picker on blockValue when that
                                    // index still exists.
                                    if (rebuildWingsOnLoad && responce.getBlock() != null && responce.getBlock().size() > 0) setupWings(true);
                                } else {
                                    tv_ok.setVisibility(View.GONE);
                                    tv_no_contact.setVisibility(View.VISIBLE);
                                    tv_no_contact.setText(localizer.getJsonValue("no_data_on_server") + "");
                                    rely_root.setVisibility(View.GONE);
                                    ps_bar.setVisibility(View.GONE);
                                }
                                localizer.saveObject("memberAllResponse", responce);
                            });
                        }

                        @Override
                        public void onCompleted() {

                        }

                        // Errors are only logged; the views keep whatever they showed before.
                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                Log.e("gg", String.valueOf(e.getMessage()));
                                progressHelper.hideLoading();
                            });
                        }
                    });
        } else {
            progressHelper.hideLoading();

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }


    /**
     * Home behaves like back. Refresh sets rebuildWingsOnLoad so the picker is rebuilt when the
     * new data arrives.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            flag = "0";
            selectUnit("", "", "", "","","" , "", false,0,0);
        } else if (menuItem.getItemId() == R.id.action_refresh_all) {
            rebuildWingsOnLoad = true;
            progressHelper.showLoading();
            loadMembers();

        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Writes the block, floor and unit extras, then acts on flag. FLAG_MULTI_SELECT and
     * FLAG_CROSS_UNIT_SELECT finish at once only for an empty userId and otherwise accumulate;
     * FLAG_UNIT_MULTI_SELECT always accumulates; any other flag finishes with userId and
     * "blockName-unitName". Accumulating marks or unmarks the unit at selected_blocks,
     * selectedfloorPosition and unitPosition in mResultResponce.
     */
    public void selectUnit(String blockId, String blockName, String floorId, String floorName, String unitId, String unitName, String userId, boolean add, int selectedfloorPosition,int unitPosition) {

        resultIntent.putExtra("blockId", blockId);
        resultIntent.putExtra("blockName", blockName);
        resultIntent.putExtra("floorId", floorId);
        resultIntent.putExtra("floorName", floorName);
        resultIntent.putExtra("unitId", unitId);
        resultIntent.putExtra("unitName", unitName);


        Log.e("## flag1", userId);

        if (flag.equalsIgnoreCase(AppConstants.FLAG_MULTI_SELECT) || flag.equalsIgnoreCase(AppConstants.FLAG_CROSS_UNIT_SELECT)) {
            if (userId.equalsIgnoreCase("")) {
                resultIntent.putExtra("userId", userId);
                resultIntent.putExtra("userList", blockName + "-" + unitName);
                setResult(RESULT_OK, resultIntent);
                finish();
                return;
            }
        } else if (!flag.equalsIgnoreCase(AppConstants.FLAG_UNIT_MULTI_SELECT)) {
            resultIntent.putExtra("userId", userId);
            resultIntent.putExtra("userList", blockName + "-" + unitName);
            setResult(RESULT_OK, resultIntent);
            finish();
            return;
        }

        //Cross Unit Select Dehselect :
        if (!add) {
            mResultResponce.getBlock().get(selected_blocks).getFloors().get(selectedfloorPosition).getUnits().get(unitPosition).setAdd(false);

            // Removes one entry equal to userId. Other selected units with the same user id keep
            // their entry.
            String unitsStringArray[] = userids.toString().split(",");
            StringBuilder unitFinal = new StringBuilder();
            boolean removedOne = false;
            // E.g. userids "5,7,5," with userId "5" skips the first "5" and gives "7,5,".
            for (String item : unitsStringArray) {
                if (item != null && (removedOne || !(item.equalsIgnoreCase(userId)))) {
                    unitFinal.append(item);
                    unitFinal.append(",");
                } else {
                    removedOne = true;
                }
            }

            // Cleared and refilled in block, floor, unit order so the labels match the units left
            // selected.
            unitnames.setLength(0);

            for (int j = 0; j < mResultResponce.getBlock().size(); j++) {
                if (mResultResponce.getBlock().get(j).getFloors() != null && mResultResponce.getBlock().get(j).getFloors().size() > 0) {
                    for (int i = 0; i < mResultResponce.getBlock().get(j).getFloors().size(); i++) {
                        if (mResultResponce.getBlock().get(j).getFloors().get(i).getUnits() != null && mResultResponce.getBlock().get(j).getFloors().get(i).getUnits().size() > 0) {
                            for (int k = 0; k < mResultResponce.getBlock().get(j).getFloors().get(i).getUnits().size(); k++) {

                                if (mResultResponce.getBlock().get(j).getFloors().get(i).getUnits().get(k).isAdd()) {
                                    unitnames.append(mResultResponce.getBlock().get(j).getBlockName() + "-" + mResultResponce.getBlock().get(j).getFloors().get(i).getUnits().get(k).getUnitName());
                                    unitnames.append(",");
                                }
                            }
                        }
                    }
                }
            }
            userids = unitFinal;
            return;
        }

        // A unit added twice is listed twice here; the sets in tvOk remove the repeat.
        userids.append(userId);
        userids.append(",");
        unitnames.append(blockName + "-" + unitName);
        unitnames.append(",");
        mResultResponce.getBlock().get(selected_blocks).getFloors().get(selectedfloorPosition).getUnits().get(unitPosition).setAdd(true);

    }
    /**
     * Set on the picker in setupWings; clicks on it do nothing.
     */
    @Override
    public void onClick(View view) {

    }
}
