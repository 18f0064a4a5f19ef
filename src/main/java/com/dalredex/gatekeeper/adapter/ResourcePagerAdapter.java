package com.dalredex.gatekeeper.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalredex.gatekeeper.buildingResources.BasicDetailsFragment;
import com.dalredex.gatekeeper.buildingResources.ConfirmDataFragment;
import com.dalredex.gatekeeper.buildingResources.IdentityDocFragment;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceResponse;

/**
 * The three steps of the add/edit building-resource wizard: basic details, identity documents,
 * confirm. In edit mode each step gets the resource being edited. Each page is made once, so
 * getItem(position) returns the same fragment the pager shows.
 */
public class ResourcePagerAdapter extends FragmentStatePagerAdapter {

    public final Fragment[] pages = new Fragment[3];

    public ResourcePagerAdapter(FragmentManager fm, Boolean isEdit, BuildingResourceResponse.BuildingResource buildingResource) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        BuildingResourceResponse.BuildingResource edit = Boolean.TRUE.equals(isEdit) ? buildingResource : null;
        pages[0] = edit != null ? new BasicDetailsFragment(edit) : new BasicDetailsFragment();
        pages[1] = edit != null ? new IdentityDocFragment(edit) : new IdentityDocFragment();
        pages[2] = edit != null ? new ConfirmDataFragment(edit) : new ConfirmDataFragment();
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        pages[position] = (Fragment) item;
        return item;
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
