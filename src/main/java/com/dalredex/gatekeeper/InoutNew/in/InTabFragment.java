/*
 * Hosts four child pages in a ViewPager2 under a fixed tab strip, one tab each for new visitors,
 * staff, expected visitors and daily visitors. onCreate reads the starting tab from the arguments.
 * onViewCreated binds the two views and calls setupTabs, which reuses or creates the child
 * fragments, fills the adapter and titles, attaches the tabs, tints the icons and finally moves to
 * the starting tab. The fragment registers itself in AppState.inTabFragment during setup and
 * clears that in onDestroy. Reload requests from three of the child pages go to one optional
 * ReloadListener.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common.AppPreferences;
import app.common.AppState;

public class InTabFragment extends Fragment {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager;
    public InNewVisitorFragment newVisitorFragment;
    public InStaffFragment staffFragment;
    public InExpectedVisitorFragment expectedVisitorFragment;
    public DailyVisitorFragment dailyVisitorFragment;
    public int initialTab = 0;
    public AppPreferences translator;

    public ReloadListener reloadListener;
    public final List<String> tabTitles = new ArrayList<>();

    /**
     * param2 is the index of the tab to open first, read back in onCreate.
     */
    public static InTabFragment newInstance(String param1, int param2) {
        InTabFragment fragment = new InTabFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putInt("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // translator supplies the localised tab titles in setupTabs, so it must exist before the
        // view is created.
        translator = new AppPreferences(requireActivity());
        if (getArguments() != null) {
            initialTab = getArguments().getInt("param2");
            if (initialTab < 0) initialTab = 0; // clamp negative values to the first tab
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intab, container, false);
    }

    @Override
    public void onDestroy() {
        // Drops the static reference set in setupTabs so it does not outlive this fragment.
        AppState.inTabFragment = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must happen before setupTabs, which uses tabLayout and viewPager straight away.
        ButterKnife.bind(this, view);
        setupTabs();
    }

    public final void setupTabs() {

        AppState.inTabFragment = this;
        // 1) Adapter
        TabPagerAdapter adapter = new TabPagerAdapter(this);

        // FragmentStateAdapter tags the fragments it adds as "f" plus the item id, which defaults
        // to the position. After a recreation the restored pages are found by those tags and
        // reused, so the listeners below reach the instances actually shown rather than fresh,
        // unattached copies.
        Fragment page = findPage(0);
         newVisitorFragment = page instanceof InNewVisitorFragment ? (InNewVisitorFragment) page : new InNewVisitorFragment();
        page = findPage(1);
        staffFragment = page instanceof InStaffFragment ? (InStaffFragment) page : new InStaffFragment();
        page = findPage(2);
        expectedVisitorFragment = page instanceof InExpectedVisitorFragment ? (InExpectedVisitorFragment) page : new InExpectedVisitorFragment();
        page = findPage(3);
        dailyVisitorFragment = page instanceof DailyVisitorFragment ? (DailyVisitorFragment) page : new DailyVisitorFragment();

        // Titles are read by position in setTabText, so this order must match the addFragment
        // order below.
        tabTitles.add(translator.getJsonValue("new_visitor"));
        tabTitles.add(translator.getJsonValue("staff"));
        tabTitles.add(translator.getJsonValue("exp_visitor"));
        tabTitles.add(translator.getJsonValue("daily_visitor"));

        adapter.addFragment(newVisitorFragment);
        adapter.addFragment(staffFragment);
        adapter.addFragment(expectedVisitorFragment);
        adapter.addFragment(dailyVisitorFragment);

        // 2) ViewPager2
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every other page in range: from page 0, pages 1 to 3
        // are all within three steps, so all four stay created.
        viewPager.setOffscreenPageLimit(3); // keep neighbouring pages loaded
        // Disable user swipe between pages
        viewPager.setUserInputEnabled(false);

        // 3) TabLayout (fill gravity + fixed mode)
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // 4) Attach TabLayout with TabLayoutMediator
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> setTabText(tab, position)).attach();

        // 5) Set icons (assign after attach to ensure tab objects exist)
        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.ic_visitors);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(R.drawable.ic_id_card);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setIcon(R.drawable.ic_businessman);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setIcon(R.drawable.ic_baseline_supervisor_account_24);

        // 6) Initialize icon tints (active = primary, inactive = grey)
        Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(0)).getIcon()).setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN
        );
        // Tab 0 starts tinted as active because attaching the mediator selects the first tab; the
        // other three start grey.
        Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(1)).getIcon()).setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.grey_40),
                PorterDuff.Mode.SRC_IN
        );
        Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(2)).getIcon()).setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.grey_40),
                PorterDuff.Mode.SRC_IN
        );
        Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(3)).getIcon()).setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.grey_40),
                PorterDuff.Mode.SRC_IN
        );

        // 8) Forward reload requests from the child fragments
        staffFragment.setAllowListener(this::reloadStaff);
        // Each of these callbacks ends in the same reloadListener.onReload call, so the listener
        // cannot tell which page asked.
        newVisitorFragment.setListener(this::reloadNewVisitors);
        dailyVisitorFragment.setRefreshListener(this::reloadDailyVisitors);
        // add after setting up adapter & tabs
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Registered before setCurrentItem runs, so a starting tab other than 0 also gets
            // recoloured: with initialTab 2, tab 2 turns primary here and tab 0 turns grey in
            // onTabUnselected.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // selected
                Objects.requireNonNull(tab.getIcon()).setColorFilter(
                        ContextCompat.getColor(requireActivity(), R.color.colorPrimary),
                        PorterDuff.Mode.SRC_IN
                );
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // unselected
                Objects.requireNonNull(tab.getIcon()).setColorFilter(
                        ContextCompat.getColor(requireActivity(), R.color.grey_40),
                        PorterDuff.Mode.SRC_IN
                );
            }
        });

        // Now set initial tab AFTER binding all things safely
        viewPager.setCurrentItem(initialTab);
    }



    private void setTabText(TabLayout.Tab tab, int position) {
        // Called by the mediator for each of the adapter's positions during attach, so tabTitles
        // must already hold an entry per page.
        tab.setText(tabTitles.get(position));
    }

    private Fragment findPage(int position) {
        // Looks in the child fragment manager because the adapter was built with this fragment;
        // returns null when no page with that tag exists, as on first creation.
        return getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private void reloadStaff() {
        // Without a registered listener the request is silently dropped.
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    private void reloadNewVisitors() {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    private void reloadDailyVisitors() {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    // ✅ Interface for callback
    public interface ReloadListener {
        void onReload();
    }

    // ✅ Setter to register the reload listener
    public void setReloadListener(ReloadListener listener) {
        // Only one listener is kept; a later call replaces the earlier one, and null turns
        // forwarding off.
        this.reloadListener = listener;
    }


    // --------------------------
    // TabPagerAdapter (FragmentStateAdapter)
    // --------------------------
    public static class TabPagerAdapter extends FragmentStateAdapter {
        /**
         * Holds pre-built page instances in tab order; createFragment hands them out by position
         * instead of building new ones.
         */
        public final List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(androidx.fragment.app.FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * The Fragment constructor places the pages in the host's child fragment manager and ties
         * them to the host's lifecycle.
         */
        private TabPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            // position must be below the list size; with four pages that means 0 to 3.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            // This count also decides how many tabs the mediator creates.
            return fragments.size();
        }
    }
}
