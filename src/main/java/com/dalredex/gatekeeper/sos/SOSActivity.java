/*
 * Runs an SOS screen that shows a grid of preset SOS events plus an "other" tile. Each of these
 * opens a bottom sheet where the user picks recipients, may add one photo and a typed or spoken
 * message, and sends a multipart SOS request. On creation it shows any event list and block list
 * cached in AppPreferences, then refetches both over the network and caches the new responses. The
 * sheet's choices live in activity fields: selectedTarget, adminSelected, gatekeeperSelected,
 * selectedBlockIds and imagePaths. The toggle methods update these fields together with the send
 * button's enabled style, and the dismiss listener and a successful send reset them. Location
 * updates run between onResume and onPause once location permission is granted, and the last
 * reading is attached to each request.
 */
package com.dalredex.gatekeeper.sos;

import app.schedulers.RxSchedulers;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.BlockResponse;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.Sos_Event_Response;
import com.dalredex.gatekeeper.utility.DalredexEditText;
import com.dalredex.gatekeeper.utility.DalredexTextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import com.dalredex.gatekeeper.adapter.SosEventAdapter;

import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.permission.PermissionCallback;

import com.google.gson.Gson;

import rx.Subscriber;

import listeners.AllBlocksClickListener;

import location.LocationHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;

