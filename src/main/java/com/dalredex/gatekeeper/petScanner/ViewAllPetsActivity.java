/*
 * Shows the pets returned by one API request in a scrolling list, with a search box that narrows
 * the list. onCreate binds the views and builds the API service from stored preferences. It then
 * sets the localized title and hint, wires the search and clear handlers, and calls loadPets.
 * loadPets switches between the loading, list and no-data views based on the response, and creates
 * a ViewPetAdapter only when at least one pet comes back. Search edits are passed to that
 * adapter's filter, which is skipped while no adapter exists or it reports zero rows.
 */
package com.dalredex.gatekeeper.petScanner;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.PetListResponce;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;

import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;

import app.base.BaseActivity;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;

import java.util.Objects;

public class ViewAllPetsActivity extends BaseActivity {

    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;

    @BindView(R.id.rvPet)
    public RecyclerView rvPet;

    @BindView(R.id.linLayNoData)
    public LinearLayout linLayNoData;

    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;

    @BindView(R.id.imgClose)
    public ImageView imgClose;

    /**
     * Null until loadPets receives a successful, non-empty response; the search listener checks
     * for null before filtering.
     */
    public ViewPetAdapter petAdapter;

    /**
     * Supplies the base URL, key, request parameters and localized strings; it is created in
     * onCreate before any of these are read.
     */
    public AppPreferences session;

    public GatekeeperApi apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_pets);
        // Binding must follow setContentView so the ids exist in the inflated layout; every
        // @BindView field stays null until this call.
        ButterKnife.bind(this);

        session = new AppPreferences(this);
        // The service depends on the stored base URL and key, which is why session is created on
        // the line above.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());

        new AppUtils(this);

        // requireNonNull throws if the activity has no support action bar; appending an empty
        // string turns the lookup result into a String for setTitle.
        Objects.requireNonNull(getSupportActionBar()).setTitle(session.getJsonValue("society_pet") + "");
        // The non-null check on the line above also covers this second getSupportActionBar call.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spsEditText.setHint(session.getJsonValue("search"));
        spsEditText.setIconVisibility(ViewAllPetsActivity.this, true,true);

        // The loading view stays visible until the first response or error arrives; onNext and
        // onError hide it on every path.
        lin_ps_load.setVisibility(View.VISIBLE);

        rvPet.setHasFixedSize(true);
        rvPet.setLayoutManager(new LinearLayoutManager(this));

        spsEditText.setOnChangeTextListener(new SpsEditText.TextChangeListener() {
            @Override
            public void onChanged() {
                // The close icon appears only once an adapter with rows exists. An empty or
                // whitespace-only query hides it again after filtering. Example: with 5 pets,
                // typing "rex" shows the icon and filters; deleting back to "" filters with the
                // empty string, which restores all pets, and then hides the icon.
                String searchValue = spsEditText.getEnteredText();
                if (petAdapter != null && petAdapter.getItemCount() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                    petAdapter.filter(searchValue, linLayNoData, rvPet);
                }
                if (searchValue.trim().equalsIgnoreCase("")) {
                    imgClose.setVisibility(View.GONE);
                }
            }
        });

        imgClose.setOnClickListener(this::clearSearch);

        loadPets();
    }

    /**
     * Empties the search text and hides the close icon; the view parameter exists only to match
     * the click-listener signature.
     */
    private void clearSearch(View view) {
        spsEditText.setText2("");
        imgClose.setVisibility(View.GONE);
    }

    /**
     * Requests pets with the action "getPet" and four session values. The call runs on the
     * background scheduler and results are delivered on the main thread, so the handlers can
     * change views. An error, a non-success status, or a null or empty list all end on the no-data
     * view; only a successful, non-empty list attaches an adapter.
     */
    public final void loadPets() {
        apiService.fetchPets("getPet", session.getSecondaryCode(), session.getCompanyId(), session.getLanguageId(), session.getAccessBlock())
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<PetListResponce>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        lin_ps_load.setVisibility(View.GONE);
                        linLayNoData.setVisibility(View.VISIBLE);
                        rvPet.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(PetListResponce responce) {
                        lin_ps_load.setVisibility(View.GONE);
                        if (responce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            if (responce.getPet() != null && responce.getPet().size() > 0) {
                                lin_ps_load.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.GONE);
                                rvPet.setVisibility(View.VISIBLE);
                                // Each success builds a fresh adapter over every returned pet, so
                                // the list shows all pets again even if search text is still
                                // entered.
                                petAdapter = new ViewPetAdapter(ViewAllPetsActivity.this, responce.getPet());
                                rvPet.setAdapter(petAdapter);
                            } else {
                                lin_ps_load.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                                rvPet.setVisibility(View.GONE);
                            }
                        } else {
                            lin_ps_load.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                            rvPet.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The Up arrow finishes the activity; every item, including Up, still falls through to the
     * superclass handler.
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
