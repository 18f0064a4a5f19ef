/*
 * Shows the four history lists as swipeable tabs: visitor, staff, daily visitor and common.
 * onCreate sets the title and screen-on behaviour, watches layout changes to hide the tabs while
 * the keyboard is open, and shows a progress bar. About 400 ms later, setupPager attaches
 * HistoryPagerAdapter and the tab titles, then swaps the progress bar for the pager. The title
 * array in setupPager and the four positions in createFragment must stay in the same order.
 */
package com.dalredex.gatekeeper.history;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.AppPreferences;
import app.common.AppUtils;
import com.dalredex.gatekeeper.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

public class GetHistoryActivity extends AppCompatActivity {

    @BindView(R.id.tabs_event)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager_event)
    public ViewPager2 viewPager;

    @BindView(R.id.ps_bare)
    public ProgressBar ps_bare;

    @BindView(R.id.lin_root)
    public RelativeLayout linearLayout;

    @BindView(R.id.root_view)
    public RelativeLayout rootView;

    public AppPreferences strings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_history);
        ButterKnife.bind(this);

        // Initialize the preferences helper
        strings = new AppPreferences(this);

        Objects.requireNonNull(getSupportActionBar()).setTitle(strings.getJsonValue("history")+ "");
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // setTurnScreenOn exists from API 27. Older releases use the window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        System.gc();
        // Runs on every layout pass, so the tabs follow the keyboard as it opens and closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::checkKeyboardVisible);

        ps_bare.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);

        HistoryPagerAdapter pagerAdapter = new HistoryPagerAdapter(GetHistoryActivity.this);
        // The pager is attached after a 400 ms delay on the main thread, and until then only the
        // progress bar shows.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            setupPager(pagerAdapter);
        }, 400);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Treats a gap of more than 200dp between the window's root view and rootView as an open
     * keyboard. For example, at 3x density the limit is 600 px, so a 1920 px root over a 1100 px
     * rootView (820 px) hides the tabs.
     */
    private void checkKeyboardVisible() {
        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
        int dp200 = AppUtils.dpToPx(this, 200);
        boolean isHidden = heightDiff <= dp200;
        setTabsVisible(isHidden);
    }

    private void setupPager(HistoryPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // A limit of 4 keeps up to four pages on each side of the current one, so with four pages
        // none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);

        String[] tabTitles = {strings.getJsonValue("visitor"),
                strings.getJsonValue("staff"),
                strings.getJsonValue("daily_visitor"), strings.getJsonValue("common")};

        new TabLayoutMediator(tabLayout, viewPager, (tab, position) ->
                setTabTitle(tabTitles, tab, position)
        ).attach();

        ps_bare.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * position must be within the title array. The mediator passes 0 to 3, matching getItemCount.
     */
    public static void setTabTitle(String[] tabTitles, TabLayout.Tab tab, int position) {
        tab.setText(tabTitles[position]);
    }

    public void setTabsVisible(boolean visible) {
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static class HistoryPagerAdapter extends FragmentStateAdapter {

        public HistoryPagerAdapter(@NonNull FragmentActivity activity) {
            super(activity);
        }

        @Override
        public int getItemCount() {
            // Must match the four titles built in setupPager.
            return 4;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The position is passed to each fragment as its history type, so the daily-visitor
            // tab receives 2.
            if (position == 0) return new VisitorHistoryFragment(position);
            if (position == 1) return new StaffHistoryFragment(position);
            if (position == 2) return new DailyVisitorHistoryFragment(position);
            return new CommonHistoryFragment(position);
        }
    }
}
