/*
 * Builds the gate guard's home screen: a bottom navigation bar, a two-column action grid, a
 * floating set of visitor-entry options over a dimming overlay, visitor in/out counters and a
 * prompt to make the app the default launcher. Nearly every action uses the same gate: if device
 * lock is enabled and the device is locked, the hosting DashboardActivity shows its lock;
 * otherwise, if the guard is online, the target activity starts; otherwise attendance is
 * requested. Visitor main types are read from the preference cache under "visitor_type_response"
 * or fetched and cached, then sorted into delivery, cab, guest and common fields that the floating
 * buttons need before they open an add-visitor screen. While online, a login-status check is
 * posted after layout; it refreshes the counters and stores server settings, or clears all
 * preferences and returns to language selection.
 */
package com.dalredex.gatekeeper.dashBoard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.GateKeeper;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.DailyVisitorActivity;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.ParcelActivity;
import com.dalredex.gatekeeper.activity.ProfileActivity;
import com.dalredex.gatekeeper.activity.ScanCodeActivity;
import com.dalredex.gatekeeper.buildingResources.ViewBuildingResourcesActivity;
import com.dalredex.gatekeeper.chatMember.ChatListActivity;
import com.dalredex.gatekeeper.childSecurity.ChildSecurityActivity;
import com.dalredex.gatekeeper.guidevideo.GuideVideoActivity;
import com.dalredex.gatekeeper.history.GetHistoryActivity;
import com.dalredex.gatekeeper.language.ChooseLanguageActivity;
import com.dalredex.gatekeeper.lostandfound.LostAndFoundActivity;
import com.dalredex.gatekeeper.mPIN.SOSPinDialogFragment;
import com.dalredex.gatekeeper.members.MembersActivity;
import com.dalredex.gatekeeper.networkResponce.LoginStatusResponse;
import com.dalredex.gatekeeper.networkResponce.Sos_Event_Response;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.dalredex.gatekeeper.parking.VehicleParkingActivity;
import com.dalredex.gatekeeper.petScanner.ViewAllPetsActivity;
import com.dalredex.gatekeeper.residentInOutManagment.InOutResidentActivity;
import com.dalredex.gatekeeper.sos.SOSActivity;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.dalredex.gatekeeper.visitor.AddCabVisitorActivity;
import com.dalredex.gatekeeper.visitor.AddCommonVisitorActivity;
import com.dalredex.gatekeeper.visitor.AddDeliveryBoyActivity;
import com.dalredex.gatekeeper.visitor.AddGuestVisitorActivity;
import com.dalredex.gatekeeper.visitor.AddNewParcelActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.luseen.spacenavigation.SpaceItem;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.luseen.spacenavigation.SpaceOnClickListener;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.logging.ResponseLogger;

import app.rx.ResponseSubscriber;

