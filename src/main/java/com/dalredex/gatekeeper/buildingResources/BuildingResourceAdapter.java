/*
 * Shows building resource entries in a RecyclerView and lets the user narrow them by text or by an
 * exact type id. Two list fields share the work: resources is the full set and filteredResources
 * is what the count, binding and fast-scroller section titles all read. Each bound row shows the
 * entry's photo, type, QR image, phone and address, and colors a marker view by status. Tapping an
 * image opens it full screen; delete, edit and row taps go to the listener, so setListener must be
 * called before any of those clicks. The context must be an AppCompatActivity, because the image
 * popups cast it to one.
 */
package com.dalredex.gatekeeper.buildingResources;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceResponse;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;

public class BuildingResourceAdapter extends RecyclerView.Adapter<BuildingResourceAdapter.BuildingResourceHolder> implements RecyclerViewFastScroller.SectionTitleProvider {

    /**
     * Used for drawables, image loading and toasts, and cast to AppCompatActivity to open the
     * image dialogs.
     */
    public Context context;

    /**
     * Both fields start as the same list object; filtering swaps filteredResources to a new list,
     * and resources is replaced only by setResources.
     */
    public List<BuildingResourceResponse.BuildingResource> resources, filteredResources;
    /**
     * Supplies the company id and approval flag that decide whether the edit/delete panel shows,
     * plus localized text looked up by key.
     */
    public AppPreferences session;
    public BuildingResourceActionListener listener;

    public BuildingResourceAdapter(Context context, List<BuildingResourceResponse.BuildingResource> resources) {
        this.context = context;
        this.resources = resources;
        this.filteredResources = resources;
        session = new AppPreferences(context);
    }

