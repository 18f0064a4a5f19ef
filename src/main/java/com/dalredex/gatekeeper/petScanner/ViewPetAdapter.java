/*
 * Supplies the rows of a pet list. Each row shows the pet's photo, name, type, vaccination details
 * and owner details. Taps open the photo full screen, open the vaccination document, dial the
 * owner or start a chat. Two lists back the adapter: allPets holds everything passed in and
 * shownPets is what rows read from. Both start as the same list; filter reassigns shownPets and
 * then calls notifyDataSetChanged. The context must be a BaseActivity, because the photo viewer
 * casts it to reach a fragment manager.
 */
package com.dalredex.gatekeeper.petScanner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.chatMember.ChatViewActivity;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.PetListResponce;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.common.AppPreferences;
import app.common.AppConstants;
import app.common.AppUtils;

import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewPetAdapter extends RecyclerView.Adapter<ViewPetAdapter.PetViewHolder> {

    /**
     * Used to load images, start activities and show toasts; showFullScreenImage casts it to
     * BaseActivity.
     */
    public Context context;
    public AppPreferences session;
    /**
     * The full list that filter always searches, so earlier queries never narrow later ones.
     */
    public List<PetListResponce.Pet> allPets;
    /**
     * The rows actually displayed; all row handlers and getItemCount index into this list.
     */
    public List<PetListResponce.Pet> shownPets;

    public ViewPetAdapter(Context context, List<PetListResponce.Pet> allPets) {
        this.context = context;
        this.allPets = allPets;
        // Both fields share one list reference. filter replaces shownPets rather than modifying
        // it, so allPets keeps every pet.
        this.shownPets = allPets;
        this.session = new AppPreferences(context);
    }

    @Override
    public PetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pet, parent, false);
        return new PetViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PetViewHolder holder, int pos) {
        AppUtils.loadCircularUserImage(context, holder.iv_pet, shownPets.get(pos).getPentPhoto());

        holder.txt_petName.setText(shownPets.get(pos).getPetName());
        holder.txt_PetType.setText(shownPets.get(pos).getPetType());

        holder.iv_pet.setOnClickListener(view -> showFullScreenImage(pos, view));

        // The vaccine section is hidden only when the link, date and message are all empty
        // strings. Example: an empty date and message with a link present still shows it.
        if (shownPets.get(pos).getPetVactionationDoc().equalsIgnoreCase("") &&
            shownPets.get(pos).getPetVactionationDate().equalsIgnoreCase("") &&
            shownPets.get(pos).getVactionationMsg().equalsIgnoreCase("")) {
            holder.lytVaccine.setVisibility(View.GONE);
        } else {
            holder.lytVaccine.setVisibility(View.VISIBLE);
        }

        // The document button needs a link that is non-empty after trimming, so a spaces-only link
        // hides the button while the section above still shows.
        if (shownPets.get(pos).getPetVactionationDoc() != null && shownPets.get(pos).getPetVactionationDoc().trim().length() > 0) {
            holder.btn_openDoc.setVisibility(View.VISIBLE);
            holder.btn_openDoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from parsing the link or starting a viewer is caught and
                    // reported as a "No app found to open." toast.
                    try {
                        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(shownPets.get(pos).getPetVactionationDoc()));
                        context.startActivity(browserIntent);
                    } catch (Exception e) {
                        AppUtils.showCustomToast(context, "No app found to open.", AppConstants.TOAST_ERROR);
                        e.printStackTrace();
                    }
                }
            });
        } else {
            holder.btn_openDoc.setVisibility(View.GONE);
        }

        // An empty date or message is replaced by the localized "no_data" string.
        holder.txt_vacinationDate.setText(shownPets.get(pos).getPetVactionationDate().equalsIgnoreCase("") ?
                session.getJsonValue("no_data") :
                shownPets.get(pos).getPetVactionationDate());

        holder.txt_vacinationStatus.setText(shownPets.get(pos).getVactionationMsg().equalsIgnoreCase("") ?
                session.getJsonValue("no_data") :
                shownPets.get(pos).getVactionationMsg());

        // Appending an empty string converts the mobile value to a String for setText.
        holder.txt_usermobile.setText(shownPets.get(pos).getUserMobile() + "");
        holder.txt_userName.setText(shownPets.get(pos).getUserFullName());
        holder.txt_unitName.setText(shownPets.get(pos).getUnitName());

        holder.iv_call.setOnClickListener(view -> callOwner(pos, view));
        holder.iv_chat.setOnClickListener(view -> openChat(pos, view));
    }

    @Override
    public int getItemCount() {
        // Counts shownPets, so the count follows the current filter.
        return shownPets.size();
    }

    /**
     * An empty query restores allPets. Otherwise a pet matches when its id equals the query
     * ignoring case, or its name, unit name or owner name contains the lowercased query. Example:
     * the query "Max" matches name "Maxi" or owner "Tom Maxwell", but not id "MAX1". With no
     * match, the list is hidden and the no-data view is shown. Any exception is printed and ends
     * the call.
     */
    public void filter(CharSequence charSequence, LinearLayout linLayNoData, RecyclerView rvPet) {
        try {
            String charString = charSequence.toString();
            if (charString.isEmpty()) {
                shownPets = allPets;
                rvPet.setVisibility(View.VISIBLE);
                linLayNoData.setVisibility(View.GONE);
            } else {
                List<PetListResponce.Pet> filterList = new ArrayList<>();
                boolean isSet = false;
                for (PetListResponce.Pet row : allPets) {
                    if (row.getPetId().equalsIgnoreCase(charString.toLowerCase()) ||
                            row.getPetName().toLowerCase().contains(charString.toLowerCase()) ||
                            row.getUnitName().toLowerCase().contains(charString.toLowerCase()) ||
                            row.getUserFullName().toLowerCase().contains(charString.toLowerCase())) {
                        filterList.add(row);
                        isSet = true;
                    }
                }

                if (isSet) {
                    shownPets = filterList;
                    rvPet.setVisibility(View.VISIBLE);
                    linLayNoData.setVisibility(View.GONE);
                } else {
                    rvPet.setVisibility(View.GONE);
                    linLayNoData.setVisibility(View.VISIBLE);
                }
            }
            // Runs after both branches, so rows are rebound from whatever shownPets now holds.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFullScreenImage(int pos, View view) {
        // The cast throws ClassCastException if the adapter was built with a context that is not a
        // BaseActivity.
        FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
        FullScreenImageFragment dFragment = new FullScreenImageFragment("", shownPets.get(pos).getPentPhoto());
        // The row's photo is shown in the fragment under the tag "img".
        dFragment.show(fm, "img");
    }

    private void callOwner(int pos, View view) {
        // Dials only when the public-mobile flag equals "0"; any other value, for example "1",
        // shows a "Mobile is private" toast.
        if (shownPets.get(pos).getPublicMobile().equalsIgnoreCase("0")) {
            AppUtils.dialPhoneNumber(context, shownPets.get(pos).getUserMobile());
        } else {
            AppUtils.showCustomToast(context, "Mobile is private", AppConstants.TOAST_ERROR);
        }
    }

    private void openChat(int pos, View view) {
        // Passes the owner's id, photo, name, unit, public-mobile flag and mobile number to the
        // chat screen, along with "from" set to "1".
        Intent intent = new Intent(context, ChatViewActivity.class);
        intent.putExtra("userId", shownPets.get(pos).getUserId());
        intent.putExtra("from", "1");
        intent.putExtra("userProfile", shownPets.get(pos).getUserProfilePic());
        intent.putExtra("userName", shownPets.get(pos).getUserFullName());
        intent.putExtra("block_name", shownPets.get(pos).getUnitName());
        intent.putExtra("public_mobile", shownPets.get(pos).getPublicMobile());
        intent.putExtra("userMobile", shownPets.get(pos).getUserMobile());
        context.startActivity(intent);
    }


    /**
     * Holds the twelve views of one row; the constructor binds them against the inflated item
     * layout before onBindViewHolder uses them.
     */
    public static class PetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pet)
        public CircularImageView iv_pet;
        @BindView(R.id.txt_petName)
        public DalredexTextView txt_petName;
        @BindView(R.id.txt_PetType)
        public DalredexTextView txt_PetType;

        @BindView(R.id.txt_vacinationStatus)
        public DalredexTextView txt_vacinationStatus;
        @BindView(R.id.txt_vacinationDate)
        public DalredexTextView txt_vacinationDate;
        @BindView(R.id.btn_openDoc)
        public DalredexButton btn_openDoc;

        @BindView(R.id.txt_unitName)
        public DalredexTextView txt_unitName;
        @BindView(R.id.txt_usermobile)
        public DalredexTextView txt_usermobile;
        @BindView(R.id.txt_userName)
        public DalredexTextView txt_userName;

        @BindView(R.id.iv_call)
        public LinearLayout iv_call;
        @BindView(R.id.iv_chat)
        public LinearLayout iv_chat;

        @BindView(R.id.lytVaccine)
        public LinearLayout lytVaccine;

        public PetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
