/*
 * Screen with two tabs, an entry tab (InTabFragment) and an exit tab (OutTabFragment), shown in a
 * ViewPager2 whose swiping is turned off. onCreate builds or restores both fragments and shows a
 * progress bar, and 100 ms later it swaps the bar for the pager, which setupViewPager wires up.
 * Callbacks link the fragments so that an exit on one tab refreshes the matching list on the
 * other, and refreshAllTabs reloads every list on the UI thread. The activity publishes itself in
 * AppState.inOutActivity in onCreate and onResume and clears that on pause and stop.
 */
package com.dalredex.gatekeeper.InoutNew;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listener.OutCallback;

import com.dalredex.gatekeeper.InoutNew.in.InTabFragment;
import com.dalredex.gatekeeper.InoutNew.out.OutTabFragment;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;

public class InOutNewActivity extends AppCompatActivity {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;

    @BindView(R.id.ps_bar)
    public ProgressBar ps_bar;


    public InOutNewActivity.TabPagerAdapter pagerAdapter;
    public AppPreferences session;

    public List<String> tabTitles = new ArrayList<>();

    /**
     * Decides which icon is white when setupViewPager tints them; it is still 0 at that point and
     * only later takes the tabPosition extra.
     */
    public int selectedTab = 0;

    public InTabFragment inTabFragment;
    public OutTabFragment outTabFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 27 setTurnScreenOn replaces the window flag used on older versions; both let
        // the activity turn the screen on when it is shown.
        if (Build.VERSION.SDK_INT >= 27) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        setContentView(R.layout.activity_in_out_new);
        ButterKnife.bind(this);
        session = new AppPreferences(this);
        AppState.inOutActivity = this;

        System.gc();


