/*
 * Dialog that lists visitor main types in a two-column grid and reports the user's choice.
 * onActivityCreated uses the response passed to the constructor when it holds at least one type.
 * Otherwise it shows a progress view, fetches the list from the server and caches a successful
 * response in preferences. In both paths the adapter is built once from the list with main type
 * "4" removed. Choosing an item forwards the main type, visitor type, hours and company to
 * VisitorTypeSelectListener and then dismisses the dialog, so setTypeListener must be called
 * before the user can pick.
 */
package com.dalredex.gatekeeper.fragment;

import app.schedulers.RxSchedulers;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.VisitorTypeAdapter;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common.AppPreferences;
import app.common.AppConstants;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import rx.Subscriber;

public class VisitorTypeFragment extends DialogFragment {

    /**
     * The listener is called without a null check when an item is picked, so it must be set
     * beforehand.
     */
    public VisitorTypeFragment.VisitorTypeSelectListener typeListener;

    /**
     * A list fetched earlier and passed in to skip the network call; if it is null or empty, a
     * request is made instead.
     */
    public Visitor_Type_Response typeResponse;

    @BindView(R.id.recy_type_list)
    public RecyclerView recy_type_list;

    @BindView(R.id.rely_progress)
    public RelativeLayout rely_progress;

    public AppPreferences session;

    public GatekeeperApi apiService;

    /**
     * Built only once; later passes keep the same adapter and list and only replace its click
     * listener.
     */
    public VisitorTypeAdapter adapter;


    public VisitorTypeFragment() {

    }

    public VisitorTypeFragment(Visitor_Type_Response typeResponse) {
        this.typeResponse = typeResponse;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_visitor_type, container, false);
        ButterKnife.bind(this, rootView);

        session = new AppPreferences(requireActivity());
        // The client uses the base URL and key stored in preferences, and it is needed only on the
        // fetch path in onActivityCreated.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            // Full width with the height wrapping the grid. The activity's window is also told to
            // keep the soft keyboard hidden while the dialog shows.
            Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the views are bound, because onCreateView has already run
        // ButterKnife.bind.
        recy_type_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The cached response is used only when it has at least one main type. An empty list falls
        // through to a fresh fetch, and so does a null one.
        if (typeResponse != null && typeResponse.getVisitorMainType() != null && typeResponse.getVisitorMainType().size() > 0) {

            recy_type_list.setVisibility(View.VISIBLE);
            rely_progress.setVisibility(View.GONE);
            if (adapter == null) {
                List<Visitor_Type_Response.VisitorMainType> visitorMainTypes = new ArrayList<>();
                // main type "4" is left out of the list
                for (int i = 0; i < typeResponse.getVisitorMainType().size(); i++) {
                    if (!typeResponse.getVisitorMainType().get(i).getVisitorMainTypeId().equalsIgnoreCase("4")) {
                        visitorMainTypes.add(typeResponse.getVisitorMainType().get(i));
                    }
                }
                adapter = new VisitorTypeAdapter(getActivity(), visitorMainTypes);
                recy_type_list.setAdapter(adapter);
            }
            // The click listener is set again on every pass, even when the adapter is reused, so
            // each choice still reaches the current typeListener.
            adapter.setListener((visitorMainType, visitorType, hours, company) -> {
                typeListener.onVisitorTypeSelected(visitorMainType, visitorType, hours, company);
                dismiss();
            });

        } else {

            recy_type_list.setVisibility(View.GONE);
            rely_progress.setVisibility(View.VISIBLE);


            // The result arrives on a background scheduler, so the list and the progress view are
            // updated inside runOnUiThread.
            apiService.fetchVisitorTypes("getVisitorTypeList",
                    session.getSecondaryCode(), "" + session.getPageNumber(), session.getPlanCode(),session.getCompanyId(),session.getLanguageId())
                    .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<Visitor_Type_Response>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {



                    // A failure is only logged. The progress view stays on screen and the list
                    // stays hidden.
                    if (isAdded()){

                        requireActivity().runOnUiThread(() -> {
                            Log.e("@@", "" + e.getLocalizedMessage());
                        });

                    }


                }

                @Override
                public void onNext(Visitor_Type_Response response) {

                    // Dropped only once the fragment has left its activity, not before it is shown.
                    if (isAdded()){

                        requireActivity().runOnUiThread(() -> {

                            // The status is compared as the text "200". Only then is the response
                            // saved under "visitor_type_response" and the list shown.
                            if (response.getStatus().equalsIgnoreCase("200")) {
                                session.saveObject("visitor_type_response", response);
                                recy_type_list.setVisibility(View.VISIBLE);
                                rely_progress.setVisibility(View.GONE);


                                // A successful response with no main types shows an empty list
                                // area and creates no adapter.
                                if (response.getVisitorMainType() != null && response.getVisitorMainType().size() > 0) {

                                    if (adapter == null) {
                                        List<Visitor_Type_Response.VisitorMainType> visitorMainTypes = new ArrayList<>();
                                        for (int i = 0; i < response.getVisitorMainType().size(); i++) {
                                            if (!response.getVisitorMainType().get(i).getVisitorMainTypeId().equalsIgnoreCase("4")) {
                                                visitorMainTypes.add(response.getVisitorMainType().get(i));
                                            }
                                        }
                                        adapter = new VisitorTypeAdapter(getActivity(), visitorMainTypes);
                                        recy_type_list.setAdapter(adapter);
                                    }


                                    adapter.setListener((visitorMainType, visitorType, hours, company) -> {
                                        typeListener.onVisitorTypeSelected(visitorMainType, visitorType, hours, company);
                                        dismiss();
                                    });


                                }


                            } else {
                                // A status other than 200 shows the server's message, and the
                                // progress view stays visible.
                                AppUtils.showCustomToast(getActivity(), response.getMessage(), AppConstants.TOAST_ERROR);
                            }

                        });

                    }


                }
            });

        }

    }

    /**
     * Must be called before the user picks an item, because the selection callback uses this
     * listener directly.
     */
    public void setTypeListener(final VisitorTypeFragment.VisitorTypeSelectListener typeListener) {
        this.typeListener = typeListener;
    }


    public interface VisitorTypeSelectListener {
        void onVisitorTypeSelected(Visitor_Type_Response.VisitorMainType visitorMainType, String visitorType, String hours, String company);
    }


}