public class SOSActivity extends AppCompatActivity {
    /**
     * Holds at most one photo path, because onPhotoResult clears the list before adding and
     * sendSosRequest uploads only entry 0. It is emptied only after a successful send, not when a
     * new sheet opens.
     */
    public final List<String> imagePaths = new ArrayList<>();
    @BindView(R.id.img_Sos)
    public CircleImageView img_Sos;
    @BindView(R.id.lin_bg)
    public LinearLayout lin_bg;
    @BindView(R.id.txt_sosName)
    public DalredexTextView txt_sosName;
    @BindView(R.id.sosFragmentRecyclerSos)
    public RecyclerView sosFragmentRecyclerSos;
    @BindView(R.id.linLayNoData)
    public LinearLayout linLayNoData;
    @BindView(R.id.sosFragmentPs_sos)
    public ProgressBar sosFragmentPsSos;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    public AppUtils utils;
    /**
     * currentTime and currentDate are formatted afresh on every sendSosRequest call.
     */
    public String currentTime;
    /**
     * Latest event response, from cache or network. onSosDialogDismissed clears the selected flags
     * on its event list.
     */
    public Sos_Event_Response sosResponse;
    public AppPreferences session;
    /**
     * Replaced by each showSosOptions call and set to null once the send button has cancelled it.
     */
    public BottomSheetDialog sosBottomSheet;
    public SosEventAdapter sosEventAdapter;
    public String currentDate;
    /**
     * Created only inside the location permission callback, so it stays null if permission is
     * refused; every use checks for null.
     */
    public LocationHelper locationTracker;
    /**
     * Set as strings from the tracker in sendSosRequest, or to empty strings when there is no
     * tracker.
     */
    public String longitude,latitude;
    /**
     * Block list from the cache or the blocks API. While it is null the block picker is never
     * shown.
     */
    public List<BlockResponse.Block> blocks;
    /**
     * blockRecycler, guardMessageEdit, sosImageView and sendButton point into the most recently
     * built sheet, because showSosOptions rebinds them every time.
     */
    public RecyclerView blockRecycler;
    /**
     * Ids of ticked blocks. onBlockSelected keeps them free of duplicates, and they are sent
     * joined by ", " as the block name part.
     */
    public List<String> selectedBlockIds = new ArrayList<>();
    public ImageView sosImageView;
    /**
     * Both launchers are registered in onCreate, before the activity is started, as
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> photoLauncher;
    public ActivityResultLauncher<Intent> speechLauncher;
    public DalredexEditText guardMessageEdit;
    public Button sendButton;

    // 1 = bg first mode, 2 = bg two mode
    public int selectionState = 1;

    // Entry point used by the all-blocks click listener
    public static void onAllBlocksClicked(SOSActivity activity, LinearLayout layout, DalredexTextView textView,
            DalredexTextView otherTextView, LinearLayout otherLayout, LinearLayout blockLayout,
            LinearLayout societyLayout, View view) {
        // Arguments are forwarded in the same positions; which views fill each slot is decided by
        // the caller.
        activity.toggleAllBlocks(layout, textView, otherTextView, otherLayout, blockLayout, societyLayout, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because it looks up the @BindView ids in
        // the inflated layout.
        setContentView(R.layout.sos_activity);
        ButterKnife.bind(this);
        utils = new AppUtils(SOSActivity.this);
        session = new AppPreferences(SOSActivity.this);
        System.gc();
        // requireNonNull throws if the theme supplies no action bar. The title and the other
        // labels are localized strings looked up by key in AppPreferences.
        Objects.requireNonNull(getSupportActionBar()).setTitle("" + session.getJsonValue("send_sos"));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The screen starts with only the progress bar visible. showSosEvents or handleSosResponse
        // later switch it to the grid or to the no-data view.
        sosFragmentRecyclerSos.setVisibility(View.GONE);
        sosFragmentPsSos.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        lin_bg.setVisibility(View.GONE);

        tvNoData.setText(session.getJsonValue("no_data"));
        txt_sosName.setText(session.getJsonValue("other") + " " + session.getJsonValue("sos"));

        // locationTracker is created only in onGranted. If permission is refused it stays null and
        // requests go out with empty coordinates.
        PermissionHelper.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.location_per), new PermissionCallback() {
            @Override
            public void onGranted() {
                locationTracker = new LocationHelper(SOSActivity.this);

                // If device location is off, a settings prompt is requested, but the tracker is
                // kept either way.
                if (!locationTracker.isLocationEnabled()) {
                    LocationHelper.requestLocationSettings(SOSActivity.this);
                }

            }
        });



        photoLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        this::onPhotoResult
                );

        speechLauncher=
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        this::onSpeechResult
                );

        // Runs after the launchers are registered, because showSosEvents may attach the grid and
        // reveal lin_bg immediately from cache.
        loadCachedData();



        lin_bg.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // State 1 is the tile's normal style. A click highlights the tile and opens the
                // sheet with empty event data, position 0 and allGradVisible true, which makes a
                // typed message required. A click in state 2 only restores the normal style, and
                // dismissing the sheet also returns the state to 1.
                if (selectionState == 1) {
                    // click on root layout first transection(hight color) and show Sos dialog
                    selectionState = 2;
                    lin_bg.setBackground(ContextCompat.getDrawable(SOSActivity.this, R.drawable.square_coner_select_sos));
                    txt_sosName.setTextColor(ContextCompat.getColor(SOSActivity.this, R.color.red_500));
                    showSosOptions("", "", "", "", 0, true);
                } else {
                    // click on root layout second transection(normal color)
                    selectionState = 1;
                    lin_bg.setBackground(ContextCompat.getDrawable(SOSActivity.this, R.drawable.square_coner_unselect_sos));
                    txt_sosName.setTextColor(ContextCompat.getColor(SOSActivity.this, R.color.white));
                }

            }
        });

    }

    private void onPhotoResult(ActivityResult result) {
        // A cancelled capture or one with no data returns early, so any earlier photo is kept.
        if (result.getResultCode() != RESULT_OK || result.getData() == null) return;
        // The path arrives in the "onPhotoTaken" extra. The list is cleared first so that only
        // this photo remains.
        String photo = result.getData().getStringExtra("onPhotoTaken");
        imagePaths.clear();
        imagePaths.add(photo);
        // sosImageView belongs to the latest sheet and is null before any sheet has been built.
        if (sosImageView != null) {
            AppUtils.loadImage(this, sosImageView, imagePaths.get(0));
        }
    }

    private void onSpeechResult(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }
        ArrayList<String> texts =
                result.getData().getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS);
        // EXTRA_RESULTS holds alternative transcriptions. Only the first, most likely one is
        // used, with a trailing space, and it replaces any text already typed.
        if (texts != null && texts.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(texts.get(0)).append(" ");
            guardMessageEdit.setText("" + sb);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the activity; the call still falls through to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Stopping here and restarting in onResume means readings are taken only while the screen
        // is in the foreground.
        if (locationTracker != null) {
            locationTracker.stopUpdates();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first onResume the permission callback may not have run yet, so the tracker can
        // still be null here.
        if (locationTracker != null) {
            locationTracker.startUpdates();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //====================================show sos dialog with options===============

    public int selectedTarget = -1;
    /**
     * selectedTarget is -1 (none), 3 (chosen blocks) or 4 (whole society) and is sent as the
     * sosFor value. gatekeeperSelected and adminSelected are each -1 or 1 and can be set alongside
     * a target.
     */
    public int gatekeeperSelected = -1;
    public int adminSelected = -1;
    /**
     * activityFrom, date and eventId pass unchanged to sendSosMessage. position is the event index
     * that the dismiss listener hands back to the adapter, and allGradVisible true makes the
     * message required.
     */
    public final void showSosOptions(String sosType, String activityFrom, String date, String eventId, int position, boolean allGradVisible) {
        // Block ids are cleared for the new sheet, but imagePaths is not, so a photo taken earlier
        // and not yet sent is still attached.
        selectedBlockIds.clear();
        sosBottomSheet = new BottomSheetDialog(this);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.fragment_sos_option, null);
        sosBottomSheet.setContentView(view);