        // clickAction carries the tab after a "~": for example, "in~2" splits into ["in", "2"],
        // giving tabPosition 2, and 1 is passed to the fragment. A non-numeric part makes parseInt
        // throw NumberFormatException.
        int tabPosition = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String clickAction = extras.getString("clickAction");
            if (clickAction != null) {
                if (clickAction.contains("~")) {
                    String[] splitDataArray = clickAction.split("~");
                    if (splitDataArray.length > 1) {

                        Log.e("##", splitDataArray[1]);
                        tabPosition = Integer.parseInt(splitDataArray[1]);

                    }
                }

            }
        }

        // tabPosition - 1 is passed as is. With no clickAction it is 0 - 1 = -1.
        // After recreation the pager restores its own fragments ("f" + position), so reuse them.
        Fragment restoredIn = savedInstanceState != null ? getSupportFragmentManager().findFragmentByTag("f0") : null;
        Fragment restoredOut = savedInstanceState != null ? getSupportFragmentManager().findFragmentByTag("f1") : null;
        inTabFragment = restoredIn instanceof InTabFragment ? (InTabFragment) restoredIn : InTabFragment.newInstance("", tabPosition - 1);
        outTabFragment = restoredOut instanceof OutTabFragment ? (OutTabFragment) restoredOut : new OutTabFragment();

        // Titles are added in pager order, entry then exit, because setTabTitle looks them up by
        // position.
        tabTitles.add(session.getJsonValue("in"));

        tabTitles.add(session.getJsonValue("exit"));

        ps_bar.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);

        // Runs on the main thread after 100 ms; until then only the progress bar is visible.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showViewPager();
        }, 100);
    }

    private void showViewPager() {
        ps_bar.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        setupViewPager();
    }

    /**
     * Each nested fragment is refreshed only if its reference is already set.
     */
    private void refreshFragments() {
        if (inTabFragment != null) {
            if (inTabFragment.newVisitorFragment != null) {
                inTabFragment.newVisitorFragment.refreshOnUiThread();
            }
        }
        if (inTabFragment != null) {
            if (inTabFragment.expectedVisitorFragment != null) {
                inTabFragment.expectedVisitorFragment.reloadVisitorsOnUiThread();
            }
        }
        if (outTabFragment != null) {
            outTabFragment.reloadList();
        }
    }

    public void setupViewPager() {
        pagerAdapter = new InOutNewActivity.TabPagerAdapter(this);
        pagerAdapter.addFragment(inTabFragment);
        pagerAdapter.addFragment(outTabFragment);
        // The adapter has to be set before the mediator attaches, and tabs exist only after
        // attach, so icons are set after it.
        viewPager.setAdapter(pagerAdapter);


        new TabLayoutMediator(
                tabLayout, viewPager, (tab, position) -> setTabTitle(tab, position)).attach();

        // With two pages, a limit of 2 keeps both fragments created even while one is off screen.
        viewPager.setOffscreenPageLimit(2);
        // Exits on the exit tab refresh the matching entry-tab list: a daily visitor by clicking
        // that fragment's refresh button, staff by reloading its list; a plain visitor exit does
        // nothing.
        outTabFragment.setCallback(new OutCallback() {
            @Override
            public void onDailyVisitorOut() {
                if (inTabFragment.dailyVisitorFragment != null) {
                    inTabFragment.dailyVisitorFragment.btnRefresh.performClick();
                }

            }


            @Override
            public void onVisitorOut() {

            }


            @Override
            public void onStaffOut() {
                if (inTabFragment.staffFragment != null)
                    inTabFragment.staffFragment.refreshListOnUiThread();

            }


        });
        // Reverse link: the entry tab's reload listener reloads the exit list.
        inTabFragment.setReloadListener(this::refreshOutTab);


        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.in_icon);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(R.drawable.out_icon);


        // The selected tab's icon is tinted white and the other grey_90, with SRC_IN so the color
        // replaces the icon's own.
        if (selectedTab == 0) {


            ///tab one
            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(0)).getIcon()).setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);

            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(1)).getIcon()).setColorFilter(ContextCompat.getColor(this, R.color.grey_90), PorterDuff.Mode.SRC_IN);
        } else {


            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(0)).getIcon()).setColorFilter(ContextCompat.getColor(this, R.color.grey_90), PorterDuff.Mode.SRC_IN);
            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(1)).getIcon()).setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);

        }


        // Keeps the tints in step on each later selection change.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Objects.requireNonNull(tab.getIcon()).setColorFilter(ContextCompat.getColor(InOutNewActivity.this, R.color.white), PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Objects.requireNonNull(tab.getIcon()).setColorFilter(ContextCompat.getColor(InOutNewActivity.this, R.color.grey_90), PorterDuff.Mode.SRC_IN);
            }
        });
        // The listener is registered before this jump, so it recolors the icons when the mediator
        // selects the new tab; false moves the pager without animation.
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("tabPosition")) {
                selectedTab = getIntent().getIntExtra("tabPosition", 0);
                viewPager.setCurrentItem(selectedTab, false);
            }
        }

        // With swiping off, pages change only through tab taps forwarded by the mediator or
        // through setCurrentItem.
        viewPager.setUserInputEnabled(false);
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(tabTitles.get(position));
    }


    private void refreshOutTab() {

        outTabFragment.reloadList();

    }

    /**
     * Posts the refresh to the UI thread, so it can be called from a background thread.
     */
    public void refreshAllTabs() {
        runOnUiThread(() -> {
            refreshFragments();
        });

    }

    /**
     * Hands back the fragments added to it instead of building new ones; the item count is the
     * number added, two here.
     */
    public static class TabPagerAdapter extends FragmentStateAdapter {
        public final List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.inOutActivity = this;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes on REFRESH_REQUEST_CODE whatever the resultCode is.
        if (requestCode == AppConstants.REFRESH_REQUEST_CODE) {
            refreshAllTabs();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // Cleared here and again in onStop; onResume sets it back.
        AppState.inOutActivity = null;
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
        AppState.inOutActivity = null;

    }

    @Override
    public void onBackPressed() {

        // If AppState.currentActivity is null or destroyed, the dashboard is started before
        // finishing; otherwise the activity only finishes.
        Activity currentActivity = AppState.currentActivity;
        if (currentActivity == null || currentActivity.isDestroyed()) {
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
