/*
 * Shows a two-page pager, with the member fragment at position 0 and the visitor fragment at
 * position 1, under two tab headers whose labels and action bar title come from AppPreferences
 * strings. Tapping a header runs In() or Out(). Each restyles both headers, plays a slide
 * animation on the chosen one, and moves the pager only when that animation ends. A page-change
 * callback calls the same methods, so swipes and taps keep the headers in step. onCreate must bind
 * the views and load the animations and localStrings before setupViewPager runs, because the
 * adapter, the callback and the tab methods all use them.
 */
package com.dalredex.gatekeeper.parking;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;

import java.util.Objects;

import app.common.AppPreferences;
import app.common.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class VehicleParkingActivity extends AppCompatActivity {
    @BindView(R.id.all_resources)
    public DalredexTextView InTxt;
    @BindView(R.id.my_resources)
    public DalredexTextView OutTxt;

    @BindView(R.id.viewpager)
    public ViewPager2 viewPager;
    /**
     * Loaded once in onCreate and reused on every tap; each tap replaces the animation's single
     * listener.
     */
    public Animation inAnimation;
    public Animation outAnimation;
    /**
     * Supplies the locale page number used in setupViewPager and the translated title and header
     * labels read by key.
     */
    public AppPreferences localStrings;

    /**
     * Adapter with exactly two pages. Both pages are built fresh by createFragment() each time the pager asks
     * for them.
     */
    public static class VehiclePagerAdapter extends FragmentStateAdapter {

        public VehiclePagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public int getItemCount() {
            // Must agree with createFragment: every position other than 0 yields the visitor
            // fragment.
            return 2;
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return MemberVehicleFragment.newInstance();
            }
            return VisitorVehicleFragment.newInstance();

        }
    }

    /**
     * Read only by setupViewPager as the starting page, so a change must happen before onCreate
     * reaches that call.
     */
    public int initialPage = 0;

    @OnClick(R.id.all_resources)
    public void In() {
        // When the pager is on page 1, OutTxt is hidden while InTxt slides in, and the switch to
        // page 0 waits for the animation to end.
        if (viewPager.getCurrentItem() != 0) {

            OutTxt.setVisibility(View.INVISIBLE);
            OutTxt.setBackground(null);
            OutTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

            InTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.building_resource_selected_tab_bg));
            InTxt.setTextColor(ContextCompat.getColor(this, R.color.white));
            InTxt.startAnimation(inAnimation);
            // setAnimationListener keeps one listener, so quick repeated taps leave only the
            // latest end action attached.
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                // Restoring OutTxt here undoes the hide above; setCurrentItem(0) then fires
                // onPageSelected, which routes back into In().
                public void onAnimationEnd(Animation animation) {
                    OutTxt.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(0);

                }
            });


        } else {
            // Already on page 0: only the header styles are reapplied, with no animation and no
            // page change.
            OutTxt.setBackground(null);
            OutTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            InTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.building_resource_selected_tab_bg));
            InTxt.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    public final void setupViewPager() {
        // The locale is applied before the adapter is set, so fragments created after this point
        // use it.
        AppUtils.setLocale(localStrings.getPageNumber(), this);
        viewPager.setAdapter(new VehiclePagerAdapter(this));
        // With only two pages, a limit of 2 keeps the page that is not shown alive instead of
        // recreating it on each switch.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(initialPage);
        // Keep the tab headers in sync with the page shown
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    // When the pager lands on a page, by swipe or by the delayed setCurrentItem,
                    // the matching header method is called to restyle the tabs.
                    if (InTxt.getBackground() != getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        In();
                    }
                } else {
                    if (OutTxt.getBackground() != getDrawable(R.drawable.building_resource_selected_tab_bg)) {
                        Out();
                    }

                }
            }

        });

    }

    @OnClick(R.id.my_resources)
    public void Out() {
        // Mirror of In(): InTxt is hidden while OutTxt slides in, and the move to page 1 waits for
        // the animation's end.
        if (viewPager.getCurrentItem() != 1) {
            OutTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.building_resource_selected_tab_bg));
            OutTxt.setTextColor(ContextCompat.getColor(this, R.color.white));
            OutTxt.startAnimation(outAnimation);

            InTxt.setVisibility(View.INVISIBLE);
            InTxt.setBackground(null);
            InTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    InTxt.setVisibility(View.VISIBLE);

                    viewPager.setCurrentItem(1);

                }
            });

        } else {
            OutTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.building_resource_selected_tab_bg));
            OutTxt.setTextColor(ContextCompat.getColor(this, R.color.white));

            InTxt.setBackground(null);
            InTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turn the screen on when this activity is shown
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_vehicle_parking);
        // Must follow setContentView so the header and pager views exist when their fields are
        // filled.
        ButterKnife.bind(this);

        localStrings = new AppPreferences(this);
        inAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_left);
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_right);

        System.gc();
        // Throws NullPointerException if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Concatenating with "" turns a null lookup result into the text "null" rather than
        // failing.
        getSupportActionBar().setTitle("" + localStrings.getJsonValue("visitor_parking"));
        InTxt.setText("" + localStrings.getJsonValue("members"));
        OutTxt.setText("" + localStrings.getJsonValue("visitor"));


        // Called last, since it needs the bound views, localStrings and both animations.
        setupViewPager();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity; the item is still passed to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