        LinearLayout laySociety = sosBottomSheet.findViewById(R.id.sosFragmentLinSociety);
        LinearLayout layAllGrad = sosBottomSheet.findViewById(R.id.sosFragmentLinAllBlock);
        LinearLayout layGaurd = sosBottomSheet.findViewById(R.id.sosFragmentLingateKeeper);
        LinearLayout layCommitte = sosBottomSheet.findViewById(R.id.sosFragmentLinCommittee);
        LinearLayout linBlock=sosBottomSheet.findViewById(R.id.lin_block);
        LinearLayout linSociety=sosBottomSheet.findViewById(R.id.lin_society);
        LinearLayout linAdmin=sosBottomSheet.findViewById(R.id.lin_admin);
        LinearLayout linGatekeeper=sosBottomSheet.findViewById(R.id.lin_gatekeeper);
        // These fields are overwritten here, so the toggles and the result callbacks always act on
        // the sheet built last.
        blockRecycler = sosBottomSheet.findViewById(R.id.recy_block);
         guardMessageEdit= sosBottomSheet.findViewById(R.id.sosFragmentEt_gaurd_msg);
        DalredexTextView txtSociety = sosBottomSheet.findViewById(R.id.sosFragmentTvResident);
        DalredexTextView txtAllGrade = sosBottomSheet.findViewById(R.id.sosFragmentTvAllBlock);
        DalredexTextView txtGaurd = sosBottomSheet.findViewById(R.id.sosFragmentTvGateKeeper);
        DalredexTextView txtCommitte = sosBottomSheet.findViewById(R.id.sosFragmentTvComittee);
         sendButton = sosBottomSheet.findViewById(R.id.sosFragmentBtn_send_gaurd_new);
        sosImageView = sosBottomSheet.findViewById(R.id.sosFragmentIvSOSImage);
        ImageView ivAudio=sosBottomSheet.findViewById(R.id.iv_audio);
        txtGaurd.setTextWithMarquee(session.getJsonValue("gate_keeper"));
        txtSociety.setTextWithMarquee(session.getJsonValue("society"));
        txtCommitte.setTextWithMarquee(session.getJsonValue("committee"));
        txtAllGrade.setTextWithMarquee(session.getJsonValue("my") + " " + session.getJsonValue("block") + "");

        ivAudio.setOnClickListener(v -> {
            startSpeechRecognition(v);
        });

        sosImageView.setOnClickListener(v -> {
            onImageButtonClick(v);
        });

        // All blocks button listener
        linBlock.setOnClickListener(new AllBlocksClickListener(this,layAllGrad,txtAllGrade,txtSociety,laySociety,linBlock,linSociety ));

        // linSociety is passed in the allBlockLin slot and linBlock in the linSociety slot, so
        // toggleSociety paints the society row red and the block row grey.
        linSociety.setOnClickListener(v -> toggleSociety(laySociety, txtSociety, txtAllGrade, layAllGrad,linSociety,linBlock, v));

        linGatekeeper.setOnClickListener(v -> toggleGatekeeper(layGaurd, txtGaurd,linGatekeeper,v));

        linAdmin.setOnClickListener(v -> toggleAdmin(layCommitte, txtCommitte,linAdmin,v));

        // The send handler captures this sheet's allGradVisible, activityFrom, date and eventId.
        sendButton.setOnClickListener(v -> sendSosMessage(allGradVisible, activityFrom, date, eventId, v));

