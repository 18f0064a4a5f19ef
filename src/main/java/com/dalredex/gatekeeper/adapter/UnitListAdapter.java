/*
 * Shows a unit grid in a RecyclerView and turns taps on a unit into a selection of that unit's
 * users, with the behaviour chosen by the mode string. onBindViewHolder styles each cell by unit
 * status. In delivery, visitor and resource modes it also matches preselected user ids against the
 * unit's members, records them and reports them at once. A tap goes to one of five click handlers.
 * For most units these open a member dialog backed by SelectSingleUserAdapter, which is given this
 * adapter's selectedUserIds list, while a per-mode approval list records each pick's approval
 * value for isSelectionBlocked and removeSelectedUser. Results reach the caller through
 * UnitSelectionListener.onSelectionChanged, and each unit's add flag decides whether its status
 * image shows.
 */
package com.dalredex.gatekeeper.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.MemberResponce;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import androidx.core.content.ContextCompat;
import app.logging.ResponseLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists in this adapter are shared by every unit in the grid: a selection made in one unit's
 * dialog stays in selectedUserIds while other units are tapped, unless a handler clears it.
 */
public class UnitListAdapter extends RecyclerView.Adapter<UnitListAdapter.UnitViewHolder> {

    /**
     * Used for colour lookups, dialogs, toasts and the AppPreferences instance.
     */
    public final Context context;
    /**
     * Held by reference and changed in place, since the handlers set each unit's add flag on its
     * entries; getItemCount reads its size.
     */
    public final List<MemberResponce.Unit> units;
    /**
     * Calls on this listener are not guarded, so it must be set before the first bind in delivery,
     * visitor or resource mode and before any tap that reports.
     */
    public UnitSelectionListener selectionListener;
    /**
     * Reassigned to the members of the unit last bound with preselection or last tapped, so
     * clearMemberClicks and the dialog listeners act on that unit. It stays null until the first
     * such assignment.
     */
    public List<MemberResponce.Member> members;
    /**
     * Kept in step with the approval list of the current mode, except delivery (see
     * pendingUserIds): entry i here and entry i there describe the same user. removeSelectedUser
     * relies on this, because it removes from both by the same index.
     */
    public final List<String> selectedUserIds = new ArrayList<>();
    /**
     * Only delivery mode fills this, in step with deliveryApprovals. When it is empty, the next
     * delivery pick first clears deliveryApprovals.
     */
    public final List<String> pendingUserIds = new ArrayList<>();
    /**
     * Compared case-insensitively against AppConstants values. It picks the bind branch, the click
     * handler and the approval list used. A value that matches none of them falls through to
     * onUnitTextClick and to the delivery branches of isSelectionBlocked and removeSelectedUser.
     */
    public final String mode;
    /**
     * Comma-separated user ids; null or "" turns preselection off. The split does not trim, so the
     * ids must be written without spaces around the commas to match.
     */
    public String preselectedUserIds;
    /**
     * Each of these three lists holds one approval value per selected user, in the same order as
     * selectedUserIds.
     */
    public final List<String> memberApprovals = new ArrayList<>();
    public final List<String> visitorApprovals = new ArrayList<>();
    public final List<String> resourceApprovals = new ArrayList<>();
    /**
     * Owned by the caller and changed in place (added to, removed from and cleared), so the
     * caller's list shows every change. isSelectionBlocked also reads it for delivery mode and for
     * any unmatched mode.
     */
    public final List<String> deliveryApprovals;
    /**
     * Supplies localized strings through getJsonValue and the isEmptyEntryAllowed setting that
     * lets status-"0" units be picked.
     */
    public AppPreferences localizer;


    /**
     * Only stores its arguments. The listener must be set separately, and members stays null until
     * a bind or tap assigns it.
     */
    public UnitListAdapter(List<MemberResponce.Unit> units, Context context, String mode, String preselectedUserIds, List<String> deliveryApprovals) {
        this.units = units;
        this.context = context;
        this.mode = mode;
        this.preselectedUserIds = preselectedUserIds;
        this.deliveryApprovals = deliveryApprovals;
        this.localizer = new AppPreferences(context);
    }

