/*
 * Lists the societies for a country, state and city passed in by the previous screen, lets the
 * user narrow them by typing or speaking part of a name, and hands the chosen one on to
 * GatekeeperLoginActivity. onCreate reads the location ids and calls loadSocieties, which fetches
 * the list once into societies and builds the adapter. The typed and spoken filters then push
 * subsets of that list to the adapter without changing the list itself. The adapter's selection
 * callback fills the selected fields and preferences that btn_continue reads, so continue sends an
 * empty id and name if nothing was chosen first.
 */
package com.dalredex.gatekeeper.selectsociety;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import app.schedulers.RxSchedulers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.GatekeeperLoginActivity;
import com.dalredex.gatekeeper.networkResponce.SocietyResponce;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectSocietyActivity extends AppCompatActivity implements  SearchView.OnQueryTextListener {
    @BindView(R.id.recy_society_list)
     public RecyclerView recyclerView;

     @BindView(R.id.btn_continue)
     public Button btn_continue;

     @BindView(R.id.sv_society)
     public SearchView searchView;

     @BindView(R.id.rel_nodata)
     public RelativeLayout rel_nodata;

     @BindView(R.id.tv_no_data)
     public TextView tv_no_data;

     @BindView(R.id.ps_bar)
     public ProgressBar ps_bar;

     /**
      * Created only after a successful fetch and null until then, which is what both filter paths
      * test before touching the list.
      */
     public SocietyAdapter societyAdapter;
     /**
      * Full fetched list; the filters read it but never modify it, so clearing a search can
      * restore it.
      */
     public List<SocietyResponce.Society> societies;
     /**
      * Held so onDestroy can cancel a fetch that is still in flight.
      */
     private Subscription societySubscription;

    /**
     * Supplies the localized labels and the page number and language for the request, and stores
     * the chosen society's details.
     */
    public AppPreferences translator;
     /**
      * Selection state written by the adapter's selection callback and read by btn_continue; these
      * empty defaults are what gets sent if continue runs with nothing picked.
      */
     public String selectedSocietyId = "";
    public String selectedSocietyName = "";
     /**
      * The "0" defaults are replaced by the intent extras, and Bundle.getString returns null
      * rather than "0" when an extra is missing.
      */
     public String countryId  ="0";
     public String stateId  ="0";
     public String cityId  ="0";

    @Override
     public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_society);
        ButterKnife.bind(this);

        AppUtils.applyStatusBarStyle(SelectSocietyActivity.this);
        // Typing stays disabled until the society list arrives; onNext switches the input type
        // back to text, so the box cannot be used before there is a list to filter.
        searchView.setInputType(InputType.TYPE_NULL);

        translator = new AppPreferences(SelectSocietyActivity.this);

        // The empty-string prefix makes the hint a String whatever type getJsonValue returns.
        searchView.setQueryHint(""+ translator.getJsonValue("search_society"));

        btn_continue.setText(""+ translator.getJsonValue("Continue"));

        AppState.currentActivity = this;
        Bundle extras = getIntent().getExtras();
        // Without extras no list is created and loadSocieties is not called, so the query listener
        // is never registered and societyAdapter stays null.
        if (extras != null) {
            System.gc();
            countryId = extras.getString("countryId");
            stateId = extras.getString("stateId");
            cityId = extras.getString("cityId");

            // Created before the fetch so onNext can clear and refill it in place.
            societies = new ArrayList<>();
            loadSocieties();
        }
    }

    @OnClick((R.id.btn_continue))
    public void btn_continue() {

        // Passes the fields set by the selection callback; selectedIsFirebase stays true unless a
        // selected society reported otherwise.
        Intent intent=new Intent(SelectSocietyActivity.this, GatekeeperLoginActivity.class);
        intent.putExtra("societyId", selectedSocietyId);
        intent.putExtra("sName", selectedSocietyName);
        intent.putExtra("isFirebase", selectedIsFirebase);

        startActivity(intent);
    }

    /**
     * Hides the list, the no-data panel and continue and shows the progress bar, then requests the
     * societies for the stored location, page number and language. The call runs on the io
     * scheduler and results arrive on the background scheduler, so each view change is posted with
     * runOnUiThread.
     */
    public final void loadSocieties() {
        searchView.setActivated(false);
        ps_bar.setVisibility(View.VISIBLE);
        rel_nodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        btn_continue.setVisibility(View.GONE);

        GatekeeperApi apiInterface = ApiClient.create(GatekeeperApi.class,
                AppConstants.baseUrl,
                AppConstants.API_KEY);

        // If the client cannot be created, nothing is requested and the progress bar stays
        // visible, but the query listener below is still attached.
        if (apiInterface != null)
        {
            // The page number is turned into a String by concatenation; the argument order must
            // match the parameters of fetchSocieties.
            societySubscription = apiInterface.fetchSocieties("getSociety", countryId, stateId, ""+translator.getPageNumber(), cityId,
                            translator.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.background())
                    .subscribe(new Subscriber<SocietyResponce>()
                    {
                        @Override
                        public void onNext(SocietyResponce responce) {
                            runOnUiThread(() ->
                            {
                                searchView.setActivated(true);
                                // Turns typing back on after onCreate switched it off,
                                // capitalizing the start of sentences.
                                searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

                                // The status is compared as text, so only the string "200", in any
                                // letter case, counts as success.
                                if (responce.getStatus().equalsIgnoreCase("200")) {
                                    // Refills the existing list in place rather than assigning a
                                    // new one, so the filters keep reading the same object.
                                    societies.clear();
                                    societies.addAll(responce.getSociety());

                                    ps_bar.setVisibility(View.GONE);
                                    // On success the list is still hidden and the no-data panel
                                    // shows the search prompt; rows appear only once a filter
                                    // finds a match.
                                    recyclerView.setVisibility(View.GONE);
                                    rel_nodata.setVisibility(View.VISIBLE);
                                    tv_no_data.setText(""+ translator.getJsonValue("search_society"));

                                    societyAdapter = new SocietyAdapter(SelectSocietyActivity.this, societies);
                                    // Each success builds a new adapter and selection listener,
                                    // replacing any earlier ones.
                                    recyclerView.setHasFixedSize(true);

                                    //choose between Linear, Grid, Staggered
                                    recyclerView.setLayoutManager(new LinearLayoutManager(SelectSocietyActivity.this));
                                    recyclerView.setAdapter(societyAdapter);

                                    // The callback either stores the tapped society as the
                                    // selection and enables continue, or, on deselection, disables
                                    // continue. In the deselection case the stored fields keep
                                    // their old values.
                                    societyAdapter.setSelectionListener(
                                            (societyId, societyName, pose, url, extraValue, society, isSelected) ->
                                    {
                                        if (isSelected)
                                        {
                                            selectedSocietyId = societyId;
                                            selectedSocietyName = societyName;
                                            selectedIsFirebase = society.isFirebase();
                                            // These writes record the country id, society id, url,
                                            // extra value and society name at selection time,
                                            // before continue is pressed.
                                            translator.setPlanCode(countryId);
                                            translator.setSecondaryCode(selectedSocietyId);
                                            translator.setBaseUrl(url);
                                            translator.setKey(extraValue);
                                            translator.setAccountId(society.getSocietyName());

                                            btn_continue.setEnabled(true);
                                            btn_continue.setBackground(ContextCompat.getDrawable(SelectSocietyActivity.this ,R.drawable.btn_rounded_red));
                                        }
                                        else
                                        {
                                            btn_continue.setBackground(ContextCompat.getDrawable(SelectSocietyActivity.this ,R.drawable.btn_rounded_disable));
                                            btn_continue.setEnabled(false);
                                        }

                                        societyAdapter.refresh();
                                    });
                                } else {
                                    // loadSocieties is called only from onCreate, so a non-200
                                    // status leaves the adapter null and both filter paths then do
                                    // nothing.
                                    recyclerView.setVisibility(View.GONE);
                                    rel_nodata.setVisibility(View.VISIBLE);
                                    ps_bar.setVisibility(View.GONE);
                                    tv_no_data.setText(""+ translator.getJsonValue("search_society"));
                                }
                            });
                        }

                        // Nothing to do on completion, because onNext has already updated the
                        // screen.
                        @Override
                        public void onCompleted()
                        {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request shows the not-found text and an internet-connection
                            // toast; the adapter stays null, so searches have no effect.
                            runOnUiThread(() ->
                                    {
                                        recyclerView.setVisibility(View.GONE);
                                        ps_bar.setVisibility(View.GONE);
                                        rel_nodata.setVisibility(View.VISIBLE);
                                        tv_no_data.setText(""+translator.getJsonValue("no_society_found"));
                                        AppUtils.showCustomToast(SelectSocietyActivity.this, ""
                                                +getString(R.string.check_internet_connection), AppConstants.TOAST_ERROR);
                                    });
                        }
                    });
        }

        // Attached whatever the request outcome; the null checks in onQueryTextChange cover the
        // time before the list exists.
        searchView.setOnQueryTextListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onNext or onError from touching views after the activity is gone.
        if (societySubscription != null && !societySubscription.isUnsubscribed()) {
            societySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick((R.id.iv_mice))
     public void iv_mice() {
        startVoiceSearch();
    }

    /**
     * Launches the system speech recognizer in the device language with request code 121, which
     * onActivityResult matches. If no app handles the intent, a warning toast is shown instead.
     */
    public final void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM); intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try { startActivityForResult(intent, 121); }
        catch (ActivityNotFoundException a) { AppUtils.showCustomToast(SelectSocietyActivity.this, getString(R.string.speech_not_supported), AppConstants.TOAST_WARNING); } }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a successful result that carries data is processed; a cancelled recognition
            // returns without changing the list.
            case 121: if (resultCode == RESULT_OK && null != data) { ArrayList<String> result =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String spokenText = null;
                // Only the first transcription from the results is used.
                if (result != null) { spokenText = result.get(0); }
                String[] text = new String[0];
                // The spoken phrase is split on spaces, and a society matches if its name contains
                // any one word, ignoring case and surrounding spaces. For "green park", a society
                // named "Park View" matches through "park".
                if (spokenText != null) { text = spokenText.split(" "); }

                List<SocietyResponce.Society> filteredList = new ArrayList<>();

                boolean isFound = false;
                if (societyAdapter != null && societies != null) {
                    for (int ii = 0; ii < societies.size(); ii++) {
                        for (String filter : text) {
                            if (societies.get(ii).getSocietyName().trim().toLowerCase().
                                    contains(filter.trim().toLowerCase())) {
                                // A society that matches several words is still added only once.
                                if (!filteredList.contains(societies.get(ii))) {
                                    filteredList.add(societies.get(ii));
                                    isFound = true; } } } }

                    // When no word matches, the screen is left as it was; unlike typing, there is
                    // no minimum length here.
                    if (isFound) {
                        societyAdapter.updateList(filteredList);
                        recyclerView.setVisibility(View.VISIBLE);
                        rel_nodata.setVisibility(View.GONE);
                        btn_continue.setVisibility(View.VISIBLE); } }

                break; } } }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        List<SocietyResponce.Society> filteredList = new ArrayList<>();

        if (societyAdapter != null && societies != null) {
            boolean isFound = false;
            // Filtering starts at three characters after trimming. "ab" resets to the full list
            // and shows the prompt, while "abc" matches every society whose name contains it,
            // ignoring case.
            if (newText.trim().length() > 2) {
                for (int i = 0; i < societies.size(); i++) {
                    if (societies.get(i).getSocietyName().trim().toLowerCase().contains(
                            newText.trim().toLowerCase())) {
                        filteredList.add(societies.get(i));
                        isFound = true;
                    }
                }

                // A match shows the filtered rows and continue, then returns early so the hiding
                // step below is skipped.
                if (isFound)
                {
                    societyAdapter.updateList(filteredList);
                    recyclerView.setVisibility(View.VISIBLE);
                    rel_nodata.setVisibility(View.GONE);

                    btn_continue.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    // No match hides the list and shows the not-found text; continue is hidden
                    // further down.
                    recyclerView.setVisibility(View.GONE);
                    rel_nodata.setVisibility(View.VISIBLE);
                    tv_no_data.setText(""+ translator.getJsonValue("no_society_found"));
                }
            }
            else
            {
                // Short text calls clear on the adapter, disables continue and hands the adapter
                // the full list again while keeping it hidden.
                societyAdapter.clear();
                btn_continue.setEnabled(false);
                btn_continue.setBackground(ContextCompat.getDrawable(SelectSocietyActivity.this ,R.drawable.btn_rounded_disable));
                societyAdapter.updateList(societies);
                recyclerView.setVisibility(View.GONE);
                rel_nodata.setVisibility(View.VISIBLE);
                tv_no_data.setText(""+ translator.getJsonValue("search_society"));
            }

            // Reached on every path except a match, so typed filtering leaves continue visible
            // only while filtered rows are shown.
            btn_continue.setVisibility(View.GONE);
        }

        return false;
    }

    /**
     * Used when no society has been picked; the selection callback overwrites it with the chosen
     * society's value.
     */
    public boolean selectedIsFirebase = true;
}