    @NonNull
    @Override
    public BuildingResourceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_building_resources_view, parent, false);
        return new BuildingResourceHolder(view);
    }

    /**
     * An empty constraint restores the full list. Otherwise, with isStaffIdExist the type id must
     * equal the constraint ignoring case. Without it, the name or type name must contain the
     * constraint, case-insensitively. For example, "AR" keeps an entry named "Ravi" of type
     * "Guard", since "guard" contains "ar". The recycler or the empty-state layout is shown to
     * match the result.
     */
    public void filterResources(CharSequence constraint
            , LinearLayout ll_no_staff_found,
                                RecyclerView recyclerViewCompanyList, boolean isStaffIdExist) {
        try {
            String charString = constraint.toString();
            if (charString.isEmpty()) {
                filteredResources = resources;
                recyclerViewCompanyList.setVisibility(View.VISIBLE);
                ll_no_staff_found.setVisibility(View.GONE);
            } else {
                List<BuildingResourceResponse.BuildingResource> filteredList = new ArrayList<>();
                boolean isDataFound = false;
                for (BuildingResourceResponse.BuildingResource currentData : resources) {
                    // match the type id exactly, or else the name or type name as text
                    if (isStaffIdExist ? !currentData.getEmpTypeId().equalsIgnoreCase(charString) : !currentData.getEmpName().toLowerCase().contains(charString.toLowerCase()) && !currentData.getEmp_type_name().toLowerCase().contains(charString.toLowerCase()))
                        continue;
                    isDataFound = true;
                    filteredList.add(currentData);
                }

                // When nothing matches, filteredResources keeps its previous contents; only the
                // recycler is hidden and the empty-state view shown.
                if (!isDataFound) {
                    recyclerViewCompanyList.setVisibility(View.GONE);
                    ll_no_staff_found.setVisibility(View.VISIBLE);
                } else {
                    filteredResources = filteredList;
                    recyclerViewCompanyList.setVisibility(View.VISIBLE);
                    ll_no_staff_found.setVisibility(View.GONE);
                }
            }
            // Runs in every branch of the try; any exception raised above ends the method quietly
            // through the empty catch, skipping this refresh.
            notifyDataSetChanged();
        } catch (Exception e) {

        }

    }


    public void setListener(BuildingResourceActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return filteredResources.size();
    }

    @Override
    public String getSectionTitle(int position) {
        // Gives the fast-scroller letter as the upper-cased first character of the name, for
        // example "ravi" gives "R"; an empty name makes charAt(0) throw.
        String input = filteredResources.get(position).getEmpName();
        char first = input.charAt(0);
        return (Character.toString(first)).toUpperCase();
    }

    public void setResources(List<BuildingResourceResponse.BuildingResource> staffList) {
        // Replacing both lists drops any active filter, so the new list is shown whole.
        resources = staffList;
        filteredResources = staffList;
        notifyDataSetChanged();
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull BuildingResourceHolder holder, int position) {
        // Positions index the filtered list, not the full one.
        BuildingResourceResponse.BuildingResource resource = filteredResources.get(position);

        // The status values "1", "2" and "3" set the row's background; any other value restores the default.
        if (resource.getColorStatus().equalsIgnoreCase("1")) {
            holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_green));
        } else if (resource.getColorStatus().equalsIgnoreCase("2")) {
            holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_orange));
        } else if (resource.getColorStatus().equalsIgnoreCase("3")) {
            holder.viewType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_red));
        } else {
            // Views are recycled, so without restoring the background saved in the holder a reused
            // row would keep the previous entry's status color.
            holder.viewType.setBackground(holder.defaultViewTypeBackground);
        }
        AppUtils.loadCircularImageWithLog(context, holder.civ_staff_pic, resource.getEmpProfile());
        // Concatenating with "" makes a null value show as the text "null" instead of failing
        // setText.
        holder.category_name.setText("" + resource.getEmp_type_name());
        holder.tv_staff_name.setTextWithMarquee("" + resource.getEmpName());

        AppUtils.loadPaddedLogo(context, holder.categoty_icon, resource.getEmp_type_icon());
        AppUtils.loadPaddedLogo(context, holder.iv_qr, resource.getQrCode());
        // Country code and number are joined with no separator, e.g. "+91" and "98765" show as
        // "+9198765".
        holder.tv_staff_mobilenumber.setText(resource.getCountry_code() + resource.getEmpMobile());
        holder.tv_visiting_block.setText("" + resource.getWorking_units_count());

        // The edit/delete panel shows only when this entry was created by the session's company id
        // and resource approval is on; every other case hides it, again undoing any state left
        // from a recycled row.
        if(resource.getCreated_by().equalsIgnoreCase(session.getCompanyId())
        &&session.isResourceApproval())
        {
            holder.layRight.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.layRight.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind so that the lambdas capture the entry now in this
        // row and not one from an earlier use of the holder.
        holder.categoty_icon.setOnClickListener(v -> showEmpTypeImage(resource, v));
        holder.civ_staff_pic.setOnClickListener(v -> showStaffImage(resource, v));
        holder.iv_qr.setOnClickListener(v -> showQrImage(resource, v));
        // Delete and edit hand the entry to the listener; if setListener has not been called,
        // listener is null here.
        holder.ivDelete.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                listener.onDelete(resource);
            }
        });
        holder.tvEdit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                listener.onEdit(resource);
            }
        });
        holder.exp_staff_address.setText("" + resource.getEmpAddress());

        holder.itemView.setOnClickListener(new SingleClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onSingleClick(View v) {
                // An entry whose emp type is "0" only shows a warning toast with the localized
                // text for key "this_resource_is_not_buiding"; any other type goes to the
                // listener's onItemClick.
                if (resource.getEmpType().equalsIgnoreCase("0")) {
                    AppUtils.showCustomToast(context, session.getJsonValue("this_resource_is_not_buiding") + "", AppConstants.TOAST_WARNING);
                } else {
                    listener.onItemClick(resource);
                }
            }
        });


    }

    /**
     * Opens the type icon full screen, titled with the type name, in a dialog on the activity's
     * support fragment manager under the tag "img".
     */
    private void showEmpTypeImage(BuildingResourceResponse.BuildingResource resource, View v) {
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        FullScreenImageFragment editNameDialogFragment = new FullScreenImageFragment(resource.getEmp_type_name(), resource.getEmp_type_icon());
        editNameDialogFragment.show(fm, "img");
    }
    private void showStaffImage(BuildingResourceResponse.BuildingResource resource, View v) {
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        // Same dialog as for the type icon, titled with the staff name and showing the profile
        // photo.
        FullScreenImageFragment editNameDialogFragment = new FullScreenImageFragment(resource.getEmpName(), resource.getEmpProfile());
        editNameDialogFragment.show(fm, "img");
    }
    private void showQrImage(BuildingResourceResponse.BuildingResource resource, View v) {
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        // The QR dialog is titled with the staff name as well.
        FullScreenImageFragment editNameDialogFragment = new FullScreenImageFragment(resource.getEmpName(), resource.getQrCode());
        editNameDialogFragment.show(fm, "img");
    }

    public class BuildingResourceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_staff_pic)
        public CircularImageView civ_staff_pic;
        @BindView(R.id.tv_staff_name)
        public DalredexTextView tv_staff_name;
        @BindView(R.id.tv_visiting_block)
        public TextView tv_visiting_block;
        @BindView(R.id.tv_staff_mobilenumber)
        public TextView tv_staff_mobilenumber;
        @BindView(R.id.exp_staff_address)
        public TextView exp_staff_address;
        @BindView(R.id.category_name)
        public TextView category_name;
        @BindView(R.id.categoty_icon)
        public ImageView categoty_icon;
        @BindView(R.id.iv_qr)
        public ImageView iv_qr;
        @BindView(R.id.layRight)
        public LinearLayout layRight;

        @BindView(R.id.ivDelete)
        public ImageView ivDelete;
        @BindView(R.id.tvEdit)
        public ImageView tvEdit;
        @BindView(R.id.viewType)
        public View viewType;
        /**
         * Background of viewType as inflated, captured once so that binding can restore it for
         * entries with no status color.
         */
        public Drawable defaultViewTypeBackground;

        public BuildingResourceHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before the next line, because viewType stays null until binding fills it.
            ButterKnife.bind(this, itemView);
            defaultViewTypeBackground = viewType.getBackground();
        }
    }

    /**
     * Receives the entry for a delete or edit tap on the right panel, or for a row tap when its
     * emp type is not "0".
     */
    public interface BuildingResourceActionListener {
        void onDelete(BuildingResourceResponse.BuildingResource resource);

        void onItemClick(BuildingResourceResponse.BuildingResource resource);

        void onEdit(BuildingResourceResponse.BuildingResource resource);
    }
}