import app.schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DashBoardFragment extends Fragment {

    @BindView(R.id.fb_in)
    public LinearLayout fbIn;
    @BindView(R.id.fb_out)
    public LinearLayout fbOut;

    /**
     * Overlay shown behind the open floating options; tapping it calls hideFloating.
     */
    @BindView(R.id.relativeTrans)
    public RelativeLayout relativeTrans;
    /**
     * The six relative* containers hold one floating visitor option each and are switched between
     * VISIBLE and GONE only through showIn and showOut.
     */
    @BindView(R.id.relativeCommon)
    public RelativeLayout relativeCommon;
    @BindView(R.id.relativeParcel)
    public RelativeLayout relativeParcel;
    @BindView(R.id.relativeDelivery)
    public RelativeLayout relativeDelivery;
    @BindView(R.id.relativeGuest)
    public RelativeLayout relativeGuest;
    @BindView(R.id.relativeCab)
    public RelativeLayout relativeCab;
    @BindView(R.id.relativeChild)
    public RelativeLayout relativeChild;
    /**
     * Grid of dashboard actions, filled by setMenuData.
     */
    @BindView(R.id.recy_menu)
    public RecyclerView recy_menu;

    /**
     * Opens or closes the floating options, the same toggle the navigation bar's centre button
     * triggers.
     */
    @BindView(R.id.fab_add_visitor)
    public FloatingActionButton fab_add_visitor;
    @BindView(R.id.fabCommon)
    public FloatingActionButton fabCommon;
    @BindView(R.id.fabParcel)
    public FloatingActionButton fabParcel;
    @BindView(R.id.fabDelivery)
    public FloatingActionButton fabDelivery;
    @BindView(R.id.fabGuest)
    public FloatingActionButton fabGuest;
    @BindView(R.id.fabCab)
    public FloatingActionButton fabCab;
    @BindView(R.id.fabChild)
    public FloatingActionButton fabChild;


    /**
     * The text views below get their labels from preferenceManager.getJsonValue in onViewCreated,
     * not from layout strings.
     */
    @BindView(R.id.tvEnter)
    public DalredexTextView tvEnter;
    @BindView(R.id.tvExit)
    public DalredexTextView tvExit;
    @BindView(R.id.tvSetAppAdDefaultLauncher)
    public DalredexTextView tvSetAppAdDefaultLauncher;
    @BindView(R.id.fabCommonTitle)
    public DalredexTextView fabCommonTitle;
    @BindView(R.id.fabParcelTitle)
    public TextView fabParcelTitle;
    @BindView(R.id.fabDeliveryTitle)
    public TextView fabDeliveryTitle;
    @BindView(R.id.fabGuestTitle)
    public TextView fabGuestTitle;
    @BindView(R.id.fabCabTitle)
    public TextView fabCabTitle;
    @BindView(R.id.fabChildTitle)
    public DalredexTextView fabChildTitle;
    @BindView(R.id.fb_chnage_defalut)
    public DalredexButton fb_chnage_defalut;

    /**
     * Visitor in and out counters, written by checkLoginSuccess and setCountInOut with a
     * two-character zero pad.
     */
    @BindView(R.id.tv_in_count)
    public TextView tv_in_count;
    @BindView(R.id.tv_out_count)
    public TextView tv_out_count;

    @BindView(R.id.in_img)
    public ImageView inImg;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    /**
     * Panel asking the guard to set the app as home launcher; toggled by showDefaultLauncherView
     * and hideDefaultLauncherView.
     */
    @BindView(R.id.lin_change_launcher)
    public LinearLayout lin_change_launcher;
    /**
     * Bottom navigation; its item order fixes the indices handled in onItemClick.
     */
    @BindView(R.id.space)
    public SpaceNavigationView spaceNavigationView;

    @BindView(R.id.tvPet)
    public DalredexTextView tvPet ;

    /**
     * Main-type name of the delivery category, set with deliverySubTypes.
     */
    public String DeliveryCatName;
    /**
     * Main-type name of the cab category, set with cabSubTypes.
     */
    public String CabCategoryName;
    /**
     * Root view from onCreateView, also used by showDefaultLauncherView to look up the launcher
     * panel when its bound field is null.
     */
    public View MainView;
    /**
     * True while the floating options are open; fab_add_visitor flips it and hideFloating resets
     * it.
     */
    public Boolean isRotate = false;
    public FragmentManager fragmentManager;
    /**
     * Created on the first SOS tap and reused for later taps.
     */
    public SOSPinDialogFragment sosPinDialogFragment;
    /**
     * Assigned in onViewCreated and replaced in checkLoginSuccess and setCountInOut; every click
     * handler reads it, so it must be set before any of them runs.
     */
    public AppPreferences preferenceManager;
    /**
     * Visitor main types sorted by category; the floating buttons stay inert until the matching
     * field has a non-empty subtype list.
     */
    public Visitor_Type_Response.VisitorMainType deliverySubTypes, cabSubTypes, GuestSubType, commonSubType;
    /**
     * Font loaded in onViewCreated and applied only to the two counters.
     */
    public Typeface custom_font = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        MainView = inflater.inflate(R.layout.fragment_dash_board, container, false);
        // Fills every @BindView field and wires the @OnClick methods to views inside MainView.
        ButterKnife.bind(this, MainView);

        return MainView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the navigation bar's state so initWithSaveInstanceState in onViewCreated can
        // restore it.
        spaceNavigationView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((DashboardActivity) requireActivity()).onDashboardVisible();
       if (spaceNavigationView != null) {
            // Each start reselects item 0, so returning from history, chat or profile leaves the
            // home item highlighted.
            spaceNavigationView.changeCurrentItem(0);
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preferences are built on the application instance from GateKeeper rather than on the
        // activity.
        preferenceManager = new AppPreferences(GateKeeper.getInstance());


        // Restores the state saved in onSaveInstanceState before the items are added.
        spaceNavigationView.initWithSaveInstanceState(savedInstanceState);
        // Item indices follow this order: 0 home, 1 history, 2 chat, 3 settings, which onItemClick
        // and onItemReselected rely on.
        spaceNavigationView.addSpaceItem(new SpaceItem(preferenceManager.getJsonValue("home"), R.drawable.ic_home));
        spaceNavigationView.addSpaceItem(new SpaceItem(preferenceManager.getJsonValue("history"), R.drawable.history));
        spaceNavigationView.addSpaceItem(new SpaceItem(preferenceManager.getJsonValue("chat"), R.drawable.chat));
        spaceNavigationView.addSpaceItem(new SpaceItem(preferenceManager.getJsonValue("settings"), R.drawable.ic_settings));
        // Labels are hidden; only the icons show.
        spaceNavigationView.showIconOnly();
        try {
            // A failed background load is only logged, so the rest of the screen still builds.
            Glide.with(requireActivity())
                    .load(R.drawable.back_image)
                    .into(iv_back);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the overlay outside the floating options closes them.
        relativeTrans.setOnClickListener(v -> hideFloating());
        spaceNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
                fab_add_visitor();
            }

            @Override
            public void onItemClick(int itemIndex, String itemName) {

                // Index 0 (home) has no branch because this fragment is the home screen.
                if (itemIndex == 1) {
                    fb_history();
                } else if (itemIndex == 2) {
                    fb_member_chat();
                } else if (itemIndex == 3) {
                    startActivity(new Intent(getActivity(), ProfileActivity.class));

                }
            }

            // Reselection is handled like a first click; since onStart always selects item 0,
            // returning and tapping the same item still opens its screen.
            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                if (itemIndex == 1) {
                    fb_history();
                } else if (itemIndex == 2) {
                    fb_member_chat();
                } else if (itemIndex == 3) {
                    startActivity(new Intent(getActivity(), ProfileActivity.class));

                }
            }
        });

        // Cached visitor types are used when present; a missing cache or any exception while
        // reading it falls back to a network fetch.
        Visitor_Type_Response visitor_Type_Response = null;
        try {

            visitor_Type_Response = preferenceManager.getObject("visitor_type_response", Visitor_Type_Response.class);
            if (visitor_Type_Response != null) {
                setUpType(visitor_Type_Response);
            } else {
                callVisitorType();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callVisitorType();
        }

        // The "" + prefix turns whatever getJsonValue returns into a String; a null result becomes
        // the literal text "null".
        fb_chnage_defalut.setText("" + preferenceManager.getJsonValue("set"));
        tvSetAppAdDefaultLauncher.setText("" + preferenceManager.getJsonValue("default_launcher"));
        tvEnter.setText("" + preferenceManager.getJsonValue("in"));
        tvExit.setText("" + preferenceManager.getJsonValue("exit"));
        fabChildTitle.setText("" + preferenceManager.getJsonValue("child_security"));
        fabCommonTitle.setText("" + preferenceManager.getJsonValue("common"));
        fabParcelTitle.setText("" + preferenceManager.getJsonValue("parcel"));
        fabCabTitle.setText("" + preferenceManager.getJsonValue("cab"));
        fabDeliveryTitle.setText("" + preferenceManager.getJsonValue("delivery_boy"));
        fabGuestTitle.setText("" + preferenceManager.getJsonValue("guest"));
        tvPet.setText("" + preferenceManager.getJsonValue("society_pet"));


        // Child fragment manager kept in a field; fb_sos_anounce fetches it again itself when
        // showing the PIN dialog.
        fragmentManager = getChildFragmentManager();

        // Font chosen by AppUtils for the value 1; only the counters use it.
        custom_font = AppUtils.loadFontForLanguage(getActivity(),1);

        tv_in_count.setTypeface(custom_font);
        tv_out_count.setTypeface(custom_font);

        // The cache is read again here and sorted a second time into delivery, cab and guest
        // fields.
        Visitor_Type_Response visitor_Type_Response1 = null;
        try {

            visitor_Type_Response1 = preferenceManager.getObject("visitor_type_response", Visitor_Type_Response.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null response, a null list or an empty list skips the loop and leaves the fields as
        // they were.
        if (visitor_Type_Response1 != null && visitor_Type_Response1.getVisitorMainType() != null && visitor_Type_Response1.getVisitorMainType().size() > 0) {
            for (int typePos = 0; typePos < visitor_Type_Response1.getVisitorMainType().size(); typePos++) {
                Log.e("##", visitor_Type_Response1.getVisitorMainType().get(typePos).getMainTypeName());

                // Matching ignores case; when two entries share a category the later one
                // overwrites the earlier, e.g. two delivery entries leave the second in
                // deliverySubTypes.
                if (visitor_Type_Response1.getVisitorMainType().get(typePos).getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
                    deliverySubTypes = visitor_Type_Response1.getVisitorMainType().get(typePos);
                    DeliveryCatName = visitor_Type_Response1.getVisitorMainType().get(typePos).getMainTypeName();


                } else if (visitor_Type_Response1.getVisitorMainType().get(typePos).getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_CAB)) {
                    cabSubTypes = visitor_Type_Response1.getVisitorMainType().get(typePos);
                    CabCategoryName = visitor_Type_Response1.getVisitorMainType().get(typePos).getMainTypeName();

                } else if (visitor_Type_Response1.getVisitorMainType().get(typePos).getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_GUEST)) {
                    // This loop has no fallback branch, so commonSubType is set only through
                    // setUpType.
                    GuestSubType = visitor_Type_Response1.getVisitorMainType().get(typePos);
                }
            }
        }

        // In and out both open InOutNewActivity through fb_in and fb_out, differing only in the
        // tab they select.
        fbIn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                fb_in();
            }
        });

        fbOut.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                fb_out();
            }
        });


        // A plain lambda rather than SingleClickListener, because this button toggles the options
        // open and closed.
        fab_add_visitor.setOnClickListener(view1 -> fab_add_visitor());
        relativeChild.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                relativeChild();
            }
        });

        relativeCommon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                fabCommonFun();
            }
        });

        relativeCab.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                fabCab();
            }
        });

        relativeDelivery.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                fabDelivery();
            }
        });

        relativeParcel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                fabParcel();
            }
        });

        relativeGuest.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                fabGuest();
            }
        });

        // Posting defers the login check until after the view is attached; during onViewCreated
        // isVisible is still false and nextsetp would do nothing.
        if (preferenceManager.isOnline()) {
            view.post(this::nextsetp);
        }
        // The grid is built after the preference flags it reads, which a previous login check may
        // have written.
        setMenuData();
    }

    private void setMenuData() {
        // Item views do not change the RecyclerView's size, so it can skip relayout when the
        // adapter changes.
        recy_menu.setHasFixedSize(true);
        recy_menu.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        List<MenuHelper> arrayList = new ArrayList<>();

        // List order is display order; each MenuHelper carries an AppConstants code that the click
        // handler dispatches on, independent of position.
        arrayList.add(new MenuHelper(preferenceManager.getJsonValue("menu_gate_parcel"), R.drawable.menu_parcel_new, AppConstants.MENU_PARCEL));
        arrayList.add(new MenuHelper(preferenceManager.getJsonValue("menu_member"), R.drawable.menu_member_new, AppConstants.MENU_MEMBER));
        arrayList.add(new MenuHelper(preferenceManager.getJsonValue("menu_parking"), R.drawable.menu_parking_new, AppConstants.MENU_PARKING));
        // Only the SOS entry passes the extra true argument to MenuHelper.
        arrayList.add(new MenuHelper(preferenceManager.getJsonValue("menu_sos"), R.drawable.menu_sos, AppConstants.MENU_SOS,true));
        // Child security, resident entry and QR pass items depend on flags; checkLoginSuccess
        // writes the first two, so a change from the current login check shows only when the grid
        // is next built in onViewCreated.
        if (!preferenceManager.isChildSecurityMenuHidden())
            arrayList.add(new MenuHelper(preferenceManager.getJsonValue("menu_child"), R.drawable.menu_child_security_new, AppConstants.MENU_CHILD_SECURITY));

        if (preferenceManager.isSmsEnabled())
            arrayList.add(new MenuHelper(preferenceManager.getJsonValue("menu_resident_in_out"), R.drawable.menu_resi_in_out_new, AppConstants.MENU_RESIDENT_ENTRY));

        if (preferenceManager.isQrCodeMenuEnabled())
            arrayList.add(new MenuHelper(preferenceManager.getJsonValue("menu_qr_code"), R.drawable.menu_qr_new, AppConstants.MENU_RESIDENT_PASS));
        arrayList.add(new MenuHelper(preferenceManager.getJsonValue("menu_resource"), R.drawable.menu_building_resource_new, AppConstants.MENU_BUILDING_RESOURCE));
        arrayList.add(new MenuHelper(preferenceManager.getJsonValue("menu_lost_found"), R.drawable.menu_lost_found_new, AppConstants.MENU_LOST_FOUND));
        arrayList.add(new MenuHelper(preferenceManager.getJsonValue("menu_guide_video"), R.drawable.menu_guide_video_new, AppConstants.MENU_GUIDE_VIDEO));


        DashboardMenuAdapter menuAdapter = new DashboardMenuAdapter(arrayList, getActivity());
        recy_menu.setAdapter(menuAdapter);

        // Dispatch compares obj.click with the AppConstants codes, so reordering or removing list
        // items does not change what a tap does.
        menuAdapter.setUp(obj -> {
            int pos = obj.click;
            if (pos == AppConstants.MENU_DAILY_VISITOR) {
                // Daily visitor also refreshes the cached pre-SOS events and visitor types through
                // initNewEvents.
                lin_daily_visitor();
                initNewEvents();
            } else if (pos == AppConstants.MENU_PARCEL) {
                lin_parcels();
            } else if (pos == AppConstants.MENU_MEMBER) {
                fab_members();
            } else if (pos == AppConstants.MENU_PARKING) {
                fb_parking();
            } else if (pos == AppConstants.MENU_SOS) {
                fb_sos_anounce();
            } else if (pos == AppConstants.MENU_CHILD_SECURITY) {
                lin_resident_child_security();
            } else if (pos == AppConstants.MENU_RESIDENT_ENTRY) {
                lin_resident_entry();
            } else if (pos == AppConstants.MENU_MEMBER_CHAT) {
                fb_member_chat();
            } else if (pos == AppConstants.MENU_HISTORY) {
                fb_history();
            } else if (pos == AppConstants.MENU_RESIDENT_PASS) {
                fb_resident_pass_entry();
            } else if (pos == AppConstants.MENU_BUILDING_RESOURCE) {
                fb_bulding_res();
            } else if (pos == AppConstants.MENU_LOST_FOUND) {
                lostAndFound();
            } else if (pos == AppConstants.MENU_GUIDE_VIDEO) {
                fb_guide_video();
            }

        });

    }

    /**
     * The lock check runs before the online check, so a locked device shows the lock even while
     * online.
     */
    public void fab_add_visitor() {

        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                // First tap opens the options, next tap closes them through hideFloating.
                if (!isRotate) {
                    isRotate = true;
                    if (relativeTrans != null) {
                        // The overlay is made visible and enabled so taps outside the options
                        // reach its click listener and close them.
                        relativeTrans.setVisibility(View.VISIBLE);
                        relativeTrans.setEnabled(true);
                    }
                    // All six option containers are shown together, so they stay in sync with
                    // isRotate.
                    showIn(relativeCab);
                    showIn(relativeDelivery);
                    showIn(relativeGuest);
                    showIn(relativeParcel);
                    showIn(relativeChild);
                    showIn(relativeCommon);
                } else {
                    hideFloating();
                }
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }
    }

    /**
     * Sorts each main type by its visitor type ignoring case into delivery, cab or guest; anything
     * else goes to commonSubType, so with two other types A then B, commonSubType ends up holding
     * B.
     */
    private void setUpType(Visitor_Type_Response visitor_type_response) {
        // A null response, null list or empty list leaves all four fields unchanged.
        if (visitor_type_response != null && visitor_type_response.getVisitorMainType() != null && visitor_type_response.getVisitorMainType().size() > 0) {
            for (int typePos = 0; typePos < visitor_type_response.getVisitorMainType().size(); typePos++) {
                Log.e("##", visitor_type_response.getVisitorMainType().get(typePos).getMainTypeName());

                if (visitor_type_response.getVisitorMainType().get(typePos).getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
                    deliverySubTypes = visitor_type_response.getVisitorMainType().get(typePos);
                    // DeliveryCatName and CabCategoryName are updated together with their matching
                    // subtype fields.
                    DeliveryCatName = visitor_type_response.getVisitorMainType().get(typePos).getMainTypeName();


                } else if (visitor_type_response.getVisitorMainType().get(typePos).getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_CAB)) {
                    cabSubTypes = visitor_type_response.getVisitorMainType().get(typePos);
                    CabCategoryName = visitor_type_response.getVisitorMainType().get(typePos).getMainTypeName();

                } else if (visitor_type_response.getVisitorMainType().get(typePos).getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_GUEST)) {
                    GuestSubType = visitor_type_response.getVisitorMainType().get(typePos);
                } else {
                    commonSubType = visitor_type_response.getVisitorMainType().get(typePos);
                }
            }
        }
    }

    /**
     * Fetches the visitor types and caches them only when the status is "200", then classifies
     * them. If ApiClient returns null, nothing is requested. A reply that arrives once the
     * fragment has left its activity is dropped, so nothing is cached and the fields stay unset.
     */
    private void callVisitorType() {
        GatekeeperApi api = ApiClient.create(GatekeeperApi.class, preferenceManager.getFullBaseUrl(), preferenceManager.getKey());
        if (api != null) {
            // Request fields come from preferences; the company id is sent twice, once converted
            // to a String.
            api.fetchVisitorTypes("getVisitorTypeList", preferenceManager.getSecondaryCode(), "" + preferenceManager.getCompanyId(), preferenceManager.getBlockId(), preferenceManager.getCompanyId(), preferenceManager.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<Visitor_Type_Response>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // isAdded guards requireActivity, which throws IllegalStateException
                            // once the fragment is detached.
                            if (isAdded()) {
                                requireActivity().runOnUiThread(() -> {
                                    Log.e("@@", String.valueOf(e.getMessage()));
                                });
                            }
                        }

                        @Override
                        public void onNext(Visitor_Type_Response visitor_type_response) {
                            if (isAdded()) {
                                requireActivity().runOnUiThread(() -> {
                                    new ResponseLogger().log(visitor_type_response);
                                    if (visitor_type_response != null && visitor_type_response.getStatus() != null && visitor_type_response.getStatus().equalsIgnoreCase("200")) {
                                        // Saving before setUpType lets later cache reads, in
                                        // onViewCreated and in the floating-button fallbacks, find
                                        // the same data.
                                        preferenceManager.saveObject("visitor_type_response", visitor_type_response);
                                        setUpType(visitor_type_response);
                                    }
                                });
                            }
                        }
                    });

        }


    }


    /**
     * Static helper that does nothing for a null view, so callers need no null checks.
     */
    public static void showIn(View v) {
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses GONE, not INVISIBLE, so hidden options take no layout space.
     */
    public static void showOut(View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the Android ID from AppUtils; nextsetp sends it as the device identifier.
     */
    public String getMacAddr() {

        return AppUtils.getAndroidId(requireActivity());

    }

    /**
     * Runs only while visible; posted from onViewCreated when the guard is online.
     */
    public void nextsetp() {
        if (isVisible()) {
            GatekeeperApi request = ApiClient.create(GatekeeperApi.class, preferenceManager.getFullBaseUrl(), preferenceManager.getKey());
            if (request != null) {
                // Sends the stored token, the device identifier, the device model and brand and
                // the language with the login-status check.
                request.checkLoginStatus("check_login_new", preferenceManager.getSecondaryCode(), preferenceManager.getCompanyId(),  preferenceManager.getStringValue("token"), getMacAddr(), Build.MODEL, Build.BRAND, "" + preferenceManager.getCompanyId(), "71",preferenceManager.getLanguageId())
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<LoginStatusResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only logged, and only while the fragment is still
                                // visible.
                                if (isVisible()) {
                                    requireActivity().runOnUiThread(() -> {
                                        Log.e("@@", String.valueOf(e.getMessage()));
                                    });
                                }
                            }

                            @Override
                            public void onNext(LoginStatusResponse s) {
                                // A reply arriving after the fragment stopped being visible is
                                // dropped, so neither the counters nor the preferences change.
                                if (isVisible()) {
                                    requireActivity().runOnUiThread(() -> {

                                        new ResponseLogger().log(s);
                                        if (s != null) {
                                            // Status "200" applies the reply; any other non-null
                                            // status wipes all preferences, opens
                                            // ChooseLanguageActivity and finishes the host
                                            // activity.
                                            if (s.getStatus().equalsIgnoreCase("200")) {
                                                checkLoginSuccess(s);
                                            } else {
                                                preferenceManager.clearAll();
                                                startActivity(new Intent(getActivity(), ChooseLanguageActivity.class));
                                                requireActivity().finish();
                                            }
                                        }
                                    });
                                }

                            }
                        });
            }

        }

    }

    // check login and apply data according to login
    public void checkLoginSuccess(LoginStatusResponse loginStatusResponse) {
        // Rebuilds the preferences object before writing the server settings into it.
        preferenceManager = new AppPreferences(GateKeeper.getInstance());
        if (tv_in_count != null) {
            // Pads to at least two characters after trimming for the check: "5" becomes "05", "12"
            // stays "12", and an empty value becomes "0".
            tv_in_count.setText(loginStatusResponse.getVisitor_in().trim().length() < 2 ? "0" + loginStatusResponse.getVisitor_in() : loginStatusResponse.getVisitor_in());
        }
        if (tv_out_count != null) {
            tv_out_count.setText(loginStatusResponse.getVisitor_out().trim().length() < 2 ? "0" + loginStatusResponse.getVisitor_out() : loginStatusResponse.getVisitor_out());
        }

        //check EYE attendance
        Log.e("##", "" + loginStatusResponse.getEye_attempt());
        Log.e("##", "" + loginStatusResponse.getStartTime());
        Log.e("##", "" + loginStatusResponse.isEye_attendace());

        // Shift times and attendance modes are stored for use elsewhere in the app.
        preferenceManager.setStartTime(loginStatusResponse.getStartTime());
        preferenceManager.setEndTime(loginStatusResponse.getEndTime());
        preferenceManager.setEyeAttempt(loginStatusResponse.getEye_attempt());
        preferenceManager.setEyeAttendance(loginStatusResponse.isEye_attendace());
        preferenceManager.setQrAttendance(loginStatusResponse.isQr_attendace());
        preferenceManager.setAccessBlock(loginStatusResponse.getAccessBlocks());
        // The QR self-attendance flag goes only to the dashboard while it still exists.
        if (AppState.dashboardActivity != null && !AppState.dashboardActivity.isDestroyed()) {
            AppState.dashboardActivity.setQrCodeVisible(loginStatusResponse.isQrAttendaceSelf());
        }
        // Read by setMenuData to decide whether the child security item is shown.
        preferenceManager.setChildSecurityMenuHidden(loginStatusResponse.isChild_security_menu_hide());
        // Interval duration stored as an int under "IntervalTime".
        preferenceManager.applyInt("IntervalTime", loginStatusResponse.getIntervalDuration());
        // MPIN and device-lock values are stored under their AppConstants keys.
        preferenceManager.applyString(AppConstants.KEY_MPIN, loginStatusResponse.getMpin());
        preferenceManager.applyString(AppConstants.KEY_DEVICE_LOCK, loginStatusResponse.getDevice_lock());

        preferenceManager.setResourceApproval(loginStatusResponse.isAdd_resource_by_gatekeeper());
        // SMS is enabled only for a non-null value other than "0": "1" gives true, "0" or null
        // gives false; setMenuData reads it for the resident entry item.
        preferenceManager.setSmsEnabled(loginStatusResponse.getResident_in_out() != null && !loginStatusResponse.getResident_in_out().equalsIgnoreCase("0"));
        // Event scan is the inverse of the server flag: "0" gives true, any other value false, and
        // a missing value true.
        if (loginStatusResponse.getEvent_scan() != null) {
            preferenceManager.setEventScan(loginStatusResponse.getEvent_scan().equalsIgnoreCase("0"));
        } else
            preferenceManager.setEventScan(true);
    }


    /**
     * Updates only the counters, and only when the status matches STATUS_SUCCESS; a null response
     * or null status changes nothing.
     */
    public void setCountInOut(LoginStatusResponse loginStatusResponse) {
        if (loginStatusResponse != null && loginStatusResponse.getStatus() != null) {
            if (loginStatusResponse.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {

                // single-digit counts get a leading zero
                if (loginStatusResponse.getVisitor_in().length() < 2) {
                    if (tv_in_count != null) {
                        tv_in_count.setText("0" + loginStatusResponse.getVisitor_in());
                    }


                } else {
                    if (tv_in_count != null) {
                        tv_in_count.setText(loginStatusResponse.getVisitor_in());
                    }
                }

                if (loginStatusResponse.getVisitor_out().length() < 2) {
                    if (tv_out_count != null) {
                        tv_out_count.setText("0" + loginStatusResponse.getVisitor_out());
                    }


                } else {
                    if (tv_out_count != null) {
                        tv_out_count.setText(loginStatusResponse.getVisitor_out());
                    }
                }

                try {
                    // Preferences are rebuilt after the counters are set; a failure here is only
                    // logged.
                    preferenceManager = new AppPreferences(GateKeeper.getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @OnClick(R.id.fb_chnage_defalut)
    public void fb_chnage_defalut() {
        // Both this ButterKnife binding and the listener set in showDefaultLauncherView end in
        // setDefLauncher.
        setDefLauncher(requireActivity());

    }

    public void hideFloating() {

        // hide the floating visitor options
        isRotate = false;
        // All six options are hidden together, keeping them in step with isRotate being false.
        showOut(relativeCab);
        showOut(relativeDelivery);
        showOut(relativeGuest);
        showOut(relativeParcel);
        showOut(relativeChild);
        showOut(relativeCommon);

        if (relativeTrans != null) {
            relativeTrans.setVisibility(View.GONE);
            // The overlay stays enabled while hidden, so it responds again as soon as
            // fab_add_visitor shows it.
            relativeTrans.setEnabled(true);
        }

    }

    /**
     * Same lock-then-online gate as the other menu actions; only the target activity differs.
     */
    public void lin_daily_visitor() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                startActivity(new Intent(getActivity(), DailyVisitorActivity.class));
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }

    }

    public void lin_parcels() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                startActivity(new Intent(getActivity(), ParcelActivity.class));
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }

    }

    /**
     * Needs commonSubType with at least one subtype; otherwise it re-sorts the cached types and
     * starts a fetch, and the guard must tap again after the reply arrives.
     */
    private void fabCommonFun() {
        if (commonSubType != null && commonSubType.getVisitorSubType().size() > 0) {
            // Options are closed before leaving so the overlay is not still shown on return.
            hideFloating();
            Intent intent = new Intent(getActivity(), AddCommonVisitorActivity.class);
            Bundle bundle = new Bundle();
            // The whole main type is passed as a Serializable extra under "visitorList", together
            // with the isFromDashboard flag.
            bundle.putSerializable("visitorList", commonSubType);
            intent.putExtras(bundle);
            intent.putExtra("isFromDashboard", true);
            startActivity(intent);
        } else {
            setUpType(preferenceManager.getObject("visitor_type_response", Visitor_Type_Response.class));
            callVisitorType();
        }


    }

    /**
     * Same flow as fabCommonFun for the cab category and AddCabVisitorActivity.
     */
    public void fabCab() {
        if (cabSubTypes != null && cabSubTypes.getVisitorSubType().size() > 0) {
            hideFloating();
            Intent intent = new Intent(getActivity(), AddCabVisitorActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("visitorList", cabSubTypes);
            intent.putExtras(bundle);
            intent.putExtra("isFromDashboard", true);
            startActivity(intent);
        } else {
            setUpType(preferenceManager.getObject("visitor_type_response", Visitor_Type_Response.class));
            callVisitorType();
        }
    }

    /**
     * Same flow as fabCommonFun for the delivery category and AddDeliveryBoyActivity.
     */
    public void fabDelivery() {
        if (deliverySubTypes != null && deliverySubTypes.getVisitorSubType().size() > 0) {
            hideFloating();
            Intent intent = new Intent(getActivity(), AddDeliveryBoyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("visitorList", deliverySubTypes);
            intent.putExtras(bundle);
            intent.putExtra("isFromDashboard", true);
            startActivity(intent);
        } else {
            setUpType(preferenceManager.getObject("visitor_type_response", Visitor_Type_Response.class));
            callVisitorType();
        }
    }

    /**
     * Opens ChildSecurityActivity in add mode through the isAdd extra, without the lock and online
     * checks and without closing the floating options.
     */
    public void relativeChild() {
        Intent intent = new Intent(getActivity(), ChildSecurityActivity.class);
        intent.putExtra("isAdd", true);
        startActivity(intent);
    }

    /**
     * The parcel option uses the delivery main type's subtypes, so it is inert until a delivery
     * category is loaded.
     */
    public void fabParcel() {
        if (deliverySubTypes != null && deliverySubTypes.getVisitorSubType().size() > 0) {
            hideFloating();
            Intent intent = new Intent(getActivity(), AddNewParcelActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("visitorList", deliverySubTypes);
            intent.putExtras(bundle);
            intent.putExtra("isFromDashboard", true);

            startActivity(intent);
        } else {
            setUpType(preferenceManager.getObject("visitor_type_response", Visitor_Type_Response.class));
            callVisitorType();
        }
    }


    /**
     * Also checks that the subtype list is non-null, and passes the id of the first guest subtype
     * as visitor_sub_type_id.
     */
    public void fabGuest() {
        if (GuestSubType != null && GuestSubType.getVisitorSubType() != null && GuestSubType.getVisitorSubType().size() > 0) {
            hideFloating();
            Intent intent = new Intent(getActivity(), AddGuestVisitorActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("visitorList", GuestSubType);
            intent.putExtras(bundle);
            intent.putExtra("isFromDashboard", true);
            intent.putExtra("visitor_sub_type_id", GuestSubType.getVisitorSubType().get(0).getVisitorSubTypeId());
            startActivity(intent);
        } else {
            setUpType(preferenceManager.getObject("visitor_type_response", Visitor_Type_Response.class));
            callVisitorType();
        }
    }

    /**
     * Same lock-then-online gate; opens MembersActivity.
     */
    public void fab_members() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                startActivity(new Intent(getActivity(), MembersActivity.class));
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }


    }

    public void fb_parking() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                startActivity(new Intent(getActivity(), VehicleParkingActivity.class));
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }

    }

    /**
     * A non-blank stored sos_m_pin sends the guard through the PIN dialog first; a missing or
     * whitespace-only PIN opens SOSActivity directly.
     */
    public void fb_sos_anounce() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                if (preferenceManager.getStringValue("sos_m_pin") != null && preferenceManager.getStringValue("sos_m_pin").trim().length() > 0) {
                    // The dialog instance is created once and reused for later taps.
                    if (sosPinDialogFragment == null) {
                        sosPinDialogFragment = new SOSPinDialogFragment();
                    }
                    sosPinDialogFragment.show(getChildFragmentManager(), "sosPin");
                    // SOSActivity starts only when the dialog's callback reports true; false
                    // leaves the dashboard as it is.
                    sosPinDialogFragment.setUpInterface(fromSplash -> {
                        if (fromSplash) {
                            startActivity(new Intent(getActivity(), SOSActivity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(getActivity(), SOSActivity.class));
                }
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }


    }


    /**
     * Closes the floating options before opening ChildSecurityActivity from the grid, which
     * carries no isAdd extra.
     */
    public void lin_resident_child_security() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                hideFloating();
                startActivity(new Intent(getActivity(), ChildSecurityActivity.class));
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }

    }

    /**
     * Bound by ButterKnife.bind to the view with the id given in the annotation; same
     * lock-then-online gate, opening ViewAllPetsActivity.
     */
    @OnClick(2131362104)
    public void PetSacnner() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                startActivity(new Intent(getActivity(), ViewAllPetsActivity.class));
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }
    }

    public void lin_resident_entry() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                startActivity(new Intent(getActivity(), InOutResidentActivity.class));
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }

    }

    /**
     * Opens InOutNewActivity on tab 0; fb_out uses tab 1.
     */
    public void fb_in() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                Intent intent = new Intent(getActivity(), InOutNewActivity.class);
                intent.putExtra("tabPosition", 0);
                startActivity(intent);
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }

    }

    public void fb_out() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                Intent intent = new Intent(getActivity(), InOutNewActivity.class);
                intent.putExtra("tabPosition", 1);
                startActivity(intent);
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }

    }

    /**
     * The scanner starts only when checkCameraPermission returns true; when it returns false this
     * method starts nothing.
     */
    public void fb_resident_pass_entry() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                if (AppUtils.checkCameraPermission(getActivity())) {
                    startActivity(new Intent(getActivity(), ScanCodeActivity.class));
                }
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }


    }

    /**
     * Same gate; opens LostAndFoundActivity.
     */
    public void lostAndFound() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                startActivity(new Intent(getActivity(), LostAndFoundActivity.class));
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }

    }

    /**
     * Same gate; reached from navigation item 1 and the grid's history code.
     */
    public void fb_history() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                startActivity(new Intent(getActivity(), GetHistoryActivity.class));
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }

    }

    public void fb_bulding_res() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                startActivity(new Intent(getActivity(), ViewBuildingResourcesActivity.class));
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }

    }

    /**
     * Same gate; reached from navigation item 2 and the grid's chat code.
     */
    public void fb_member_chat() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                startActivity(new Intent(getActivity(), ChatListActivity.class));
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }

    }

    public void fb_guide_video() {
        if (preferenceManager.isDeviceLockEnabled() && preferenceManager.isDeviceLocked()) {
            ((DashboardActivity) requireActivity()).showDeviceLock();
        } else {
            if (preferenceManager.isOnline()) {
                startActivity(new Intent(getActivity(), GuideVideoActivity.class));
            } else {
                ((DashboardActivity) requireActivity()).showAttendanceRequired();
            }
        }

    }

    /**
     * Fetches the pre-SOS event list and caches it under "sos_event_response" on STATUS_SUCCESS,
     * then refreshes visitor types; called from the daily visitor menu action.
     */
    private void initNewEvents() {

        GatekeeperApi api = ApiClient.create(GatekeeperApi.class, preferenceManager.getFullBaseUrl(), preferenceManager.getKey());
        if (api != null) {
            api.fetchPreSosList("getPreSOSList", preferenceManager.getSecondaryCode(), "" + preferenceManager.getCompanyId(), preferenceManager.getCompanyId(), preferenceManager.getLanguageId(), preferenceManager.getGateId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<Sos_Event_Response>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isVisible()) {
                                requireActivity().runOnUiThread(() -> {
                                    // An error shows the stored "check_internet_connection" text
                                    // as an error toast, only while visible.
                                    AppUtils.showCustomToast(getActivity(), "" + preferenceManager.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                                });
                            }
                        }

                        @Override
                        public void onNext(Sos_Event_Response s) {
                            if (isVisible()) {
                                requireActivity().runOnUiThread(() -> {
                                    new ResponseLogger().log(s);
                                    // The status is compared exactly, not ignoring case as the
                                    // visitor-type reply does.
                                    if (s.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                        preferenceManager.saveObject("sos_event_response", s);
                                    }
                                });
                            }
                        }
                    });


        }
        // Runs whether or not the pre-SOS client was created, so both requests can be in flight at
        // once.
        callVisitorType();
    }


    public void showDefaultLauncherView() {
        if (lin_change_launcher != null) {
            lin_change_launcher.setVisibility(View.VISIBLE);
            fb_chnage_defalut.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    setDefLauncher(requireActivity());
                }
            });
        } else {
            try {
                // If MainView is still null the resulting NullPointerException is caught and
                // logged, and the panel stays hidden.
                lin_change_launcher = (LinearLayout) MainView.findViewById(R.id.lin_change_launcher);
                if (lin_change_launcher != null) {
                    lin_change_launcher.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Hides the panel only if it is bound; a null field is left alone.
     */
    public void hideDefaultLauncherView() {
        if (lin_change_launcher != null) {
            lin_change_launcher.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the package of the activity that would handle a default HOME intent with this app's
     * package; requireNonNull throws if nothing resolves.
     */
    private boolean isMyLauncherDefault() {
        PackageManager localPackageManager = requireActivity().getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");

        ResolveInfo localResolveInfo = localPackageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return Objects.requireNonNull(localResolveInfo).activityInfo.packageName.equals(requireActivity().getPackageName());
    }

    /**
     * Does nothing when the app is already the default home; otherwise opens a settings screen
     * where the guard can change it.
     */
    private void setDefLauncher(Context context) {
        if (!isMyLauncherDefault()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);

            final ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);

            // Home settings are used when some activity can handle them; otherwise the app-details
            // page of the current home handler opens, and if that handler did not resolve, the
            // plain HOME intent is started.
            if (context.getPackageManager().resolveActivity(new Intent(Settings.ACTION_HOME_SETTINGS), 0) == null) {
                if (res != null) {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", res.activityInfo.packageName, null));
                }
            } else {
                intent = new Intent(Settings.ACTION_HOME_SETTINGS);
            }
            //show the launcher settings page
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
