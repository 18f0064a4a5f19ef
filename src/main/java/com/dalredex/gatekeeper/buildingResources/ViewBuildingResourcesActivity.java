/*
 * Lists building resources and lets the user narrow them by text search or by employee type.
 * loadBuildingResources fetches the list, and BuildingResourceSubscriber fills the public
 * resources and resourceAdapter fields and switches the views. Both search boxes and the type
 * filter then call the adapter's filterResources. The first tap on the filter icon loads employee
 * types and caches their names in typeNames. Later taps open the dialog directly. A choice there
 * is held in selectedFilterId and selectedFilterLabel until Done applies it. The list reloads on
 * create, on every resume, when the filter is cleared, and after a delete.
 */
package com.dalredex.gatekeeper.buildingResources;

import androidx.appcompat.app.AppCompatActivity;

import app.schedulers.RxSchedulers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceResponse;
import com.dalredex.gatekeeper.networkResponce.EmployeeTypeResponse;
import com.dalredex.gatekeeper.selectsociety.AreaAdapter;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import app.network.GatekeeperApi;

import model.EmployeeTypeItem;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;

public class ViewBuildingResourcesActivity extends AppCompatActivity {


    /**
     * Rows for the type-filter dialog. They are rebuilt from employeeTypes every time the dialog
     * opens.
     */
    public List<EmployeeTypeItem> employeeTypeItems = new ArrayList<>();
    /**
     * Passed through Integer.parseInt when the dialog opens, so it must always hold a numeric
     * string. Nothing in this class changes it from "-1".
     */
    public String selectedTypeId = "-1";
    /**
     * "-1" means no type has been picked yet, and Done does nothing while it holds that value.
     * onTypeSelected replaces it with the tapped type's id.
     */
    public String selectedFilterId = "-1";
    /**
     * Shown in the filter bar once Done applies the filter.
     */
    public String selectedFilterLabel;
    @BindView(R.id.lin_nodata)
    public LinearLayout tv_no_History;
    public AppPreferences session;
    @BindView(R.id.Recy_history)
    public RecyclerView recyclerhistory;
    @BindView(R.id.tvNodataAvailable)
    public TextView tvNodataAvailable;
    @BindView(R.id.tvSelectedDate)
    public TextView tvSelectedDate;
    @BindView(R.id.tvClearFilter)
    public TextView tvClearFilter;
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    @BindView(R.id.llFilter)
    public LinearLayout llFilter;
    public GatekeeperApi apiService;
    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.imgFilter)
    public ImageView imgFilter;
    @BindView(R.id.fab_add_building_resource)
    public FloatingActionButton fab_add_building_resource;
    /**
     * Set only by BuildingResourceSubscriber after a successful, non-empty load. Every filter path
     * runs only once this is non-null and non-empty.
     */
    public List<BuildingResourceResponse.BuildingResource> resources;
    /**
     * Null until the first successful load, and set back to null when a reply has a non-success
     * status.
     */
    public BuildingResourceAdapter resourceAdapter;
    public AppUtils dialogs;
    public List<EmployeeTypeResponse.EmployeeType> employeeTypes = new ArrayList<>();
    /**
     * Null until loadEmployeeTypes succeeds. The filter icon uses it as a cache to avoid fetching
     * the types again.
     */
    public CharSequence[] typeNames;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.fastscroller)
    public RecyclerViewFastScroller fastscroller;
    /**
     * Bound again to the search field inside the type dialog each time that dialog opens.
     */
    public SpsEditText employeeTypeSearchEditText;
    public AreaAdapter typeAdapter;

    /**
     * Static entry point that lets the delete subscriber trigger a fresh fetch on this screen.
     */
    public static void reloadResources(ViewBuildingResourcesActivity activity) {
        activity.loadBuildingResources();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_building_resources);
        ButterKnife.bind(this);
        session = new AppPreferences(this);
        Objects.requireNonNull(getSupportActionBar()).setTitle(session.getJsonValue("menu_resource") + "");
        etSearch.setHint(session.getJsonValue("search") + "");
        tvClearFilter.setText(session.getJsonValue("clear_filter") + "");
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        dialogs = new AppUtils(this);

        // Built from the session's base URL and key, so the session must be created first, as it
        // is above.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        lin_ps_load.setVisibility(View.VISIBLE);
        recyclerhistory.setVisibility(View.GONE);
        // This override shows or hides the fast scroller after each layout pass. It stays in
        // effect only until a successful load swaps in a plain LinearLayoutManager.
        recyclerhistory.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onLayoutCompleted(RecyclerView.State recycler) {
                super.onLayoutCompleted(recycler);

                // Show the fast scroller only when the list is longer than the visible rows
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                int lastVisibleItemPosition = findLastVisibleItemPosition();
                // Example: with first position 0 and last position 5, six rows are visible. Ten
                // items show the scroller; six items hide it.
                int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                fastscroller.setVisibility(resourceAdapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
            }
        });
        fastscroller.setRecyclerView(recyclerhistory);
        fastscroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
        tv_no_History.setVisibility(View.GONE);
        loadBuildingResources();
        spsEditText.setHint(session.getJsonValue("search"));
        spsEditText.setIconVisibility(ViewBuildingResourcesActivity.this, false, true);
        tvNodataAvailable.setText(session.getJsonValue("no_data"));
        // Both search inputs pass false as the last argument to filterResources. The type filter
        // in applyTypeFilter passes true with a type id instead of text.
        spsEditText.setOnChangeTextListener(this::filterHistory);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before a non-empty list has loaded does nothing.
                if (resourceAdapter != null) {
                    if (resources != null) {
                        if (resources.size() > 0) {
                            resourceAdapter.filterResources(s, tv_no_History, recyclerhistory, false);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imgClose.setOnClickListener(this::clearSearch);

        fab_add_building_resource.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(ViewBuildingResourcesActivity.this, AddNewBuildingResourceActivity.class));
            }
        });

        // The add button is shown only when the session reports resource approval.
        if (session.isResourceApproval()) {
            fab_add_building_resource.show();
        } else {
            fab_add_building_resource.hide();
        }

        imgFilter.setVisibility(View.VISIBLE);
        imgFilter.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cached names skip the network call. Otherwise the dialog opens from
                // loadEmployeeTypes once the types arrive.
                if (typeNames != null && typeNames.length > 0) {
                    showTypeFilterDialog();
                } else {
                    loadEmployeeTypes();
                }
            }
        });
    }


    private void clearSearch(View view) {
        // Clearing the text fires onTextChanged with an empty value, which re-runs the adapter
        // filter with no query.
        etSearch.getText().clear();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard's current state rather than always hiding or
            // showing it.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The search box and filter bar are reset before the reload, so the list comes back
        // unfiltered after returning from the add, edit or detail screens.
        spsEditText.setText2("");
        llFilter.setVisibility(View.GONE);
        loadBuildingResources();
    }


    @OnClick(R.id.tvClearFilter)
    public void tvClearFilter() {
        llFilter.setVisibility(View.GONE);
        loadBuildingResources();
    }

    private void filterHistory() {
        String entertText = spsEditText.getEnteredText();
        if (resourceAdapter != null) {
            if (resources != null) {
                if (resources.size() > 0) {
                    resourceAdapter.filterResources(entertText, tv_no_History, recyclerhistory, false);
                }
            }
        }
    }

    private void applyTypeFilter(Dialog dialog, View v) {
        // While no type is chosen, Done leaves the dialog open and changes nothing.
        if (!selectedFilterId.equalsIgnoreCase("-1")) {

            if (resourceAdapter != null) {
                if (resources != null) {
                    if (resources.size() > 0) {
                        // Filtering runs only over a loaded, non-empty list. The bar and label are
                        // still updated and the dialog closed even when it does not run.
                        resourceAdapter.filterResources(selectedFilterId, tv_no_History, recyclerhistory, true);

                    }
                }
            }
            tvSelectedDate.setText("" + selectedFilterLabel);
            llFilter.setVisibility(View.VISIBLE);
            dialog.dismiss();
        }
    }

    public final void loadBuildingResources() {

        apiService.fetchBuildingResources("getBuildingResource", session.getSecondaryCode(), session.getPageNumber() + "", session.getCompanyId(), session.getLanguageId()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new BuildingResourceSubscriber(this));
    }

    public void loadEmployeeTypes() {
        dialogs.showLoading();
        // This call observes on the main thread, so the callbacks touch views directly. A
        // non-success status only hides the loader and opens no dialog.
        apiService.fetchEmployeeTypes("getEmployeeType", session.getSecondaryCode(), session.getPageNumber() + "", session.getCompanyId(), session.getLanguageId()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new Subscriber<EmployeeTypeResponse>() {
            @Override
            public void onNext(EmployeeTypeResponse responce) {
                dialogs.hideLoading();
                if (responce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                    employeeTypes = responce.getEmployeeType();
                    // typeNames is built parallel to employeeTypes. For example, three types give
                    // a three-element array with the names in the same order.
                    typeNames = new CharSequence[responce.getEmployeeType().size()];
                    for (int i = 0; i < responce.getEmployeeType().size(); i++) {
                        typeNames[i] = responce.getEmployeeType().get(i).getEmpTypeName();
                    }
                    showTypeFilterDialog();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dialogs.hideLoading();
                AppUtils.showCustomToast(ViewBuildingResourcesActivity.this, session.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
            }
        });
    }


    public void showTypeFilterDialog() {

        // Each item is given the type's name twice, once as the display name and once as the
        // search name, plus its id.
        employeeTypeItems = new ArrayList<>();
        if (employeeTypes != null) {
            if (employeeTypes.size() > 0) {
                for (int i = 0; i < employeeTypes.size(); i++) {
                    employeeTypeItems.add(new EmployeeTypeItem(employeeTypes.get(i).getEmpTypeName(), employeeTypes.get(i).getEmpTypeName(), employeeTypes.get(i).getEmpTypeId()));
                }
            }
        }

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_area_dialog);

        // This local etSearch shadows the activity's own search field and belongs only to the
        // dialog.
        EditText etSearch = (EditText) dialog.findViewById(R.id.etSearch);
        RecyclerView area_list_rv = (RecyclerView) dialog.findViewById(R.id.area_list_rv);
        LinearLayout linNodataFound = (LinearLayout) dialog.findViewById(R.id.linNodataFound);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_title_no_data);
        tvMsg.setText(session.getJsonValue("no_building_resource_found"));
        ImageView ivImage = (ImageView) dialog.findViewById(R.id.no_area_found_tv);
        ivImage.setImageResource(R.drawable.ic_no_country_found_icon);

        Button done_btn = (Button) dialog.findViewById(R.id.done_btn);
        Button cancel_bt = (Button) dialog.findViewById(R.id.cancel_bt);
        done_btn.setText(session.getJsonValue("done"));
        cancel_bt.setText(session.getJsonValue("cancel"));

        area_list_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        area_list_rv.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        etSearch.setHint(session.getJsonValue("search_building_resource"));

        // The dialog closes only through Done, after a type is chosen, or through Cancel.
        dialog.setCancelable(false);

        employeeTypeSearchEditText = dialog.findViewById(R.id.spEditText);
        employeeTypeSearchEditText.setHint(session.getJsonValue("search_building_resource"));
        employeeTypeSearchEditText.setIconVisibility(ViewBuildingResourcesActivity.this, false, true);

        done_btn.setOnClickListener(v -> applyTypeFilter(dialog, v));
        cancel_bt.setOnClickListener(v -> dismissDialog(dialog, v));

        if (employeeTypeItems != null) {
            // The current type id is given to the adapter both as an int and as the original
            // string.
            typeAdapter = new AreaAdapter(ViewBuildingResourcesActivity.this, employeeTypeItems, Integer.parseInt(selectedTypeId), selectedTypeId);
            typeAdapter.setListener((name, id, pos) -> onTypeSelected(name, id, pos));
            area_list_rv.setAdapter(typeAdapter);

        }

        dialog.show();
        // The listener is attached after show, and it reads whichever field
        // employeeTypeSearchEditText currently points to.
        employeeTypeSearchEditText.setOnChangeTextListener(() -> filterTypes(linNodataFound));

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Matching is a case-insensitive substring test on either the search name or the
                // display name. For example, "gu" keeps a type named "Guard" and drops "Cleaner".
                String result = s.toString().trim();
                if (employeeTypeItems != null) {
                    List<EmployeeTypeItem> filteredList = new ArrayList<>();
                    if (result.length() > 0) {
                        for (int i = 0; i < employeeTypeItems.size(); i++) {
                            if (employeeTypeItems.get(i).nameSearch.toLowerCase().contains(result.toLowerCase()) || employeeTypeItems.get(i).name.toLowerCase().contains(result.toLowerCase())) {
                                filteredList.add(employeeTypeItems.get(i));
                            }
                        }
                        if (filteredList.size() <= 0) {
                            linNodataFound.setVisibility(View.VISIBLE);
                        } else {
                            linNodataFound.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty query restores the full list and hides the no-data view.
                        filteredList = employeeTypeItems;
                        linNodataFound.setVisibility(View.GONE);
                    }
                    // The adapter is given a new list for each change, so the full
                    // employeeTypeItems list is kept intact for the next query.
                    typeAdapter.setAreas(filteredList);
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void onTypeSelected(String label, String id, int pos) {
        // The adapter is refreshed before the new selection is stored. Nothing is applied to the
        // resource list until Done.
        typeAdapter.refresh();
        selectedFilterId = id;
        selectedFilterLabel = label;
        AppUtils.hideKeyboard(this);
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Uses the same matching rules as the dialog's etSearch watcher, but reads its text from the
     * dialog's SpsEditText. It assumes employeeTypeItems is non-null, which showTypeFilterDialog
     * guarantees by rebuilding it first.
     */
    private void filterTypes(LinearLayout linNodataFound) {
        String entertText = employeeTypeSearchEditText.getEnteredText();
        List<EmployeeTypeItem> filteredList = new ArrayList<>();

        if (entertText.length() > 0) {
            for (int i = 0; i < employeeTypeItems.size(); i++) {
                if (employeeTypeItems.get(i).nameSearch.toLowerCase().contains(entertText.toLowerCase()) || employeeTypeItems.get(i).name.toLowerCase().contains(entertText.toLowerCase())) {
                    filteredList.add(employeeTypeItems.get(i));
                }
            }
            if (filteredList.size() <= 0) {
                linNodataFound.setVisibility(View.VISIBLE);
            } else {
                linNodataFound.setVisibility(View.GONE);
            }
        } else {
            filteredList = employeeTypeItems;
            linNodataFound.setVisibility(View.GONE);
        }
        typeAdapter.setAreas(filteredList);
    }


}