        // The sheet opens fully expanded rather than peeking.
        sosBottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        sosBottomSheet.show();
        // The listener runs for a drag-down, a back press or the cancel() in sendSosMessage, and
        // it resets every sheet selection field.
        sosBottomSheet.setOnDismissListener(di -> onSosDialogDismissed(position, di));
    }

    /**
     * Flips adminSelected between -1 and 1 and restyles the committee row. On deselect, the send
     * button is disabled only when neither a target nor the gatekeeper remains chosen. For
     * example, with the gatekeeper still on, the button stays enabled.
     */
    private void toggleAdmin(LinearLayout layCommitte, DalredexTextView txtCommitte, LinearLayout linAdmin, View v) {
        // check and uncheck admin selected

        if (adminSelected != -1) {
            // deselected Admin

            layCommitte.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_border_primary));
            adminSelected = -1;
            txtCommitte.setTextColor(ContextCompat.getColor(this, R.color.grey_60));
            linAdmin.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_grey));

            if (selectedTarget == -1 && gatekeeperSelected == -1) {
                sendButton.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_red));
                sendButton.setEnabled(false);
                sendButton.setClickable(false);
                sendButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }

        } else {
            // select Admin

            layCommitte.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_border_red));
            adminSelected = 1;
            txtCommitte.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            linAdmin.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_red));

            // When a block or society target is already chosen, updateOptionStyle has already
            // enabled the button, so nothing more is needed.
            if (selectedTarget != -1) {
                return;
            }

            // yahan se niche tabhi aayega jab selectedTarget == -1
            sendButton.setEnabled(true);
            sendButton.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_primary));
            sendButton.setClickable(true);
            sendButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

    }

    private void onImageButtonClick(View v) {

        // Photo capture always goes through the permission request first.
        requestCameraPermission();

    }

    public final void requestCameraPermission() {

        // A VmPolicy built with no detections replaces whatever VM policy was set, so from here on
        // no VM-level StrictMode checks apply in this process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        // Camera and both storage permissions are requested together. Only onGranted launches the
        // capture screen, so a refusal ends here.
        PermissionHelper.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                getString(R.string.camera_storege_per),
                null,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {

                        // A cancelled capture keeps the current photo; onPhotoResult replaces
                        // it only when a new one arrives.
                        Intent intent = new Intent(SOSActivity.this, ClickImageActivity.class);
                        // The result comes back through photoLauncher to onPhotoResult.
                        intent.putExtra("picCount", 1);
                        intent.putExtra("isGallery", false);
                        photoLauncher.launch(intent);
                    }
                });
    }


    /*ALL BLOCK*/
    private void toggleAllBlocks(
            LinearLayout laySociety,
            DalredexTextView txtSociety,
            DalredexTextView txtAllBlocks,
            LinearLayout layAllBlocksWrapper,
            LinearLayout linAllBlocks,
            LinearLayout linSociety,
            View rootView
    )
    {
        // Selecting from none or from society (4) sets the target to 3, styles the first layout
        // and text pair as chosen and the other pair as neutral, and shows the block picker. In
        // state 3, a click deselects: the target becomes -1, the styling is reset, the picker is
        // hidden and the ticks are cleared.
        if (selectedTarget == -1 || selectedTarget == 4) {

            selectedTarget = 3;

            updateOptionStyle(laySociety,
                    txtSociety,
                    txtAllBlocks,
                    layAllBlocksWrapper,
                    false,
                    sendButton
            );

            // The row passed fifth is painted red and the row passed sixth grey.
            linAllBlocks.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_red));
            linSociety.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_grey));


            // If blocks has not loaded, the picker stays hidden while the target is still 3.
            // sendSosMessage then refuses to send because no block is ticked.
            setupBlockList();

        } else {

            selectedTarget = -1;

            updateOptionStyle(laySociety,
                    txtSociety,
                    txtAllBlocks,
                    layAllBlocksWrapper,
                    true,
                    sendButton
            );
            linAllBlocks.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_grey));
            linSociety.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_grey));
            blockRecycler.setVisibility(View.GONE);

            // Deselecting wipes the ticks so that a later re-select starts empty.
            clearBlockSelection();
        }
    }

    /**
     * Clears both the id list and each Block's selected flag so the two stay consistent. No
     * adapter is refreshed here, so a visible list shows the change only after its next setBlocks
     * or rebind.
     */
    public final void clearBlockSelection() {

        selectedBlockIds.clear();
        if (blocks != null) {
            for (BlockResponse.Block block : blocks) {
                block.setSelected(false);
            }
        }

    }

    public final void setupBlockList() {

        // With no block list yet, the recycler is left exactly as it was.
        if (blocks == null) return;

        blockRecycler.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        );

        // A new adapter is built on every select, backed by the shared blocks list, so the flags
        // set in onBlockSelected show up in it.
        BlockSelectAdapter adapter =
                new BlockSelectAdapter(blocks, this);

        blockRecycler.setAdapter(adapter);
        blockRecycler.setVisibility(View.VISIBLE);

        adapter.setOnItemClickListener(
                (block, position) -> onBlockSelected(adapter, block, position)
        );
    }


    /*SOCIETY*/
    private void toggleSociety(
            LinearLayout laySociety,
            DalredexTextView txtSociety,
            DalredexTextView txtAllBlocks,
            LinearLayout layAllBlocksWrapper,
            LinearLayout allBlockLin,
            LinearLayout linSociety,
            View rootView
    )
    {


        // Selecting from none or from blocks (3) moves the target to 4; a click while in state 4
        // clears it back to -1.
        if (selectedTarget == -1 || selectedTarget == 3) {

            // Select Society
            selectedTarget = 4;

            updateOptionStyle(laySociety, txtSociety, txtAllBlocks, layAllBlocksWrapper, false, sendButton);
            allBlockLin.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_red));
            linSociety.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_grey));

            // Hide block recycler if society selected
            blockRecycler.setVisibility(View.GONE);
            // Moving from blocks to society drops any ticked blocks, so the block name part of a
            // society request is empty.
            clearBlockSelection();

        } else {

            // Deselect Society
            selectedTarget = -1;

            // The block picker was already hidden when society was selected, so deselecting does
            // not touch it.
            updateOptionStyle(laySociety, txtSociety, txtAllBlocks, layAllBlocksWrapper, true, sendButton);
            linSociety.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_grey));
            allBlockLin.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_grey));

        }


    }

    /*GATEKEEPER*/
    private void toggleGatekeeper(LinearLayout layGaurd, DalredexTextView txtGaurd, LinearLayout linGaurkeeper, View v) {
        // check and uncheck Gatekeeper selected
        if (gatekeeperSelected != -1) {
            // deselected Gatekeeper

            layGaurd.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_border_primary));
            txtGaurd.setTextColor(ContextCompat.getColor(this, R.color.grey_60));
            linGaurkeeper.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_grey));
            gatekeeperSelected = -1;

            // On deselect the button stays enabled while a target or the admin is still chosen;
            // otherwise it is disabled.
            if (selectedTarget != -1 || adminSelected != -1) return;

            sendButton.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_red));
            sendButton.setEnabled(false);
            sendButton.setClickable(false);
            sendButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        } else {
            // select Gatekeeper
            layGaurd.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_border_red));
            txtGaurd.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            linGaurkeeper.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_red));
            gatekeeperSelected = 1;

            // When a target exists, updateOptionStyle has already enabled the button.
            if (selectedTarget != -1) return;

            sendButton.setEnabled(true);
            sendButton.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_primary));
            sendButton.setClickable(true);
            sendButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

    }

    /**
     * Builds sentTo from the two recipient flags: admin and gatekeeper give "3", admin alone "1",
     * gatekeeper alone "2", and neither "-1". It then checks the target and the message rules
     * before closing the sheet and calling sendSosRequest.
     */
    private void sendSosMessage(boolean allGradVisible, String activityFrom, String date, String eventId, View v) {
        String sentTo = "-1";
        if (adminSelected == 1 && gatekeeperSelected == 1) sentTo = "3";      // Both
        else if (adminSelected == 1) sentTo = "1";                           // Only Admin
        else if (gatekeeperSelected == 1) sentTo = "2";                      // Only Gatekeeper

        // For example, with only the gatekeeper ticked, selectedTarget is -1 and sentTo is "2",
        // which passes. With nothing ticked, the values are -1 and "-1" and a toast is shown
        // instead.
        if (selectedTarget == -1 && sentTo.equalsIgnoreCase("-1")) {
            AppUtils.showCustomToast(SOSActivity.this," "+session.getJsonValue("select_sos_to"), 1 );
            return;
        }

        // A block target needs at least one ticked block, while a society target or recipients
        // alone need none.
        if (selectedTarget == 3) {
            if (selectedBlockIds.size() > 0) {
                // allGradVisible false means the sheet came from a preset event, where the message
                // is optional because activityFrom is always sent. true means it came from the
                // other tile, where non-blank text is required.
                if (!allGradVisible) {
                    // The button is disabled and the sheet cancelled before the request, which
                    // stops a second tap. sendSosRequest reads selectedTarget and selectedBlockIds
                    // synchronously. The dismiss listener that clears them is delivered later
                    // through the Dialog's handler.
                    sendButton.setEnabled(false);
                    sosBottomSheet.cancel();
                    sosBottomSheet = null;
                    sendSosRequest(guardMessageEdit.getText().toString(), activityFrom, date, eventId, selectedTarget + "", sentTo, allGradVisible);
                } else {
                    // Whitespace-only text counts as empty. The error is shown on the field and
                    // the sheet stays open.
                    if (guardMessageEdit.getText().toString().trim().length() > 0) {
                        sendButton.setEnabled(false);
                        sosBottomSheet.cancel();
                        sosBottomSheet = null;
                        sendSosRequest(guardMessageEdit.getText().toString(), activityFrom, date, eventId, selectedTarget + "", sentTo, allGradVisible);
                    } else {
                        guardMessageEdit.setError(session.getJsonValue("please") + " " + session.getJsonValue("add_message"));
                        guardMessageEdit.requestFocus();
                    }
                }
            } else {
                AppUtils.showCustomToast(SOSActivity.this," "+session.getJsonValue("select_wing_or_block"), AppConstants.TOAST_ERROR);
            }
        } else {
            // The same message rules as in the block branch apply here, for a society target or
            // for recipients only.
            if (!allGradVisible) {
                sendButton.setEnabled(false);
                sosBottomSheet.cancel();
                sosBottomSheet = null;
                sendSosRequest(guardMessageEdit.getText().toString(), activityFrom, date, eventId, selectedTarget + "", sentTo, allGradVisible);
            } else {
                if (guardMessageEdit.getText().toString().trim().length() > 0) {
                    sendButton.setEnabled(false);
                    sosBottomSheet.cancel();
                    sosBottomSheet = null;
                    sendSosRequest(guardMessageEdit.getText().toString(), activityFrom, date, eventId, selectedTarget + "", sentTo, allGradVisible);
                } else {
                    guardMessageEdit.setError(session.getJsonValue("please") + " " + session.getJsonValue("add_message"));
                    guardMessageEdit.requestFocus();
                }
            }
        }

    }

    /**
     * Marks only the tapped event as selected, refreshes the adapter, then opens the sheet in
     * event mode (allGradVisible false). For example, tapping index 2 of 5 leaves the flags false,
     * false, true, false, false.
     */
    private void onSosEventSelected(Sos_Event_Response sosResponse, String sosType, String activityFrom, String date, String eventId, int pos) {
        for (int i = 0; i < sosResponse.getSosEvent().size(); i++) {
            sosResponse.getSosEvent().get(i).setSelected(i == pos);
        }
        sosEventAdapter.updateSelection(sosResponse.getSosEvent(), pos);
        showSosOptions(sosType, activityFrom, date, eventId, pos, false);
    }
    /**
     * Toggles by block id: an id already present is removed, otherwise it is added, so ids never
     * repeat. The flag is set on blocks.get(position), which relies on the adapter's positions
     * indexing the same blocks list it was built from.
     */
    private void onBlockSelected(BlockSelectAdapter adapter, BlockResponse.Block block, int position) {

        if (selectedBlockIds.contains(block.getBlockId())) {

            blocks.get(position).setSelected(false);
            selectedBlockIds.remove(block.getBlockId());

        } else {

            blocks.get(position).setSelected(true);
            selectedBlockIds.add(block.getBlockId());

        }

        // The whole list is handed back so the adapter redraws every tick.
        adapter.setBlocks(blocks);

    }

    // this method call on close sos options dialog and clear all old values of this dialog
    private void onSosDialogDismissed(int position, DialogInterface dialogInterface) {

        // sosResponse is set before lin_bg or the event grid become visible, so it is non-null
        // whenever a sheet can be dismissed. Every event's selected flag is cleared here when the
        // response holds an event list.
        if (sosResponse.getSosEvent() != null) {
            for (int i = 0; i < sosResponse.getSosEvent().size(); i++) {
                sosResponse.getSosEvent().get(i).setSelected(false);
            }
            if (sosEventAdapter != null) {
                sosEventAdapter.updateSelection(sosResponse.getSosEvent(), position);
            }
        }

        // Resets all sheet choices so the next sheet starts with nothing selected; imagePaths is
        // left as it is.
        selectedTarget = -1;
        adminSelected = -1;
        gatekeeperSelected = -1;
        selectedBlockIds.clear();
        // Besides clearing the ids again, this also clears the selected flag on every block.
        clearBlockSelection();

        // if dialog colse on root layout return first transction(Normal Color);
        selectionState = 1;
        lin_bg.setBackground(ContextCompat.getDrawable(SOSActivity.this, R.drawable.square_coner_unselect_sos));
        txt_sosName.setTextColor(ContextCompat.getColor(SOSActivity.this, R.color.white));

    }

    /**
     * Asks for free-form speech in the device's default locale; the result returns through
     * speechLauncher to onSpeechResult.
     */
    private void startSpeechRecognition(View v) {

        Intent intent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault());

        intent.putExtra(
                RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));

        // Where no speech recognizer is installed, launch throws ActivityNotFoundException and an
        // error toast is shown instead.
        try {
            speechLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showCustomToast(SOSActivity.this,getString(R.string.speech_not_supported), AppConstants.TOAST_ERROR);
        }
    }

    /**
     * Results are observed on a background scheduler, so each callback moves to the UI thread with
     * runOnUiThread before touching views. cacheLoad tells handleSosResponse whether cached events
     * are already on screen.
     */
    public final void fetchSosList(boolean cacheLoad) {
        AppUtils.logError("##", session.getCompanyId());
        GatekeeperApi apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(),session.getKey() );



        if (apiService != null) {
            // The first argument names the server method, and the company id fills two of the
            // parameters.
            apiService.fetchPreSosList("getPreSOSList",
                    session.getCompanyId(),
                    session.getCompanyId() + "",
                    session.getSecondaryCode(),
                    session.getLanguageId(),
                    session.getAccessBlock() )
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.background())
                    .subscribe(new Subscriber<Sos_Event_Response>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure only shows a toast; any cached grid stays as it is.
                            runOnUiThread(() -> {
                                AppUtils.logError("retrofitCall", "onError: " + e.getLocalizedMessage());
                                AppUtils.showCustomToast(SOSActivity.this, "" + session.getJsonValue("no_internet_connection"), AppConstants.TOAST_ERROR);
                            });


                        }

                        @Override
                        public void onNext(Sos_Event_Response response) {
                            runOnUiThread(() -> handleSosResponse(response, cacheLoad));

                        }
                    });
        }
    }

    /**
     * Every response, whatever its status, becomes sosResponse and overwrites the cache. With
     * cacheLoad true the screen is not touched, so the cached events stay until the next launch.
     * With cacheLoad false, status "200" shows the grid and any other status shows the no-data
     * view.
     */
    private void handleSosResponse(Sos_Event_Response response,boolean cacheLoad) {
        new Gson().toJson(response);
        sosResponse = response;
        // Stored under the class name, the same key that loadCachedData reads.
        session.saveObject(Sos_Event_Response.class.getName(),response);

        if(!cacheLoad){
            if (sosResponse.getStatus().equalsIgnoreCase("200")) {
                sosFragmentPsSos.setVisibility(View.GONE);
                sosFragmentRecyclerSos.setVisibility(View.VISIBLE);
                linLayNoData.setVisibility(View.GONE);
                lin_bg.setVisibility(View.VISIBLE);
                showSosEvents(sosResponse);
            } else {
                sosFragmentPsSos.setVisibility(View.GONE);
                sosFragmentRecyclerSos.setVisibility(View.GONE);
                linLayNoData.setVisibility(View.VISIBLE);
                lin_bg.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Fetched and threaded the same way as the event list. A failure gives a toast and leaves
     * blocks unchanged.
     */
    public final void fetchBlocks() {

        GatekeeperApi apiService =
                ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(),session.getKey());

        if (apiService == null) return;

        apiService.fetchBlocks(
                        "getBlocks",
                        session.getCompanyId(),
                        session.getSecondaryCode(),
                        session.getLanguageId(),
                        session.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<BlockResponse>() {
                    @Override
                    public void onNext(BlockResponse response) {
                        runOnUiThread(() -> handleBlockResponse(response));
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() ->
                                AppUtils.showCustomToast(SOSActivity.this, "" + session.getJsonValue("no_internet_connection"), AppConstants.TOAST_ERROR)
                        );
                    }
                });
    }

    private void handleBlockResponse(BlockResponse response) {

        new Gson().toJson(response);

        // A non-200 status or a missing list leaves both blocks and the cache as they were.
        if (!response.getStatus().equalsIgnoreCase("200"))
            return;

        if (response.getBlock() == null)
            return;

        // The "blockList" key matches loadCachedData. An already open block picker keeps its old
        // list until it is selected again.
        session.saveObject("blockList", response);

        blocks = response.getBlock();
    }

    /**
     * Wraps every form field as a text/plain part and posts them with an optional image part.
     * studentBlockId carries the target as a string ("3", "4" or "-1") and is sent as the sosFor
     * part. studentBlockIdRequest and preSosIdRequest are always "1".
     */
    public final void sendSosRequest(String selectedOptions, String activityFrom, String date, String eventId, String studentBlockId, String sentTo, boolean allGradVisible) {

        // Both formatters use the default locale and time zone; at 14:05:09, currentTime is
        // "14:05:09". currentDate follows the pattern dd-MM-yyyy HH:mm.
        currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
        currentDate = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date());

        // Coordinates are the tracker's current values at send time; without a tracker both parts
        // are empty strings.
        if (locationTracker != null) {
            longitude = String.valueOf(locationTracker.getLatitude());
            latitude= String.valueOf(locationTracker.getLongitude());
        }else {
            longitude = "";
            latitude= "";
        }

        // The loader is hidden again in onError or in handleSosResult.
        utils.showLoading();

        GatekeeperApi apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(),session.getKey());
        RequestBody webMethodRequest = RequestBody.create(MediaType.parse("text/plain"), "addGlobleSOS");
        RequestBody userIdRequest = RequestBody.create(MediaType.parse("text/plain"), session.getCompanyId());
        RequestBody guardMessageRequest;
        // From the other tile the typed text goes as it is. From an event, activityFrom is put in
        // front: activityFrom "Fire" with text "gate 2" gives "Fire : gate 2", and blank text
        // gives just "Fire".
        if (allGradVisible)
            guardMessageRequest = RequestBody.create(MediaType.parse("text/plain"), selectedOptions + "");
        else {
            if(selectedOptions!=null && selectedOptions.trim().length()>0){
                guardMessageRequest = RequestBody.create(MediaType.parse("text/plain"), activityFrom + " : " + selectedOptions);
            }else {
                guardMessageRequest = RequestBody.create(MediaType.parse("text/plain"), activityFrom);
            }

        }

        RequestBody studentBlockIdRequest = RequestBody.create(MediaType.parse("text/plain"), "1");
        // This is List.toString with the brackets stripped: ids [12, 15] become "12, 15", and an
        // empty list becomes "".
        RequestBody studentBlockNameRequest = RequestBody.create(MediaType.parse("text/plain"), selectedBlockIds.toString().replace("[", "")
                .replace("]", ""));

        RequestBody preSosIdRequest = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody societyIdRequest = RequestBody.create(MediaType.parse("text/plain"), session.getSecondaryCode());
        RequestBody srGuardNmRequest = RequestBody.create(MediaType.parse("text/plain"), " Security Guard");
        RequestBody userNmRequest = RequestBody.create(MediaType.parse("text/plain"), session.getStringValue(AppConstants.KEY_EMP_NAME));
        RequestBody timeRequest = RequestBody.create(MediaType.parse("text/plain"), currentTime);
        RequestBody dateRequest = RequestBody.create(MediaType.parse("text/plain"), currentDate);
        RequestBody latitudeRequest = RequestBody.create(MediaType.parse("text/plain"), longitude);
        RequestBody longitudeRequest = RequestBody.create(MediaType.parse("text/plain"), latitude);
        RequestBody empIdRequest = RequestBody.create(MediaType.parse("text/plain"), session.getCompanyId());
        RequestBody languageIdRequest = RequestBody.create(MediaType.parse("text/plain"), session.getLanguageId());
        RequestBody sosForRequest = RequestBody.create(MediaType.parse("text/plain"), studentBlockId);
        RequestBody sentToRequest = RequestBody.create(MediaType.parse("text/plain"), sentTo);
        // The event's date argument goes in the part named preSosImage. eventId is turned into a
        // string, so null would be sent as "null".
        RequestBody preSosImageRequest = RequestBody.create(MediaType.parse("text/plain"), date);
        RequestBody eventIdRequest = RequestBody.create(MediaType.parse("text/plain"), "" + eventId);

        // Creating a MultipartBody.Part  using file request_body and image name
        MultipartBody.Part sosImagePart = null;
        // Only the first path is uploaded, as a compressed copy under the form field
        // sos_image_upload. Any exception while compressing or building the part drops the image,
        // and the SOS goes out without it.
        if (imagePaths.size() > 0) {
            try {
                // This is the same VmPolicy reset as in requestCameraPermission.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                File imageFile = new File(AppUtils.compressImage(this, imagePaths.get(0)));
                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                sosImagePart = MultipartBody.Part.createFormData("sos_image_upload", imageFile.getName(), file);
            } catch (Exception e) {
                e.printStackTrace();
                sosImagePart = null;
            }

        }

        // The arguments are positional and all RequestBody, so a swapped pair still compiles but
        // sends values under the wrong fields. sosImagePart may be null.
        if (apiService != null) {
            apiService.addGlobalSos(
                    webMethodRequest,
                    userIdRequest,
                    guardMessageRequest,
                    studentBlockIdRequest,
                    preSosIdRequest,
                    sosForRequest,
                    sentToRequest,
                    userNmRequest,
                    preSosImageRequest,
                    timeRequest,
                    srGuardNmRequest,
                    dateRequest,
                    eventIdRequest,
                    empIdRequest,
                    latitudeRequest,
                    longitudeRequest,
                    societyIdRequest,
                    studentBlockNameRequest,
                    sosImagePart,
                    languageIdRequest
            )
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new Subscriber<CommenResponce>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // observeOn mainThread delivers this callback on the UI thread, so
                            // views are touched directly.
                            utils.hideLoading();
                            AppUtils.showCustomToast(SOSActivity.this,session.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                            AppUtils.logError("retrofitCall", "onError: " + e.getLocalizedMessage());
                        }

                        @Override
                        public void onNext(CommenResponce responce) {
                            runOnUiThread(() -> handleSosResult(responce));

                        }
                    });
        }
    }

    /**
     * On success, clears the recipient flags, block ticks and photo, restores the send button and
     * the tile style, and shows the server message. On failure, only the loader is hidden and the
     * message shown; the sheet is already closed and its choices were cleared when it was
     * dismissed.
     */
    private void handleSosResult(CommenResponce responce) {
        new Gson().toJson(responce);

        if (responce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {

            utils.hideLoading();


            selectedTarget=-1;
            adminSelected=-1;
            gatekeeperSelected=-1;
            //put selected style
            if (sendButton != null) {

                // sendButton still points to the sheet that was just cancelled. It is null only if
                // no sheet was ever built.
                sendButton.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_red));
                sendButton.setEnabled(false);
                sendButton.setClickable(false);
                sendButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
            imagePaths.clear();
            selectedBlockIds.clear();
            clearBlockSelection();
            if (sosImageView != null) {
                sosImageView.setImageResource(R.drawable.addphotos);
            }


            AppUtils.showCustomToast(SOSActivity.this,responce.getMessage(), 2 );
            selectionState = 1;
            lin_bg.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_unselect_sos));
            txt_sosName.setTextColor(ContextCompat.getColor(this, R.color.white));

        } else {
            utils.hideLoading();
            AppUtils.showCustomToast(SOSActivity.this,responce.getMessage(), AppConstants.TOAST_ERROR);
        }
    }

    /**
     * shouldHighlight true puts the first option back to the neutral primary border and disables
     * send unless admin or gatekeeper is still chosen. false marks it red and enables send. The
     * other option is always reset to neutral.
     */
    public final void updateOptionStyle(
            LinearLayout layoutToHighlight,
            TextView textViewToHighlight,
            TextView otherTextView,
            LinearLayout otherLayout,
            boolean shouldHighlight,
            Button button
    ) {
        if (shouldHighlight) {
            layoutToHighlight.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_border_primary));
            textViewToHighlight.setTextColor(ContextCompat.getColor(this, R.color.grey_60));
            if (sendButton != null && adminSelected == -1 && gatekeeperSelected == -1) {

                sendButton.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_red));
                sendButton.setEnabled(false);
                sendButton.setClickable(false);
                sendButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }

        } else {
            layoutToHighlight.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_border_red));
            textViewToHighlight.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            // Every caller passes sendButton as button, so the enable and colour calls here act on
            // the same view.
            button.setEnabled(true);
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.square_coner_primary));
            button.setClickable(true);
            sendButton.setTextColor(ContextCompat.getColor(this, R.color.white));

        }
        otherTextView.setTextColor(ContextCompat.getColor(this, R.color.grey_60));
        otherLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_border_primary));
    }


    public void showSosEvents(Sos_Event_Response response){
        // A two-column vertical grid. The click lambda captures this response, so taps select
        // within the list that the grid was built from.
        sosFragmentRecyclerSos.setLayoutManager(new GridLayoutManager(SOSActivity.this, 2, GridLayoutManager.VERTICAL, false));
        sosEventAdapter = new SosEventAdapter(this, response.getSosEvent());
        sosFragmentRecyclerSos.setAdapter(sosEventAdapter);
        sosEventAdapter.setOnSosClickListener((sosType, activityFrom, date, eventId, pos) -> onSosEventSelected(response, sosType, activityFrom, date, eventId, pos));
        sosFragmentRecyclerSos.setVisibility(View.VISIBLE);
        sosFragmentPsSos.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        // lin_bg becomes visible only once an event list is shown.
        lin_bg.setVisibility(View.VISIBLE);

    }
    public final void loadCachedData() {

        // The cache is read under the class name. A non-empty cached list is shown at once, and
        // fetchSosList is told so.
        sosResponse =
                session.getObject(
                        Sos_Event_Response.class.getName(),
                        Sos_Event_Response.class
                );

        boolean loadedFromCache = false;

        if (sosResponse != null
                && sosResponse.getSosEvent() != null
                && sosResponse.getSosEvent().size() > 0) {

            loadedFromCache = true;

            showSosEvents(sosResponse);
        }

        // The network fetch always runs. After a cache hit, its result only refreshes the cache
        // and sosResponse.
        fetchSosList(loadedFromCache);



        BlockResponse blockResponse =
                session.getObject(
                        "blockList",
                        BlockResponse.class
                );

        // Cached blocks are used only when the list is non-empty; fetchBlocks then replaces them
        // when it succeeds.
        if (blockResponse != null
                && blockResponse.getBlock() != null
                && blockResponse.getBlock().size() > 0) {

            blocks = blockResponse.getBlock();

        }

        fetchBlocks();
    }

}
