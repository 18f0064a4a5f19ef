/*
 * Shows the kiosk's allowed apps in a four-column grid and keeps the grid current. onViewCreated
 * builds the preferences, the grid and the adapter from the stored list, and every onResume pushes
 * a fresh copy of that list into the same adapter. The stored list is read only through
 * allowedApps, which needs prefs to be set first.
 */
package com.dalredex.gatekeeper.dashBoard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.service.AppHelper;

import java.util.ArrayList;
import java.util.List;

import app.common.AppPreferences;

/**
 * The dashboard's first page: the apps the society allows on the kiosk (the "whiteHosts" list
 * stored from fetchAppAccess), shown by RAdapter; a tap opens the app.
 */
public class FirstFragment extends Fragment {
    public RecyclerView recyApps;
    public RAdapter adapter;
    public AppPreferences prefs;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = new AppPreferences(requireContext());
        recyApps = view.findViewById(R.id.recy_apps);
        recyApps.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // prefs must be assigned above before this call, because allowedApps reads through it.
        adapter = new RAdapter(requireContext(), allowedApps());
        recyApps.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeMethod();
    }

    /** Reloads the allowed apps from the stored list. */
    public void onResumeMethod() {
        // The method is public, so this guard stops a call made before onViewCreated, or after the
        // fragment is detached, from reaching a null adapter or a requireContext that would throw.
        if (adapter != null && isAdded()) {
            adapter.upDateDate(requireContext(), allowedApps());
        }
    }

    private List<AppHelper> allowedApps() {
        List<AppHelper> list = prefs.getAppHelperList("whiteHosts");
        // A missing stored list becomes an empty one, so the adapter never receives null.
        return list != null ? list : new ArrayList<>();
    }
}