    public void setSelectionListener(UnitSelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_blocknumber_layout, parent, false);
        return new UnitViewHolder(view);
    }

    /**
     * Drops a user from the selection and also drops that user's approval entry, found at the same
     * index (in pendingUserIds for delivery). A user who is not selected leaves the approval lists
     * unchanged.
     */
    public void removeSelectedUser(String userId) {
        // The index into selectedUserIds also addresses the member, visitor and resource lists.
        // Example: selectedUserIds [u1,u2,u3] with memberApprovals [0,1,0]; removing u2 gives
        // index 1, leaving [u1,u3] and [0,0].
        int removeDataUserId = selectedUserIds.indexOf(userId);
        // Delivery approvals are appended in step with pendingUserIds, which a delivery dialog
        // does not clear, so their position is read there.
        int pendingIndex = pendingUserIds.indexOf(userId);
        // A String argument calls remove(Object), which drops the first equal entry. This happens
        // even when the user is not in selectedUserIds.
        pendingUserIds.remove(userId);
        Log.e("###", "RemoveData: " + removeDataUserId);
        // selectedUserIds.remove here takes an int, so it removes by position and not by value.
        if (removeDataUserId > -1) {
            selectedUserIds.remove(removeDataUserId);
            if (mode.equalsIgnoreCase(AppConstants.MODE_MEMBER)) {
                if (memberApprovals != null && memberApprovals.size() > 0)
                    memberApprovals.remove(removeDataUserId);
            } else if (mode.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)) {
                if (visitorApprovals != null && visitorApprovals.size() > 0)
                    visitorApprovals.remove(removeDataUserId);
            } else if (mode.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
                if (resourceApprovals != null && resourceApprovals.size() > 0)
                    resourceApprovals.remove(removeDataUserId);
            } else {
                // This branch serves delivery mode and every mode not matched above. In modes that
                // never fill pendingUserIds, pendingIndex is -1 and deliveryApprovals is left
                // unchanged.
                if (deliveryApprovals != null && pendingIndex > -1 && deliveryApprovals.size() > pendingIndex)
                    deliveryApprovals.remove(pendingIndex);
            }
        }
    }

    // Tells whether the user cannot be added next to the approval settings already chosen for the current mode.
    public boolean isSelectionBlocked(String userId, String approval) {
        // A user who is already selected is blocked whatever the approval value.
        if (selectedUserIds.contains(userId)) {
            return true;
        } else {
            // Member and visitor rule: anything may join an empty list, and after that only an
            // approval equal to one already present. Example: memberApprovals ["1"]; approval "1"
            // is allowed, "0" is blocked. A value other than "0" or "1" is blocked once the list
            // is not empty.
            if (mode.equalsIgnoreCase(AppConstants.MODE_MEMBER)) {
                if (memberApprovals.size() <= 0) {
                    return false;
                } else if (approval.equalsIgnoreCase("0") && memberApprovals.contains("0")) {
                    return false;
                } else if (approval.equalsIgnoreCase("1") && memberApprovals.contains("1")) {
                    return false;
                } else if (approval.equalsIgnoreCase("0") && memberApprovals.contains("1")) {
                    return true;
                } else return true;
            } else if (mode.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)) {
                if (visitorApprovals.size() <= 0) {
                    return false;
                } else if (approval.equalsIgnoreCase("0") && visitorApprovals.contains("0")) {
                    return false;
                } else if (approval.equalsIgnoreCase("1") && visitorApprovals.contains("1")) {
                    return false;
                } else if (approval.equalsIgnoreCase("0") && visitorApprovals.contains("1")) {
                    return true;
                } else return true;
            } else if (mode.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {
                if (deliveryApprovals.size() <= 0) {
                    return false;
                } else if (approval.equalsIgnoreCase("0") && deliveryApprovals.contains("0")) {
                    return false;
                } else if (approval.equalsIgnoreCase("1") && deliveryApprovals.contains("1")) {
                    return true;
                } else if (approval.equalsIgnoreCase("0") && deliveryApprovals.contains("1")) {
                    return true;
                } else return true;
            } else if (mode.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
                if (resourceApprovals.size() <= 0) {
                    return false;
                } else if (approval.equalsIgnoreCase("0") && resourceApprovals.contains("0")) {
                    return false;
                } else if (approval.equalsIgnoreCase("1") && resourceApprovals.contains("1")) {
                    return true;
                } else if (approval.equalsIgnoreCase("0") && resourceApprovals.contains("1")) {
                    return true;
                } else return true;
            } else {
                if (deliveryApprovals.size() <= 0) {
                    return false;
                } else if (approval.equalsIgnoreCase("0") && deliveryApprovals.contains("0")) {
                    return false;
                } else if (approval.equalsIgnoreCase("1") && deliveryApprovals.contains("1")) {
                    return true;
                } else if (approval.equalsIgnoreCase("0") && deliveryApprovals.contains("1")) {
                    return true;
                } else return true;
            }
        }
    }

    /**
     * Gives the unit-number view a strong status colour as its background. The name view gets that
     * colour as text on the matching light background. Statuses "1", "3" and "5" each have their
     * own pair, "0" and unknown values use the empty pair, and "2" is split by owner.
     */
    public final void applyUnitStatusStyle(TextView textView, String status, String owner, TextView blockNameText) {
        int textColor;
        int bgColor;
        if (status.equalsIgnoreCase("0")) {
            textColor = ContextCompat.getColor(context, R.color.empty_unit);
            bgColor = ContextCompat.getColor(context, R.color.empty_unit_bg_lite);
            textView.setBackgroundColor(textColor);
            // The caller sets blockNameText's text after this method, so this "Empty" only stays
            // when the unit has no full name.
            blockNameText.setText("Empty");
            blockNameText.setTextColor(textColor);
        } else if (status.equalsIgnoreCase("1")) {
            textColor = ContextCompat.getColor(context, R.color.owner_unit);
            bgColor = ContextCompat.getColor(context, R.color.owner_unit_bg_lite);
            textView.setBackgroundColor(textColor);
            blockNameText.setTextColor(textColor);
        } else if (status.equalsIgnoreCase("2")) {
            // For status "2", owner "0" takes the owner colours and "1" the rent colours. A null
            // or any other owner value takes the defaulter colours.
            if (owner != null && owner.equalsIgnoreCase("0")) {
                textColor = ContextCompat.getColor(context, R.color.owner_unit);
                bgColor = ContextCompat.getColor(context, R.color.owner_unit_bg_lite);
                textView.setBackgroundColor(textColor);
                blockNameText.setTextColor(textColor);
            } else if (owner != null && owner.equalsIgnoreCase("1")) {
                textColor = ContextCompat.getColor(context, R.color.rent_unit);
                bgColor = ContextCompat.getColor(context, R.color.rent_unit_bg_lite);
                textView.setBackgroundColor(textColor);
                blockNameText.setTextColor(textColor);
            } else {
                textColor = ContextCompat.getColor(context, R.color.defaulter_unit);
                bgColor = ContextCompat.getColor(context, R.color.defaulter_unit_bg_lite);
                // Only the defaulter case changes the unit-number text colour, to white against
                // the dark background.
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                textView.setBackgroundColor(textColor);
                blockNameText.setTextColor(textColor);
            }
        } else if (status.equalsIgnoreCase("3")) {
            textColor = ContextCompat.getColor(context, R.color.rent_unit);
            bgColor = ContextCompat.getColor(context, R.color.rent_unit_bg_lite);
            textView.setBackgroundColor(textColor);
            blockNameText.setTextColor(textColor);
        } else if (status.equalsIgnoreCase("5")) {
            textColor = ContextCompat.getColor(context, R.color.closed_unit);
            bgColor = ContextCompat.getColor(context, R.color.closed_unit_bg_lite);
            textView.setBackgroundColor(textColor);
            blockNameText.setTextColor(textColor);
        } else {
            textColor = ContextCompat.getColor(context, R.color.empty_unit);
            bgColor = ContextCompat.getColor(context, R.color.empty_unit_bg_lite);
            textView.setBackgroundColor(textColor);
            blockNameText.setTextColor(textColor);
            blockNameText.setBackgroundColor(bgColor);
            blockNameText.setText("Empty");
            return;
        }
        // This shared final step gives the name view the light background chosen by whichever
        // branch ran.
        blockNameText.setBackgroundColor(bgColor);
    }

    /**
     * Resets the click flag on each member of the unit last stored in members. The single-select
     * handlers call it before marking a new pick.
     */
    public void clearMemberClicks() {
        for (int i = 0; i < members.size(); i++) {
            members.get(i).setClicked(false);
        }
    }

    /**
     * Order of steps: unit number, status style, then the mode's preselection and click handler,
     * and last the occupant name, which overwrites any "Empty" set while styling.
     */
    @Override
    public void onBindViewHolder(UnitViewHolder holder, int position) {
        MemberResponce.Unit unit = units.get(position);
        holder.blockNumberText.setText(unit.getUnitName());
        applyUnitStatusStyle(holder.blockNumberText, unit.getUnitStatus(), unit.getUserType(), holder.blockNameText);
        // Delivery mode: preselected ids fill selectedUserIds, pendingUserIds and
        // deliveryApprovals together, so the index pairing stays intact.
        if (mode.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {
            Log.e("##", "if");
            // Preselected ids are matched against this unit's members. Each match is added to the
            // selection, marks the unit as added and is reported to the listener at once. An id
            // already in the selection is skipped, so a rebind of the same position does not add it again.
            // selectionListener must be set before the first bind in these modes.
            if (preselectedUserIds != null && !preselectedUserIds.equalsIgnoreCase("")) {
                members = unit.getMember();
                // Example: "u7,u9" splits to ["u7","u9"], and each id is compared
                // case-insensitively with every member's userId of this unit.
                String[] peUserIds = preselectedUserIds.split(",");
                for (int pAdd = 0; pAdd < peUserIds.length; pAdd++) {
                    for (int aMemReg = 0; aMemReg < members.size(); aMemReg++) {
                        if (members.get(aMemReg).getUserId().equalsIgnoreCase(peUserIds[pAdd])
                                && !selectedUserIds.contains(peUserIds[pAdd])) {
                            selectedUserIds.add(peUserIds[pAdd]);
                            pendingUserIds.add(peUserIds[pAdd]);
                            // The approval is appended in the same step as the id, so the same
                            // index reaches both in removeSelectedUser.
                            deliveryApprovals.add(members.get(aMemReg).getDelivery_cab_approval());
                            units.get(position).setAdd(true);
                            Log.e("##", "onBindViewHolder: for loop");
                            // Reported with blockview true for each matched id, during binding
                            // rather than on a tap.
                            selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                                    peUserIds[pAdd], position, true);
                            holder.statusImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Visibility is reset from the add flag on every bind because holders are recycled and
            // would otherwise keep the previous unit's image.
            if (units.get(position).isAdd()) {
                holder.statusImage.setVisibility(View.VISIBLE);
            } else {
                holder.statusImage.setVisibility(View.GONE);
            }
            // The lambda captures this bind's unit, position and holder, so the handler changes
            // exactly this cell.
            holder.floorCard.setOnClickListener(view -> onDeliveryUnitClick(unit, position, holder, view));
        } else if (mode.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)) {
            Log.e("##", "if");
            if (preselectedUserIds != null && !preselectedUserIds.equalsIgnoreCase("")) {
                members = unit.getMember();
                String[] peUserIds = preselectedUserIds.split(",");
                for (int pAdd = 0; pAdd < peUserIds.length; pAdd++) {
                    for (int aMemReg = 0; aMemReg < members.size(); aMemReg++) {
                        if (members.get(aMemReg).getUserId().equalsIgnoreCase(peUserIds[pAdd])) {
                            selectedUserIds.add(peUserIds[pAdd]);
                            visitorApprovals.add(members.get(aMemReg).getDaily_visitor_approval());
                            units.get(position).setAdd(true);
                            Log.e("##", "onBindViewHolder: for loop");
                            selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                                    peUserIds[pAdd], position, true);
                            holder.statusImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            if (units.get(position).isAdd()) {
                holder.statusImage.setVisibility(View.VISIBLE);
            } else {
                holder.statusImage.setVisibility(View.GONE);
            }
            holder.floorCard.setOnClickListener(view -> onVisitorUnitClick(unit, position, holder, view));

        } else if (mode.equalsIgnoreCase(AppConstants.MODE_GENERAL)) {
            Log.e("##", "else");
            holder.statusImage.setVisibility(View.GONE);
            holder.floorCard.setOnClickListener(view -> onGeneralUnitClick(unit, position, view));
        } else if (mode.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
            if (preselectedUserIds != null && !preselectedUserIds.equalsIgnoreCase("")) {
                String[] peUserIds = preselectedUserIds.split(",");
                for (int pAdd = 0; pAdd < peUserIds.length; pAdd++) {
                    for (int aMemReg = 0; aMemReg < unit.getMember().size(); aMemReg++) {
                        if (unit.getMember().get(aMemReg).getUserId().equalsIgnoreCase(peUserIds[pAdd])) {
                            selectedUserIds.add(peUserIds[pAdd]);
                            resourceApprovals.add(unit.getMember().get(aMemReg).getResource_approval());
                            units.get(position).setAdd(true);
                            Log.e("##", "onBindViewHolder: for loop");
                            selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                                    peUserIds[pAdd], position, true);
                            holder.statusImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            if (units.get(position).isAdd()) {
                holder.statusImage.setVisibility(View.VISIBLE);
            } else {
                holder.statusImage.setVisibility(View.GONE);
            }
            holder.floorCard.setOnClickListener(view -> onResidentUnitClick(unit, position, holder, view));
        } else {
            holder.statusImage.setVisibility(View.GONE);
            holder.floorCard.setOnClickListener(view -> onUnitTextClick(unit, position, view));
        }
        String name = unit.getUserFullName();
        // A null full name shows "Empty"; otherwise the name is passed through
        // AppUtils.capitalizeWords.
        holder.blockNameText.setText(name != null ? AppUtils.capitalizeWords(unit.getUserFullName()) : "Empty");

    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    /**
     * Looks up the cell's views once per inflated layout so that binding only sets values on them.
     */
    public static class UnitViewHolder extends RecyclerView.ViewHolder {
        public TextView blockNumberText;
        public CardView floorCard;
        public TextView blockNameText;
        public ImageView statusImage;

        public UnitViewHolder(View itemView) {
            super(itemView);
            blockNumberText = itemView.findViewById(R.id.textview_blocknumber);
            floorCard = itemView.findViewById(R.id.cardview_floornumber);
            blockNameText = itemView.findViewById(R.id.textview_blockName);
            TextView tv_chat_count = itemView.findViewById(R.id.tv_chat_count);
            statusImage = itemView.findViewById(R.id.cir_imag);
        }
    }

    /**
     * userIds is either one id or a comma-joined list, and pos is the adapter position. blockview
     * is true when users are added and false when they are removed.
     */
    public interface UnitSelectionListener {
        void onSelectionChanged(String unitId, String unitName, String userIds,
                                int pos, boolean blockview);
    }

    /**
     * Visitor mode. Statuses "1", "2" and "3" can be picked, and "0" only when empty entry is
     * allowed. Any other status shows a closed toast for "5" or an empty toast otherwise.
     */
    private void onVisitorUnitClick(MemberResponce.Unit unit, int position,
                                    UnitViewHolder holder, View v) {
        if (unit.getUnitStatus().equalsIgnoreCase("1") || unit.getUnitStatus().equalsIgnoreCase("3")
                || unit.getUnitStatus().equalsIgnoreCase("2")
                || (unit.getUnitStatus().equalsIgnoreCase("0") && localizer.isEmptyEntryAllowed())) {
            // A unit with more than one member gets a dialog, or is cleared if already added. With
            // one member or none, the tap toggles the unit using unit.getUserId() and leaves
            // selectedUserIds unchanged.
            if (unit.getMember().size() > 1) {
                members = unit.getMember();
                if (!units.get(position).isAdd()) {
                    // No title, centred, transparent window so the layout's own background shows,
                    // and not cancelable so the dialog closes only through its buttons.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.select_single_user_dialog);
                    dialog.setCancelable(false);
                    RecyclerView member_list = dialog.findViewById(R.id.member_list);
                    Button done_btn = dialog.findViewById(R.id.done_btn);
                    Button cancel_bt = dialog.findViewById(R.id.cancel_bt);
                    TextView titile = dialog.findViewById(R.id.txt_titile);
                    LinearLayout llInfo = dialog.findViewById(R.id.llInfo);
                    llInfo.setVisibility(View.GONE);
                    titile.setText("" + localizer.getJsonValue("select_member"));
                    done_btn.setText("" + localizer.getJsonValue("add"));
                    cancel_bt.setText("" + localizer.getJsonValue("cancel"));

                    member_list.setHasFixedSize(true);
                    // Members are shown three per row.
                    member_list.setLayoutManager(new GridLayoutManager(context, 3));
                    SelectSingleUserAdapter adapter = new SelectSingleUserAdapter(context, members, selectedUserIds, mode);
                    adapter.applySelection();
                    member_list.setAdapter(adapter);
                    adapter.setListener(new SelectSingleUserAdapter.UserSelectListener() {
                        @Override
                        public void onUserSelected(int pos, String userId, boolean isClick, String deliveryApproval) {
                            // Visitor picks are not checked with isSelectionBlocked, so any mix of
                            // approval values is accepted here.
                            if (isClick) {
                                Log.e("## delivery Boy :", "true");
                                members.get(pos).setClicked(true);
                                selectedUserIds.add(userId);
                                visitorApprovals.add(deliveryApproval);
                                adapter.refresh();
                            } else {
                                // An unpick is reported at once with false. The add flag is
                                // cleared only when selectedUserIds, which holds every unit's
                                // picks, becomes empty.
                                removeSelectedUser(userId);
                                adapter.refresh();
                                selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                                        userId, position, false);
                                if (selectedUserIds.size() < 1) {
                                    units.get(position).setAdd(false);
                                    holder.statusImage.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

                    // Cancel removes each of this unit's members from the selection, so picks made
                    // in this dialog are undone while other units' picks remain.
                    cancel_bt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            for (MemberResponce.Member member : members) {
                                removeSelectedUser(member.getUserId());
                            }
                            if (selectedUserIds.size() < 1) {
                                units.get(position).setAdd(false);
                                holder.statusImage.setVisibility(View.GONE);
                            }
                        }
                    });

                    done_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joins every id in selectedUserIds, including picks made earlier for
                            // other units. Example: ["u1","u4"] becomes "u1,u4". An empty
                            // selection leaves the dialog open and shows a warning.
                            if (selectedUserIds.size() > 0) {
                                String uidList = "";
                                for (int i = 0; i < selectedUserIds.size(); i++) {
                                    if (uidList.equalsIgnoreCase("")) {
                                        uidList = selectedUserIds.get(i);
                                    } else {
                                        uidList = uidList + "," + selectedUserIds.get(i);
                                    }
                                }
                                Log.e("## ID: \t", "List " + uidList);
                                selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                                        uidList, position, true);
                                holder.statusImage.setVisibility(View.VISIBLE);
                                units.get(position).setAdd(true);
                                dialog.dismiss();
                            } else {
                                String selectedError = localizer.getJsonValue("select_member_validation");
                                AppUtils.showCustomToast(context, "" + selectedError, AppConstants.TOAST_WARNING);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    // Tapping a unit already added removes each member and reports each one
                    // separately with false.
                    for (MemberResponce.Member member : members) {
                        removeSelectedUser(member.getUserId());
                        selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                                member.getUserId(), position, false);
                    }
                    if (selectedUserIds.size() < 1) {
                        units.get(position).setAdd(false);
                        holder.statusImage.setVisibility(View.GONE);
                    }
                }
            } else {
                // The single-member toggle reports the unit's own user id and flips the add flag
                // and the image together.
                if (units.get(position).isAdd()) {
                    selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                            unit.getUserId(), position, false);
                    holder.statusImage.setVisibility(View.GONE);
                    units.get(position).setAdd(false);
                } else {
                    selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                            unit.getUserId(), position, true);
                    holder.statusImage.setVisibility(View.VISIBLE);
                    units.get(position).setAdd(true);
                }
            }
        } else {
            if (unit.getUnitStatus().equalsIgnoreCase("5")) {
                AppUtils.showCustomToast(context, "" + localizer.getJsonValue("selected_unit_is_closed"), AppConstants.TOAST_ERROR);
            } else {
                AppUtils.showCustomToast(context, "" + localizer.getJsonValue("selected_unit_is_empty"), AppConstants.TOAST_ERROR);
            }
        }
    }

    /**
     * Delivery mode. Statuses "1", "2" and "3" open a dialog even for a one-member unit; status
     * "0" is handled separately below.
     */
    private void onDeliveryUnitClick(MemberResponce.Unit unit, int position,
                                     UnitViewHolder holder, View v) {
        if (unit.getUnitStatus().equalsIgnoreCase("1") || unit.getUnitStatus().equalsIgnoreCase("3")
                || unit.getUnitStatus().equalsIgnoreCase("2")) {
            members = unit.getMember();
            if (!units.get(position).isAdd()) {
                // Each new delivery dialog starts with an empty selectedUserIds, so Done reports
                // only this dialog's picks. pendingUserIds and deliveryApprovals keep the entries
                // for units already added.
                selectedUserIds.clear();
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.select_single_user_dialog);
                dialog.setCancelable(false);
                RecyclerView member_list = dialog.findViewById(R.id.member_list);
                Button done_btn = dialog.findViewById(R.id.done_btn);
                Button cancel_bt = dialog.findViewById(R.id.cancel_bt);
                TextView titile = dialog.findViewById(R.id.txt_titile);
                LinearLayout llInfo = dialog.findViewById(R.id.llInfo);
                TextView txtOn = dialog.findViewById(R.id.txt_on);
                TextView txtOff = dialog.findViewById(R.id.txt_off);
                titile.setText("" + localizer.getJsonValue("select_member"));
                done_btn.setText("" + localizer.getJsonValue("add"));
                cancel_bt.setText("" + localizer.getJsonValue("cancel"));
                txtOn.setText("" + localizer.getJsonValue("approval_not_required"));
                txtOff.setText("" + localizer.getJsonValue("approval_required"));
                member_list.setHasFixedSize(true);
                member_list.setLayoutManager(new GridLayoutManager(context, 3));
                SelectSingleUserAdapter adapter = new SelectSingleUserAdapter(context, members, selectedUserIds, mode);
                adapter.applySelection();
                member_list.setAdapter(adapter);
                adapter.setListener((pos, userId, isClick, deliveryApproval) -> {
                    if (isClick) {
                        // This clear happens before the check, so the delivery rule is judged only
                        // against picks still pending and not against approvals left in the
                        // caller's list.
                        if (pendingUserIds.size() == 0) {
                            deliveryApprovals.clear();
                        }
                        // Example: if the first pick has approval "1", every later pick is refused
                        // with a toast. If it has "0", more "0" members may join.
                        if (!isSelectionBlocked(userId, deliveryApproval)) {
                            members.get(pos).setClicked(true);
                            selectedUserIds.add(userId);
                            pendingUserIds.add(userId);
                            deliveryApprovals.add(deliveryApproval);
                            adapter.refresh();
                        } else {
                            AppUtils.showCustomToast(context, "" + localizer.getJsonValue("not_possible"), AppConstants.TOAST_ERROR);
                        }
                    } else {
                        removeSelectedUser(userId);
                        adapter.refresh();
                    }
                });

                // Removes this unit's members before dismissing. Because the selection held only
                // this dialog's picks, it is then empty and the unit is shown as not added.
                cancel_bt.setOnClickListener(view -> {
                    for (MemberResponce.Member member : members) {
                        removeSelectedUser(member.getUserId());
                    }
                    if (selectedUserIds.size() < 1) {
                        units.get(position).setAdd(false);
                        holder.statusImage.setVisibility(View.GONE);
                    }
                    dialog.dismiss();
                });

                done_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Done requires at least one pick, reports the comma-joined ids with true
                        // and marks the unit as added.
                        if (selectedUserIds.size() > 0) {
                            String uidList = "";
                            for (int i = 0; i < selectedUserIds.size(); i++) {
                                if (uidList.equalsIgnoreCase("")) {
                                    uidList = selectedUserIds.get(i);
                                } else {
                                    uidList = uidList + "," + selectedUserIds.get(i);
                                }
                            }
                            selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                                    uidList, position, true);
                            holder.statusImage.setVisibility(View.VISIBLE);
                            units.get(position).setAdd(true);
                            dialog.dismiss();
                        } else {
                            String selectedError = localizer.getJsonValue("select_member_validation");
                            AppUtils.showCustomToast(context, "" + selectedError, AppConstants.TOAST_WARNING);
                        }
                    }
                });
                dialog.show();
            } else {
                // Tapping an added unit unpicks each of its members, reporting each with false,
                // and clears the flag once nothing is selected.
                for (MemberResponce.Member member : members) {
                    removeSelectedUser(member.getUserId());
                    selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                            member.getUserId(), position, false);
                }
                if (selectedUserIds.size() < 1) {
                    units.get(position).setAdd(false);
                    holder.statusImage.setVisibility(View.GONE);
                }
            }
        } else if (unit.getUnitStatus().equalsIgnoreCase("0") && localizer.isEmptyEntryAllowed()) {
            selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                    unit.getUserId(), position, true);
        } else {
            if (unit.getUnitStatus().equalsIgnoreCase("5")) {
                AppUtils.showCustomToast(context, "" + localizer.getJsonValue("selected_unit_is_closed"), AppConstants.TOAST_ERROR);
            } else {
                AppUtils.showCustomToast(context, "" + localizer.getJsonValue("selected_unit_is_empty"), AppConstants.TOAST_ERROR);
            }
        }
    }

    /**
     * Resource mode. Any unit that can be picked opens the dialog, whatever its member count or
     * add flag.
     */
    private void onResidentUnitClick(MemberResponce.Unit unit, int position,
                                     UnitViewHolder holder, View v) {
        // Logs the whole unit serialized by ResponseLogger.
        Log.e("##", "onBindViewHolder: " + new ResponseLogger().toJson(unit));
        if (unit.getUnitStatus().equalsIgnoreCase("1") || unit.getUnitStatus().equalsIgnoreCase("3")
                || unit.getUnitStatus().equalsIgnoreCase("2") ||
                (unit.getUnitStatus().equalsIgnoreCase("0") && localizer.isEmptyEntryAllowed())) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.select_single_user_dialog);
            dialog.setCancelable(false);
            RecyclerView member_list = dialog.findViewById(R.id.member_list);
            Button done_btn = dialog.findViewById(R.id.done_btn);
            Button cancel_bt = dialog.findViewById(R.id.cancel_bt);
            TextView titile = dialog.findViewById(R.id.txt_titile);
            TextView txtOn = dialog.findViewById(R.id.txt_on);
            TextView txtOff = dialog.findViewById(R.id.txt_off);
            titile.setText("" + localizer.getJsonValue("select_member"));
            done_btn.setText("" + localizer.getJsonValue("add"));
            cancel_bt.setText("" + localizer.getJsonValue("cancel"));
            txtOn.setText("" + localizer.getJsonValue("approval_not_required"));
            txtOff.setText("" + localizer.getJsonValue("approval_required"));
            member_list.setHasFixedSize(true);
            member_list.setLayoutManager(new GridLayoutManager(context, 3));
            // The unit's member list goes straight to the dialog adapter, so click flags are set
            // on the unit's own members.
            SelectSingleUserAdapter adapter = new SelectSingleUserAdapter(context, unit.getMember(), selectedUserIds, mode);
            adapter.applySelection();
            member_list.setAdapter(adapter);
            adapter.setListener(new SelectSingleUserAdapter.UserSelectListener() {
                @Override
                public void onUserSelected(int pos, String userId, boolean isClick, String deliveryApproval) {
                    if (isClick) {
                        // Uses the resource rule: once one member is picked, only "0" members may
                        // join a "0" selection.
                        if (!isSelectionBlocked(userId, deliveryApproval)) {
                            unit.getMember().get(pos).setClicked(true);
                            selectedUserIds.add(userId);
                            resourceApprovals.add(deliveryApproval);
                            adapter.refresh();
                        } else {
                            AppUtils.showCustomToast(context, "" + localizer.getJsonValue("not_possible"), AppConstants.TOAST_ERROR);
                        }
                    } else {
                        removeSelectedUser(userId);
                        adapter.refresh();
                    }
                }
            });

            // Cancel only closes the dialog, so picks made in it stay in selectedUserIds and
            // resourceApprovals.
            cancel_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            done_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With picks, Done reports the joined ids with true and marks the unit as
                    // added.
                    if (selectedUserIds.size() > 0) {
                        String uidList = "";
                        for (int i = 0; i < selectedUserIds.size(); i++) {
                            if (uidList.equalsIgnoreCase("")) {
                                uidList = selectedUserIds.get(i);
                            } else {
                                uidList = uidList + "," + selectedUserIds.get(i);
                            }
                        }
                        selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                                uidList, position, true);
                        holder.statusImage.setVisibility(View.VISIBLE);
                        units.get(position).setAdd(true);
                    } else {
                        // With no picks, the loop below yields "", which is reported with false
                        // while the add flag and image are cleared. The dialog closes in both
                        // cases.
                        String uidList = "";
                        for (int i = 0; i < selectedUserIds.size(); i++) {
                            if (uidList.equalsIgnoreCase("")) {
                                uidList = selectedUserIds.get(i);
                            } else {
                                uidList = uidList + "," + selectedUserIds.get(i);
                            }
                        }
                        units.get(position).setAdd(false);
                        holder.statusImage.setVisibility(View.GONE);
                        selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                                uidList, position, false);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            if (unit.getUnitStatus().equalsIgnoreCase("5")) {
                AppUtils.showCustomToast(context, "" + localizer.getJsonValue("selected_unit_is_closed"), AppConstants.TOAST_ERROR);
            } else {
                AppUtils.showCustomToast(context, "" + localizer.getJsonValue("selected_unit_is_empty"), AppConstants.TOAST_ERROR);
            }
        }
    }

    /**
     * General mode. A unit that can be picked and has several members opens a single-choice
     * dialog; with one member or none it reports the unit's user id at once.
     */
    private void onGeneralUnitClick(MemberResponce.Unit unit, int position, View v) {
        if (unit.getUnitStatus().equalsIgnoreCase("1") || unit.getUnitStatus().equalsIgnoreCase("3")
                || unit.getUnitStatus().equalsIgnoreCase("2")
                || (unit.getUnitStatus().equalsIgnoreCase("0") && localizer.isEmptyEntryAllowed())) {
            if (unit.getMember().size() > 1) {
                members = unit.getMember();
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.select_single_user_dialog);
                dialog.setCancelable(false);
                RecyclerView member_list = dialog.findViewById(R.id.member_list);
                Button done_btn = dialog.findViewById(R.id.done_btn);
                LinearLayout llInfo = dialog.findViewById(R.id.llInfo);
                Button cancel_bt = dialog.findViewById(R.id.cancel_bt);
                TextView titile = dialog.findViewById(R.id.txt_titile);
                TextView txtOn = dialog.findViewById(R.id.txt_on);
                TextView txtOff = dialog.findViewById(R.id.txt_off);

                member_list.setHasFixedSize(true);
                member_list.setLayoutManager(new GridLayoutManager(context, 3));
                SelectSingleUserAdapter adapter = new SelectSingleUserAdapter(context, members, selectedUserIds, mode);
                adapter.applySelection();
                // The approval info row is shown in this mode.
                llInfo.setVisibility(View.VISIBLE);
                member_list.setAdapter(adapter);
                titile.setText("" + localizer.getJsonValue("select_member"));
                done_btn.setText("" + localizer.getJsonValue("add"));
                cancel_bt.setText("" + localizer.getJsonValue("cancel"));
                txtOn.setText("" + localizer.getJsonValue("approval_not_required"));
                txtOff.setText("" + localizer.getJsonValue("approval_required"));
                adapter.setListener(new SelectSingleUserAdapter.UserSelectListener() {
                    @Override
                    public void onUserSelected(int pos, String userId, boolean isClick, String deliveryApproval) {
                        if (isClick) {
                            Log.e("##", deliveryApproval);
                            // Each pick replaces the previous one: click flags and selectedUserIds
                            // are reset, but memberApprovals is not, so it grows with each pick
                            // until Cancel clears it.
                            clearMemberClicks();
                            selectedUserIds.clear();
                            members.get(pos).setClicked(true);
                            selectedUserIds.add(userId);
                            memberApprovals.add(deliveryApproval);
                            adapter.refresh();
                        } else {
                            removeSelectedUser(userId);
                            adapter.refresh();
                        }

                    }
                });

                // Cancel empties selectedUserIds and memberApprovals entirely, not only this
                // unit's entries.
                cancel_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        selectedUserIds.clear();
                        memberApprovals.clear();
                    }
                });

                done_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Done reports the selection and closes the dialog, but does not set the
                        // unit's added flag.
                        if (selectedUserIds.size() > 0) {
                            dialog.dismiss();
                            String uidList = "";
                            for (int i = 0; i < selectedUserIds.size(); i++) {
                                if (uidList.equalsIgnoreCase("")) {
                                    uidList = selectedUserIds.get(i);
                                } else {
                                    uidList = uidList + "," + selectedUserIds.get(i);
                                }
                            }
                            Log.e("## ID: \t", "List " + uidList);
                            selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                                    uidList, position, true);
                        } else {
                            String selectedError = localizer.getJsonValue("select_member_validation");
                            AppUtils.showCustomToast(context, "" + selectedError, AppConstants.TOAST_WARNING);
                        }

                    }
                });

                dialog.show();
            } else {
                // A unit with one member or none needs no dialog and reports its own user id with
                // true.
                selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(), unit.getUserId(), position, true);
            }
        } else {
            if (unit.getUnitStatus().equalsIgnoreCase("5")) {
                AppUtils.showCustomToast(context, "" + localizer.getJsonValue("selected_unit_is_closed"), AppConstants.TOAST_ERROR);
            } else {
                AppUtils.showCustomToast(context, "" + localizer.getJsonValue("selected_unit_is_empty"), AppConstants.TOAST_ERROR);
            }
        }
    }

    /**
     * Member mode, parcel mode and every other mode not handled above. Eligibility and the
     * one-member shortcut follow onGeneralUnitClick.
     */
    private void onUnitTextClick(MemberResponce.Unit unit, int position, View v) {
        if (unit.getUnitStatus().equalsIgnoreCase("1") || unit.getUnitStatus().equalsIgnoreCase("3")
                || unit.getUnitStatus().equalsIgnoreCase("2")
                || (unit.getUnitStatus().equalsIgnoreCase("0") && localizer.isEmptyEntryAllowed())) {
            if (unit.getMember().size() > 1) {
                members = unit.getMember();
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.select_single_user_dialog);
                dialog.setCancelable(false);
                RecyclerView member_list = dialog.findViewById(R.id.member_list);
                Button done_btn = dialog.findViewById(R.id.done_btn);
                Button cancel_bt = dialog.findViewById(R.id.cancel_bt);
                LinearLayout llInfo = dialog.findViewById(R.id.llInfo);
                TextView titile = dialog.findViewById(R.id.txt_titile);
                TextView txtOn = dialog.findViewById(R.id.txt_on);
                TextView txtOff = dialog.findViewById(R.id.txt_off);
                done_btn.setText("" + localizer.getJsonValue("add"));
                cancel_bt.setText("" + localizer.getJsonValue("cancel"));
                txtOn.setText("" + localizer.getJsonValue("approval_not_required"));
                txtOff.setText("" + localizer.getJsonValue("approval_required"));
                // Only parcel and member modes set the title and the info row. Other modes keep
                // the layout's defaults for both.
                if (mode.equalsIgnoreCase(AppConstants.FLAG_PARCEL)) {
                    titile.setText("" + localizer.getJsonValue("select_member_for_parcel"));
                    llInfo.setVisibility(View.GONE);
                } else if (mode.equalsIgnoreCase(AppConstants.MODE_MEMBER)) {
                    titile.setText("" + localizer.getJsonValue("select_member"));
                    llInfo.setVisibility(View.VISIBLE);
                }

                member_list.setHasFixedSize(true);
                member_list.setLayoutManager(new GridLayoutManager(context, 3));
                SelectSingleUserAdapter adapter = new SelectSingleUserAdapter(context, members, selectedUserIds, mode);
                adapter.applySelection();
                member_list.setAdapter(adapter);
                adapter.setListener(new SelectSingleUserAdapter.UserSelectListener() {
                    @Override
                    public void onUserSelected(int pos, String userId, boolean isClick, String deliveryApproval) {
                        if (isClick) {
                            // Outside member mode every pick goes through. In member mode the
                            // member rule applies: with memberApprovals ["0"], picking a "1"
                            // member is refused with a toast.
                            if (!mode.equalsIgnoreCase(AppConstants.MODE_MEMBER) || !isSelectionBlocked(userId, deliveryApproval)) {
                                // Outside member mode only a single member may be selected
                                if (!mode.equalsIgnoreCase(AppConstants.MODE_MEMBER)) {
                                    clearMemberClicks();
                                    selectedUserIds.clear();
                                }
                                members.get(pos).setClicked(true);
                                selectedUserIds.add(userId);
                                memberApprovals.add(deliveryApproval);
                                adapter.refresh();
                            } else {
                                AppUtils.showCustomToast(context, "" + localizer.getJsonValue("not_possible"), AppConstants.TOAST_ERROR);
                            }
                        } else {
                            removeSelectedUser(userId);
                            adapter.refresh();
                        }

                    }
                });

                // Cancel clears all picks and approvals, not only this unit's.
                cancel_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        selectedUserIds.clear();
                        memberApprovals.clear();
                    }
                });

                done_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Done reports the comma-joined selection with true but, unlike the
                        // visitor and delivery dialogs, does not set the unit's add flag.
                        if (selectedUserIds.size() > 0) {
                            dialog.dismiss();
                            String uidList = "";
                            for (int i = 0; i < selectedUserIds.size(); i++) {
                                if (uidList.equalsIgnoreCase("")) {
                                    uidList = selectedUserIds.get(i);
                                } else {
                                    uidList = uidList + "," + selectedUserIds.get(i);
                                }
                            }
                            Log.e("## ID: \t", "List " + uidList);
                            selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(),
                                    uidList, position, true);
                        } else {
                            String selectedError = localizer.getJsonValue("select_member_validation");
                            AppUtils.showCustomToast(context, "" + selectedError, AppConstants.TOAST_WARNING);
                        }
                    }
                });

                dialog.show();
            } else {
                // With one member or none, the unit's own user id is reported with true and no
                // dialog is shown.
                selectionListener.onSelectionChanged(unit.getUnitId(), unit.getUnitName(), unit.getUserId(), position, true);
            }
        } else {
            if (unit.getUnitStatus().equalsIgnoreCase("5")) {
                AppUtils.showCustomToast(context, "" + localizer.getJsonValue("selected_unit_is_closed"), AppConstants.TOAST_ERROR);
            } else {
                AppUtils.showCustomToast(context, "" + localizer.getJsonValue("selected_unit_is_empty"), AppConstants.TOAST_ERROR);
            }
        }
    }

}
