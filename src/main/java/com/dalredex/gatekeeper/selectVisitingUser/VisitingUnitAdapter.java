/*
 * Shows units in a RecyclerView, coloured by status code, and lets the user pick which members of
 * a unit to select, with click behaviour chosen by the accessType string. A click first passes a
 * status gate. It then either reports the unit's own userId to the OnUnitSelectListener, or opens
 * a member dialog backed by SelectSingleUserAdapter whose Done button reports the picks and sets
 * the unit's isAdd flag and tick icon. Chosen ids and approval flags build up in list fields
 * shared by all units. isSelectionConflict checks a new pick against those flags, and removeUser
 * keeps each flag list aligned with its id list.
 */
package com.dalredex.gatekeeper.selectVisitingUser;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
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
import com.dalredex.gatekeeper.adapter.SelectSingleUserAdapter;
import com.dalredex.gatekeeper.networkResponce.MemberResponce;
import com.dalredex.gatekeeper.networkResponce.MemberResponse;

import app.logging.ResponseLogger;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import androidx.core.content.ContextCompat;

/**
 * Besides binding rows, this adapter holds the selection state for the whole grid. Anything kept
 * in the list fields below therefore survives scrolling, and outlives each member dialog that adds
 * to or removes from it.
 */
public class VisitingUnitAdapter extends RecyclerView.Adapter<VisitingUnitAdapter.UnitViewHolder>
{

    /**
     * Used to resolve colour resources, build member dialogs, show toasts and create the
     * AppPreferences instance.
     */
    public Context context;
    /**
     * Backing list for the grid. Each item's isAdd flag records whether the unit currently shows
     * its tick, and onBindViewHolder reads it back so a recycled row shows the right state.
     */
    public List<MemberResponse.Unit> units;
    public AppPreferences stringProvider;
    public OnUnitSelectListener selectListener;
    /**
     * Compared case-insensitively against AppConstants flags. It picks the click handler, the
     * dialog texts, the flag list that receives approval values, and the branch of
     * isSelectionConflict and removeUser.
     */
    public String accessType;
    /**
     * Comma-separated user ids with no trimming. For example, "12,40" is split into "12" and "40".
     * Null or "" skips preselection entirely.
     */
    public String preselectedUserIds;
    /**
     * Member list of the unit most recently handled by a preselection branch or a click.
     * clearClickedFlags and the dialog listeners index into it, so each dialog path assigns it
     * before opening.
     */
    public List<MemberResponce.Member> members;
    /**
     * The caller's list, kept by reference. The cab paths add to it, clear it and remove from it
     * in place, so the caller sees every change. Its cab entries line up with chosenUserIds.
     */
    public List<String> approvals;
    /**
     * Shared by all units and handed to each member dialog adapter. It can therefore still hold
     * ids picked in other units, which is why the Done handlers keep only ids that belong to the
     * clicked unit.
     */
    public final List<String> selectedUserIds = new ArrayList<>();
    /**
     * Filled only in cab mode. A cab dialog clears selectedUserIds when it opens but does not
     * clear this list, so it keeps every cab pick in the same order as the flags in approvals.
     */
    public final List<String> chosenUserIds = new ArrayList<>();
    /**
     * Preselected ids already applied during a bind, so a rebind does not apply them again.
     */
    private final List<String> appliedPreselections = new ArrayList<>();
    /**
     * Approval flags appended by onUnitClickedByType and onUnitClickedForSelection. The visitor
     * rules in isSelectionConflict read them, and the cancel buttons of those two dialogs empty
     * them.
     */
    public final List<String> approvalFlags = new ArrayList<>();
    /**
     * Daily-visitor approval flags, appended in step with selectedUserIds so that removeUser can
     * drop a flag at the same index as its id.
     */
    public final List<String> visitorApprovals = new ArrayList<>();
    /**
     * Resource approval flags, appended in step with selectedUserIds for the same index-based
     * removal in removeUser.
     */
    public final List<String> resourceApprovals=new ArrayList<>();

    /**
     * Must be called before the first bind that matches a preselected id, and before any click.
     * The listener is invoked directly from both places.
     */
    public void setSelectListener(OnUnitSelectListener selectListener) {
        this.selectListener = selectListener;
    }
    /**
     * userId carries a single member id, a comma-joined list of this unit's selected ids, the
     * unit's own userId, or "" when no selected id belongs to the unit. isSelected says whether
     * the unit or member is being added or dropped.
     */
    public interface OnUnitSelectListener {
        void onUnitSelectionChanged(String unitId, String unitName, String userId, int adapterPosition, boolean isSelected);
    }

    /**
     * approvals must be a mutable list, because cab preselection and the cab member dialog call
     * add, clear and remove on it. The other lists start empty.
     */
    public VisitingUnitAdapter(List<MemberResponse.Unit> unit, Context getActivity, String accessType, String preselectedUserIds, List<String> approvals) {
        this.units = unit;
        this.context = getActivity;
        this.accessType = accessType;
        this.preselectedUserIds = preselectedUserIds;
        this.approvals = approvals;
        // Supplies the dialog and toast texts, looked up by key through getJsonValue, and the
        // isEmptyEntryAllowed setting that several click gates consult.
        stringProvider = new AppPreferences(context);
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custome_blocknumber_layout, parent, false);
        return new UnitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UnitViewHolder holder, final int position) {
        MemberResponse.Unit current = units.get(position);
        holder.numberText.setText(current.getUnitName());
        // Restores the text colours captured when the holder was created. applyUnitStatusStyle
        // turns the unit text white in one case, and without this reset a recycled row would keep
        // white text for a unit styled differently.
        holder.numberText.setTextColor(holder.defaultNumberColors);
        // unit status UI logic
        applyUnitStatusStyle(holder.numberText, current.getUnitStatus(), current.getUserType(), holder.blockName);

        // click behavior by access type
        if (accessType.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {
            Log.e("##", "if");
            // Preselection for cab mode. Each id is matched against the members of this unit only,
            // so an id belonging to another unit is applied when that unit is bound instead.
            if (preselectedUserIds != null && !preselectedUserIds.equalsIgnoreCase("")) {
                members = current.getMember();
                String[] split = preselectedUserIds.split(",");
                for (String anUserids : split) {
                    for (int j = 0; j < members.size(); j++) {
                        // The appliedPreselections check makes each id count once across all
                        // binds. Without it, scrolling a row out and back would append duplicate
                        // ids and flags and fire the listener again.
                        if (members.get(j).getUserId().equalsIgnoreCase(anUserids)
                                && !appliedPreselections.contains(anUserids)) {
                            appliedPreselections.add(anUserids);
                            selectedUserIds.add(anUserids);
                            chosenUserIds.add(anUserids);
                            // Cab mode also records the id in chosenUserIds, because removeUser
                            // finds a cab flag's position in approvals through that list.
                            approvals.add(members.get(j).getDelivery_cab_approval());
                            units.get(position).setAdd(true);
                            Log.e("##", "onBindViewHolder: for loop");
                            // Fired from inside the bind with a single id, once for each newly
                            // applied preselection.
                            selectListener.onUnitSelectionChanged(
                                    current.getUnitId(),
                                    current.getUnitName(),
                                    anUserids,
                                    position,
                                    true
                            );
                            holder.cirImag.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Sets the tick from the stored isAdd flag, so a recycled holder does not keep a tick
            // that belonged to another unit.
            if (units.get(position).isAdd()) {
                holder.cirImag.setVisibility(View.VISIBLE);
            } else {
                holder.cirImag.setVisibility(View.GONE);
            }
            // The lambda captures this unit and this position, so the click acts on the unit bound
            // at the time of the bind.
            holder.floorcardView.setOnClickListener(v -> onUnitCabClicked(current, position, holder, v));
        } else if (accessType.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)) {
            Log.e("##", "if");
            // Same preselection as cab mode, but the flag goes to visitorApprovals and
            // chosenUserIds is left untouched.
            if (preselectedUserIds != null && !preselectedUserIds.equalsIgnoreCase("")) {
                members = current.getMember();
                String[] split = preselectedUserIds.split(",");
                for (String anUserids : split) {
                    for (int j = 0; j < members.size(); j++) {
                        if (members.get(j).getUserId().equalsIgnoreCase(anUserids)
                                && !appliedPreselections.contains(anUserids)) {
                            appliedPreselections.add(anUserids);
                            selectedUserIds.add(anUserids);
                            visitorApprovals.add(members.get(j).getDaily_visitor_approval());
                            units.get(position).setAdd(true);
                            Log.e("##", "onBindViewHolder: for loop");
                            selectListener.onUnitSelectionChanged(
                                    current.getUnitId(),
                                    current.getUnitName(),
                                    anUserids,
                                    position,
                                    true
                            );
                            holder.cirImag.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            if (units.get(position).isAdd()) {
                holder.cirImag.setVisibility(View.VISIBLE);
            } else {
                holder.cirImag.setVisibility(View.GONE);
            }
            // Daily-visitor clicks toggle single-member units directly and open a multi-pick
            // dialog for larger units.
            holder.floorcardView.setOnClickListener(v -> onUnitClickedDelivery(current, position, holder, v));
        } else if (accessType.equalsIgnoreCase(AppConstants.ACCESS_SINGLE_MEMBER)) {
            Log.e("##", "else");
            // In single-member mode the tick is hidden on every bind whatever isAdd holds, and no
            // preselection is applied.
            holder.cirImag.setVisibility(View.GONE);
            holder.floorcardView.setOnClickListener(v -> onUnitClickedForSelection(current, position, holder, v));
        } else if (accessType.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
            // Resource preselection reads the member list straight from the unit and does not
            // overwrite the members field.
            if (preselectedUserIds != null && !preselectedUserIds.equalsIgnoreCase("")) {
                String[] split = preselectedUserIds.split(",");
                for (String anUserids : split) {
                    for (int j = 0; j < current.getMember().size(); j++) {
                        if (current.getMember().get(j).getUserId().equalsIgnoreCase(anUserids)
                                && !appliedPreselections.contains(anUserids)) {
                            appliedPreselections.add(anUserids);
                            selectedUserIds.add(anUserids);
                            resourceApprovals.add(current.getMember().get(j).getResource_approval());
                            units.get(position).setAdd(true);
                            Log.e("##", "onBindViewHolder: for loop");
                            selectListener.onUnitSelectionChanged(
                                    current.getUnitId(),
                                    current.getUnitName(),
                                    anUserids,
                                    position,
                                    true
                            );
                            holder.cirImag.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            if (units.get(position).isAdd()) {
                holder.cirImag.setVisibility(View.VISIBLE);
            } else {
                holder.cirImag.setVisibility(View.GONE);
            }
            // Resource clicks open a multi-pick dialog whose flags land in resourceApprovals.
            holder.floorcardView.setOnClickListener(v -> onUnitClickedWithApproval(current, position, holder, v));
        } else {
            // Every other access type, visitor and parcel included, gets no preselection and a
            // hidden tick on bind.
            holder.cirImag.setVisibility(View.GONE);
            holder.floorcardView.setOnClickListener(v -> onUnitClickedByType(current, position, holder, v));
        }

        // owner name, or "Empty" when the unit has none
        String userFullName = current.getUserFullName();
        // A non-null name replaces the "Empty" text that status "0" sets. For example, status "0"
        // with name "a b" shows the capitalised name. A null name shows "Empty" for any status.
        if (userFullName != null) {
            holder.blockName.setText(AppUtils.capitalizeWords(current.getUserFullName()));
        } else {
            holder.blockName.setText("Empty");
        }
    }

    /**
     * Maps the unit status, and for status "2" also the user type, to background and text colours
     * for the unit-number view and the name view. status must be non-null because equalsIgnoreCase
     * is called on it directly.
     */
    public final void applyUnitStatusStyle(
            TextView unitNameView,
            String status,
            String userType,
            TextView blockNameView
    ) {

        if (status.equalsIgnoreCase("0")) {

            unitNameView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.empty_unit));
            // This text is only provisional, because onBindViewHolder writes the owner's name over
            // it when one exists.
            blockNameView.setText("Empty");
            blockNameView.setTextColor(
                    ContextCompat.getColor(context, R.color.empty_unit));
            blockNameView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.empty_unit_bg_lite));

        } else if (status.equalsIgnoreCase("1")) {

            unitNameView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.owner_unit));
            blockNameView.setTextColor(
                    ContextCompat.getColor(context, R.color.owner_unit));
            blockNameView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.owner_unit_bg_lite));

        } else if (status.equalsIgnoreCase("2")) {

            // A null userType, or any value other than "0" or "1", falls through to the defaulter
            // colours below.
            if (userType != null && userType.equalsIgnoreCase("0")) {

                unitNameView.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.owner_unit));
                blockNameView.setTextColor(
                        ContextCompat.getColor(context, R.color.owner_unit));
                blockNameView.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.owner_unit_bg_lite));

            } else if (userType != null && userType.equalsIgnoreCase("1")) {

                unitNameView.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.rent_unit));
                blockNameView.setTextColor(
                        ContextCompat.getColor(context, R.color.rent_unit));
                blockNameView.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.rent_unit_bg_lite));

            } else {

                // The only branch that changes the unit-number text colour. onBindViewHolder
                // resets that colour before calling here, so the white does not carry over to
                // other rows.
                unitNameView.setTextColor(
                        ContextCompat.getColor(context, R.color.white));
                unitNameView.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.defaulter_unit));
                blockNameView.setTextColor(
                        ContextCompat.getColor(context, R.color.defaulter_unit));
                blockNameView.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.defaulter_unit_bg_lite));
            }

        } else if (status.equalsIgnoreCase("3")) {

            unitNameView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.rent_unit));
            blockNameView.setTextColor(
                    ContextCompat.getColor(context, R.color.rent_unit));
            blockNameView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.rent_unit_bg_lite));

        } else if (status.equalsIgnoreCase("5")) {

            unitNameView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.closed_unit));
            blockNameView.setTextColor(
                    ContextCompat.getColor(context, R.color.closed_unit));
            blockNameView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.closed_unit_bg_lite));

        } else {

            // "4" and any other status are shown as empty
            unitNameView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.empty_unit));
            blockNameView.setTextColor(
                    ContextCompat.getColor(context, R.color.empty_unit));
            blockNameView.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.empty_unit_bg_lite));
            blockNameView.setText("Empty");
        }
    }

    /**
     * Resource-mode click handler. After the status gate it opens a member dialog in which several
     * members can be picked, each with a flag in resourceApprovals. Done then reports this unit's
     * picked ids as one comma-joined string.
     */
    private void onUnitClickedWithApproval(
            MemberResponse.Unit unit,
            int position,
            UnitViewHolder holder,
            View view
    ) {

        // Logs the whole unit as JSON through ResponseLogger each time the unit is clicked.
        Log.e(
                "##",
                "onBindViewHolder: " + new ResponseLogger().toJson(unit)
        );

        // Statuses "1", "2" and "3" always pass. Status "0" passes only when AppPreferences allows
        // empty entry. Every other status is rejected.
        boolean isAllowed =
                unit.getUnitStatus().equalsIgnoreCase("1")
                        || unit.getUnitStatus().equalsIgnoreCase("3")
                        || unit.getUnitStatus().equalsIgnoreCase("2")
                        || (
                        unit.getUnitStatus().equalsIgnoreCase("0")
                                && stringProvider.isEmptyEntryAllowed()
                );

        if (!isAllowed) {

            // Picks the message by status. For example, "5" shows the closed-unit text, while "4",
            // or "0" with empty entry disabled, shows the empty-unit text. The literal 1 is passed
            // as the toast type.
            AppUtils.showCustomToast(
                    context,
                    "" + (unit.getUnitStatus().equalsIgnoreCase("5")
                            ? stringProvider.getJsonValue("selected_unit_is_closed")
                            : stringProvider.getJsonValue("selected_unit_is_empty")),
                    1
            );
            return;
        }

        Dialog dialog = new Dialog(context);

        // The title feature must be requested before setContentView, or the window raises an
        // error.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)
        );
        dialog.setContentView(R.layout.select_single_user_dialog);
        // Not cancelable, so back presses and outside touches do not close the dialog. Only the
        // two buttons dismiss it.
        dialog.setCancelable(false);

        RecyclerView rvMembers = dialog.findViewById(R.id.member_list);
        Button btnDone = dialog.findViewById(R.id.done_btn);
        Button btnCancel = dialog.findViewById(R.id.cancel_bt);

        TextView tvTitle = dialog.findViewById(R.id.txt_titile);
        TextView tvOn = dialog.findViewById(R.id.txt_on);
        TextView tvOff = dialog.findViewById(R.id.txt_off);
        LinearLayout llInfo = dialog.findViewById(R.id.llInfo);

        tvTitle.setText("" + stringProvider.getJsonValue("select_member"));
        btnDone.setText("" + stringProvider.getJsonValue("add"));
        btnCancel.setText("" + stringProvider.getJsonValue("cancel"));
        tvOn.setText("" + stringProvider.getJsonValue("approval_not_required"));
        tvOff.setText("" + stringProvider.getJsonValue("approval_required"));

        rvMembers.setHasFixedSize(true);
        // Members are laid out three per row.
        rvMembers.setLayoutManager(
                new GridLayoutManager(context, 3)
        );

        llInfo.setVisibility(View.GONE);

        // Built from this unit's members, the selectedUserIds list and accessType. applySelection
        // runs before the adapter is attached to the list.
        SelectSingleUserAdapter adapter =
                new SelectSingleUserAdapter(
                        context,
                        unit.getMember(),
                        selectedUserIds,
                        accessType
                );
        adapter.applySelection();
        rvMembers.setAdapter(adapter);

        adapter.setListener((
                position1,
                userId,
                isSelected,
                approvalStatus
        ) -> {

            // Resource picks skip isSelectionConflict and do not clear earlier picks, so several
            // members can be chosen. The flag is appended together with the id so the two lists
            // keep the same indexes.
            if (isSelected) {

                unit.getMember().get(position1)
                        .setClicked(true);

                selectedUserIds.add(userId);
                resourceApprovals.add(approvalStatus);

            } else {

                // removeUser drops the id and the resource flag at the same index.
                removeUser(userId);
            }

            adapter.refresh();
        });

        // Cancel only closes the dialog. Ids and flags picked while it was open stay in
        // selectedUserIds and resourceApprovals.
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnDone.setOnClickListener(v -> {

            // Builds the comma-joined ids of picked members that belong to this unit, in
            // selectedUserIds order. For example, selectedUserIds ["12","40","7"] with unit
            // members 40 and 7 gives "40,7".
            if (selectedUserIds.size() > 0) {

                boolean isTalukeMatch = true;
                String selectedMemberId = "";

                for (int i = 0; i < selectedUserIds.size(); i++) {

                    for (MemberResponce.Member member
                            : unit.getMember()) {

                        if (member.getUserId()
                                .equalsIgnoreCase(selectedUserIds.get(i))) {

                            selectedMemberId += (
                                    selectedMemberId.equalsIgnoreCase("")
                                            ? selectedUserIds.get(i)
                                            : "," + selectedUserIds.get(i)
                            );

                            isTalukeMatch = false;
                        }
                    }
                }

                // isTalukeMatch stays true only when no picked id belongs to this unit. In that
                // case the unit is reported as deselected with an empty id string.
                if (!isTalukeMatch) {

                    selectListener.onUnitSelectionChanged(
                            unit.getUnitId(),
                            unit.getUnitName(),
                            selectedMemberId,
                            position,
                            true
                    );

                    holder.cirImag.setVisibility(View.VISIBLE);
                    units.get(position).setAdd(true);

                } else {

                    units.get(position).setAdd(false);
                    holder.cirImag.setVisibility(View.GONE);

                    selectListener.onUnitSelectionChanged(
                            unit.getUnitId(),
                            unit.getUnitName(),
                            selectedMemberId,
                            position,
                            false
                    );
                }

            } else {

                // Reached when selectedUserIds is empty, so the loop adds nothing and "" is
                // reported with isSelected false.
                String selectedMemberId = "";

                for (int i = 0; i < selectedUserIds.size(); i++) {
                    selectedMemberId += (
                            selectedMemberId.equalsIgnoreCase("")
                                    ? selectedUserIds.get(i)
                                    : "," + selectedUserIds.get(i)
                    );
                }

                units.get(position).setAdd(false);
                holder.cirImag.setVisibility(View.GONE);

                selectListener.onUnitSelectionChanged(
                        unit.getUnitId(),
                        unit.getUnitName(),
                        selectedMemberId,
                        position,
                        false
                );
            }

            // Done closes the dialog in every case here, even when nothing was picked.
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Click handler for visitor, parcel and any other mode without its own branch. After the
     * status gate, a unit with at most one member is reported straight away. A larger unit opens a
     * member dialog whose Done reports the picked ids of this unit.
     */
    private void onUnitClickedByType(MemberResponse.Unit unit, int position, UnitViewHolder holder, View view) {

        boolean isAllowed =
                unit.getUnitStatus().equalsIgnoreCase("1")
                        || unit.getUnitStatus().equalsIgnoreCase("3")
                        || unit.getUnitStatus().equalsIgnoreCase("2")
                        || (
                        unit.getUnitStatus().equalsIgnoreCase("0")
                                && stringProvider.isEmptyEntryAllowed()
                );

        if (!isAllowed) {
            AppUtils.showCustomToast(
                    context,
                    "" + (unit.getUnitStatus().equalsIgnoreCase("5") ? stringProvider.getJsonValue("selected_unit_is_closed") : stringProvider.getJsonValue("selected_unit_is_empty")),
                    1
            );
            return;
        }

        // A null or single-member list reports the unit's own userId without a dialog, and leaves
        // the tick and isAdd unchanged.
        if (unit.getMember() == null || unit.getMember().size() <= 1) {
            selectListener.onUnitSelectionChanged(
                    unit.getUnitId(),
                    unit.getUnitName(),
                    unit.getUserId(),
                    position,
                    true
            );
            return;
        }

        // Stored so that clearClickedFlags and the listener below work on this unit's members.
        members = unit.getMember();

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_single_user_dialog);
        dialog.setCancelable(false);

        RecyclerView rvMembers = dialog.findViewById(R.id.member_list);
        Button btnDone = dialog.findViewById(R.id.done_btn);
        Button btnCancel = dialog.findViewById(R.id.cancel_bt);
        LinearLayout llInfo = dialog.findViewById(R.id.llInfo);

        TextView tvTitle = dialog.findViewById(R.id.txt_titile);
        TextView tvOn = dialog.findViewById(R.id.txt_on);
        TextView tvOff = dialog.findViewById(R.id.txt_off);

        btnDone.setText("" + stringProvider.getJsonValue("add"));
        btnCancel.setText("" + stringProvider.getJsonValue("cancel"));

        tvOn.setText("" + stringProvider.getJsonValue("approval_not_required"));
        tvOff.setText("" + stringProvider.getJsonValue("approval_required"));

        // Parcel hides the approval info row and visitor shows it. Other modes keep the title and
        // info visibility that the layout defines.
        if (accessType.equalsIgnoreCase(AppConstants.FLAG_PARCEL)) {
            tvTitle.setText("" + stringProvider.getJsonValue("select_member_for_parcel"));
            llInfo.setVisibility(View.GONE);
        } else if (accessType.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {
            tvTitle.setText("" + stringProvider.getJsonValue("select_member"));
            llInfo.setVisibility(View.VISIBLE);
        }

        rvMembers.setHasFixedSize(true);
        rvMembers.setLayoutManager(
                new GridLayoutManager(context, 3)
        );

        SelectSingleUserAdapter adapter = new SelectSingleUserAdapter(
                context,
                members,
                selectedUserIds,
                accessType
        );

        adapter.applySelection();
        rvMembers.setAdapter(adapter);

        adapter.setListener((pos, userId, isSelected, approvalStatus) -> {
            if (isSelected) {
                // In visitor mode several members may be picked as long as isSelectionConflict
                // agrees. Returning before adapter.refresh() leaves this adapter's lists
                // untouched.
                if (accessType.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {
                    if (isSelectionConflict(userId, approvalStatus)) {
                        AppUtils.showCustomToast(context, "" + stringProvider.getJsonValue("not_possible"), AppConstants.TOAST_ERROR);
                        return;
                    }
                } else {
                    // Any non-visitor mode keeps one pick. Clearing selectedUserIds also drops ids
                    // picked earlier in other units, while approvalFlags keeps its earlier
                    // entries.
                    clearClickedFlags();
                    selectedUserIds.clear();
                }

                members.get(pos).setClicked(true);
                selectedUserIds.add(userId);
                approvalFlags.add(approvalStatus);
            } else {
                removeUser(userId);
            }

            adapter.refresh();
        });

        // Cancel empties selectedUserIds and approvalFlags completely, discarding picks made for
        // other units as well.
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            selectedUserIds.clear();
            approvalFlags.clear();
        });

        btnDone.setOnClickListener(v -> {
            // Joins this unit's picked ids as in the resource dialog. For example, a single pick
            // "40" gives "40".
            if (selectedUserIds.size() > 0) {
                boolean isTalukeMatch = true;
                String selectedMemberId = "";

                for (int j = 0; j < selectedUserIds.size(); j++) {
                    for (MemberResponce.Member member : unit.getMember()) {
                        if (member.getUserId().equalsIgnoreCase(selectedUserIds.get(j))) {
                            selectedMemberId = selectedMemberId.equalsIgnoreCase("")
                                    ? selectedUserIds.get(j)
                                    : selectedMemberId + "," + selectedUserIds.get(j);
                            isTalukeMatch = false;
                        }
                    }
                }

                if (!isTalukeMatch) {
                    selectListener.onUnitSelectionChanged(
                            unit.getUnitId(),
                            unit.getUnitName(),
                            selectedMemberId,
                            position,
                            true
                    );
                    holder.cirImag.setVisibility(View.VISIBLE);
                    units.get(position).setAdd(true);
                } else {
                    units.get(position).setAdd(false);
                    holder.cirImag.setVisibility(View.GONE);
                    selectListener.onUnitSelectionChanged(
                            unit.getUnitId(),
                            unit.getUnitName(),
                            selectedMemberId,
                            position,
                            false
                    );
                }

                dialog.dismiss();
            } else {
                // With no pick, Done shows a warning and the dialog stays open.
                AppUtils.showCustomToast(
                        context,
                        "" + stringProvider.getJsonValue("select_member_validation"),
                        AppConstants.TOAST_WARNING
                );
            }
        });

        dialog.show();
    }
    /**
     * Click handler for single-member mode. Unlike the other handlers, the gate never lets status
     * "0" through. A unit with several members opens a dialog in which picking one member replaces
     * any earlier pick, and a unit with one member is reported directly.
     */
    private void onUnitClickedForSelection(
            MemberResponse.Unit unit,
            int position,
            UnitViewHolder holder,
            View view
    ) {

        boolean isAllowed =
                unit.getUnitStatus().equalsIgnoreCase("1")
                        || unit.getUnitStatus().equalsIgnoreCase("3")
                        || unit.getUnitStatus().equalsIgnoreCase("2");

        if (!isAllowed) {

            AppUtils.showCustomToast(
                    context,
                    "" + (unit.getUnitStatus().equalsIgnoreCase("5")
                            ? stringProvider.getJsonValue("selected_unit_is_closed")
                            : stringProvider.getJsonValue("selected_unit_is_empty")),
                    1
            );

            return;
        }

        // getMember() must return a list here, because size() is called on it with no null test.
        if (unit.getMember().size() > 1) {

            members = unit.getMember();

            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT)
            );
            dialog.setContentView(R.layout.select_single_user_dialog);
            dialog.setCancelable(false);

            RecyclerView rvMembers = dialog.findViewById(R.id.member_list);
            Button btnDone = dialog.findViewById(R.id.done_btn);
            LinearLayout llInfo = dialog.findViewById(R.id.llInfo);
            Button btnCancel = dialog.findViewById(R.id.cancel_bt);
            TextView tvTitle = dialog.findViewById(R.id.txt_titile);
            TextView tvOn = dialog.findViewById(R.id.txt_on);
            TextView tvOff = dialog.findViewById(R.id.txt_off);

            rvMembers.setHasFixedSize(true);
            rvMembers.setLayoutManager(
                    new GridLayoutManager(context, 3)
            );

            SelectSingleUserAdapter adapter =
                    new SelectSingleUserAdapter(
                            context,
                            members,
                            selectedUserIds,
                            accessType
                    );

            adapter.applySelection();
            // The approval info row is shown in this dialog.
            llInfo.setVisibility(View.VISIBLE);
            rvMembers.setAdapter(adapter);

            tvTitle.setText("" + stringProvider.getJsonValue("select_member"));
            btnDone.setText("" + stringProvider.getJsonValue("add"));
            btnCancel.setText("" + stringProvider.getJsonValue("cancel"));
            tvOn.setText("" + stringProvider.getJsonValue("approval_not_required"));
            tvOff.setText("" + stringProvider.getJsonValue("approval_required"));

            adapter.setListener((
                    pos,
                    userId,
                    isSelected,
                    approvalStatus
            ) -> {

                if (isSelected) {

                    Log.e("##", approvalStatus);

                    // only one member can be picked at a time
                    clearClickedFlags();
                    selectedUserIds.clear();

                    members.get(pos).setClicked(true);
                    selectedUserIds.add(userId);
                    approvalFlags.add(approvalStatus);

                } else {

                    removeUser(userId);
                }

                adapter.refresh();
            });

            // Cancel empties selectedUserIds and approvalFlags, including picks from other units.
            btnCancel.setOnClickListener(v -> {

                dialog.dismiss();

                selectedUserIds.clear();
                approvalFlags.clear();
            });

            btnDone.setOnClickListener(v -> {

                if (selectedUserIds.size() > 0) {

                    String selectedMemberId = "";
                    boolean isTalukeMatch = true;

                    for (int j = 0; j < selectedUserIds.size(); j++) {

                        for (MemberResponce.Member member : unit.getMember()) {

                            if (member.getUserId()
                                    .equalsIgnoreCase(selectedUserIds.get(j))) {

                                selectedMemberId = selectedMemberId.equalsIgnoreCase("")
                                        ? selectedUserIds.get(j)
                                        : selectedMemberId + "," + selectedUserIds.get(j);

                                isTalukeMatch = false;
                            }
                        }
                    }

                    // Same outcome as the other Done handlers with the branches in reverse order.
                    // When no picked id belongs to this unit, isAdd is cleared and false is
                    // reported.
                    if (isTalukeMatch) {

                        units.get(position).setAdd(false);
                        holder.cirImag.setVisibility(View.GONE);

                        selectListener.onUnitSelectionChanged(
                                unit.getUnitId(),
                                unit.getUnitName(),
                                selectedMemberId,
                                position,
                                false
                        );

                    } else {

                        selectListener.onUnitSelectionChanged(
                                unit.getUnitId(),
                                unit.getUnitName(),
                                selectedMemberId,
                                position,
                                true
                        );

                        holder.cirImag.setVisibility(View.VISIBLE);
                        units.get(position).setAdd(true);
                    }

                    dialog.dismiss();

                } else {

                    AppUtils.showCustomToast(
                            context,
                            "" + stringProvider.getJsonValue("select_member_validation"),
                            AppConstants.TOAST_WARNING
                    );
                }
            });

            dialog.show();

        } else {

            // Reports the unit's own userId as selected without touching the tick or isAdd.
            selectListener.onUnitSelectionChanged(
                    unit.getUnitId(),
                    unit.getUnitName(),
                    unit.getUserId(),
                    position,
                    true
            );
        }
    }

    /**
     * Cab-mode click handler. Each click on an allowed unit toggles it: while isAdd is false a
     * member dialog opens, and its Done fires one event per member. While isAdd is true every
     * member of the unit is removed and reported as deselected. Approval flags go to the caller's
     * approvals list, aligned with chosenUserIds.
     */
    private void onUnitCabClicked(MemberResponse.Unit unit, int position, UnitViewHolder holder, View view) {

        boolean isAllowed =
                unit.getUnitStatus().equalsIgnoreCase("1")
                        || unit.getUnitStatus().equalsIgnoreCase("3")
                        || unit.getUnitStatus().equalsIgnoreCase("2");

        if (!isAllowed) {

            // An empty unit that passes the empty-entry setting is reported with its own userId,
            // but gets no dialog, tick or isAdd change. A later click therefore reports it again.
            if (unit.getUnitStatus().equalsIgnoreCase("0")
                    && stringProvider.isEmptyEntryAllowed()) {

                selectListener.onUnitSelectionChanged(
                        unit.getUnitId(),
                        unit.getUnitName(),
                        unit.getUserId(),
                        position,
                        true
                );

            } else {

                AppUtils.showCustomToast(
                        context,
                        "" + (unit.getUnitStatus().equalsIgnoreCase("5")
                                ? stringProvider.getJsonValue("selected_unit_is_closed")
                                : stringProvider.getJsonValue("selected_unit_is_empty")),
                        1
                );
            }

            return;
        }

        members = unit.getMember();

        // isAdd decides the toggle direction: false opens the dialog, true removes the unit's
        // members.
        if (!units.get(position).isAdd()) {

            // The dialog starts with nothing picked. chosenUserIds and approvals keep the cab
            // picks of other units for the conflict check.
            selectedUserIds.clear();

            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT)
            );
            dialog.setContentView(R.layout.select_single_user_dialog);
            dialog.setCancelable(false);

            RecyclerView rvMembers = dialog.findViewById(R.id.member_list);
            Button btnDone = dialog.findViewById(R.id.done_btn);
            Button btnCancel = dialog.findViewById(R.id.cancel_bt);
            TextView tvTitle = dialog.findViewById(R.id.txt_titile);
            LinearLayout llInfo = dialog.findViewById(R.id.llInfo);
            TextView tvOn = dialog.findViewById(R.id.txt_on);
            TextView tvOff = dialog.findViewById(R.id.txt_off);

            tvTitle.setText("" + stringProvider.getJsonValue("select_member"));

            btnDone.setText("" + stringProvider.getJsonValue("add"));
            btnCancel.setText("" + stringProvider.getJsonValue("cancel"));
            tvOn.setText("" + stringProvider.getJsonValue("approval_not_required"));
            tvOff.setText("" + stringProvider.getJsonValue("approval_required"));

            rvMembers.setHasFixedSize(true);
            rvMembers.setLayoutManager(
                    new GridLayoutManager(context, 3)
            );

            SelectSingleUserAdapter adapter = new SelectSingleUserAdapter(
                    context,
                    members,
                    selectedUserIds,
                    accessType
            );

            adapter.applySelection();
            rvMembers.setAdapter(adapter);

            adapter.setListener(
                    (pos, userId, isSelected, approvalStatus) -> {

                        if (isSelected) {

                            // a fresh selection starts a new approval list
                            if (chosenUserIds.size() == 0) {
                                approvals.clear();
                            }

                            // Checked against the flags of all cab picks so far. For example, with
                            // approvals ["0"], a member with flag "0" can be added, while a member
                            // with flag "1" is refused with the not-possible toast.
                            if (isSelectionConflict(userId, approvalStatus)) {
                                AppUtils.showCustomToast(
                                        context,
                                        "" + stringProvider.getJsonValue("not_possible"),
                                        AppConstants.TOAST_ERROR
                                );
                                return;
                            }

                            // The id goes into both selectedUserIds and chosenUserIds, and its
                            // flag into approvals at the position the id takes in chosenUserIds.
                            members.get(pos).setClicked(true);
                            selectedUserIds.add(userId);
                            chosenUserIds.add(userId);
                            approvals.add(approvalStatus);

                        } else {

                            removeUser(userId);
                        }

                        adapter.refresh();
                    }
            );

            // Cancel undoes this unit's picks, including any confirmed earlier, by removing each
            // member id. Ids from other units stay. The tick is cleared only when no selected id
            // remains at all.
            btnCancel.setOnClickListener(v -> {

                for (MemberResponce.Member member : members) {
                    removeUser(member.getUserId());
                }

                if (selectedUserIds.size() < 1) {
                    units.get(position).setAdd(false);
                    holder.cirImag.setVisibility(View.GONE);
                }

                dialog.dismiss();
            });

            btnDone.setOnClickListener(v -> {

                if (selectedUserIds.size() > 0) {

                    String selectedMemberId = "";
                    boolean isTalukeMatch = true;

                    for (int j = 0; j < selectedUserIds.size(); j++) {
                        if (selectedMemberId.equalsIgnoreCase("")) {
                            selectedMemberId = selectedUserIds.get(j);
                        } else {
                            selectedMemberId += "," + selectedUserIds.get(j);
                        }

                        // For each selected id, every member of this unit gets its own event: true
                        // for the member whose id matches, false for each member not selected. For
                        // example, selected ["40"] in a unit with members 40 and 7 fires (40,
                        // true) and then (7, false). These events carry single member ids, never a
                        // joined string.
                        for (MemberResponce.Member member : unit.getMember()) {
                            if (member.getUserId().equalsIgnoreCase(selectedUserIds.get(j))) {
                                selectListener.onUnitSelectionChanged(
                                        unit.getUnitId(),
                                        unit.getUnitName(),
                                        member.getUserId(),
                                        position,
                                        true
                                );
                                isTalukeMatch = false;
                            } else if (!selectedUserIds.contains(member.getUserId())) {
                                selectListener.onUnitSelectionChanged(
                                        unit.getUnitId(),
                                        unit.getUnitName(),
                                        member.getUserId(),
                                        position,
                                        false
                                );
                            }
                        }
                    }

                    // The tick and isAdd follow whether any picked id belonged to this unit.
                    if (!isTalukeMatch) {
                        holder.cirImag.setVisibility(View.VISIBLE);
                        units.get(position).setAdd(true);
                    } else {
                        units.get(position).setAdd(false);
                        holder.cirImag.setVisibility(View.GONE);
                    }

                    dialog.dismiss();

                } else {
                    AppUtils.showCustomToast(
                            context,
                            "" + stringProvider.getJsonValue("select_member_validation"),
                            AppConstants.TOAST_WARNING
                    );
                }
            });

            dialog.show();

        } else {
            // Toggle-off path. Each member id is removed and reported with isSelected false, one
            // event per member, whether or not that member was picked.
            for (MemberResponce.Member member : members) {
                removeUser(member.getUserId());
                selectListener.onUnitSelectionChanged(
                        unit.getUnitId(),
                        unit.getUnitName(),
                        member.getUserId(),
                        position,
                        false
                );
            }
            if (selectedUserIds.size() < 1) {
                units.get(position).setAdd(false);
                holder.cirImag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Daily-visitor click handler. A unit with several members toggles: when not added it opens a
     * multi-pick dialog, and when added it removes and reports all of its members. A single-member
     * unit toggles directly on its own userId.
     */
    private void onUnitClickedDelivery(MemberResponse.Unit unit, int position, UnitViewHolder holder, View view) {

        boolean isAllowed =
                unit.getUnitStatus().equalsIgnoreCase("1")
                        || unit.getUnitStatus().equalsIgnoreCase("3")
                        || unit.getUnitStatus().equalsIgnoreCase("2")
                        || (unit.getUnitStatus().equalsIgnoreCase("0")
                        && stringProvider.isEmptyEntryAllowed());

        if (!isAllowed) {
            AppUtils.showCustomToast(
                    context,
                    "" + (unit.getUnitStatus().equalsIgnoreCase("5")
                            ? stringProvider.getJsonValue("selected_unit_is_closed")
                            : stringProvider.getJsonValue("selected_unit_is_empty")),
                    1
            );
            return;
        }

        // getMember() must be non-null here, because size() is called on it directly.
        if (unit.getMember().size() > 1) {

            members = unit.getMember();

            if (!units.get(position).isAdd()) {

                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT)
                );

                dialog.setContentView(R.layout.select_single_user_dialog);
                dialog.setCancelable(false);

                RecyclerView rvMembers = dialog.findViewById(R.id.member_list);
                Button btnDone = dialog.findViewById(R.id.done_btn);
                Button btnCancel = dialog.findViewById(R.id.cancel_bt);
                TextView tvTitle = dialog.findViewById(R.id.txt_titile);
                LinearLayout llInfo = dialog.findViewById(R.id.llInfo);

                // The info row is hidden, and txt_on and txt_off are not looked up, so the
                // layout's own texts remain.
                llInfo.setVisibility(View.GONE);

                tvTitle.setText("" + stringProvider.getJsonValue("select_member"));
                btnDone.setText("" + stringProvider.getJsonValue("add"));
                btnCancel.setText("" + stringProvider.getJsonValue("cancel"));

                rvMembers.setHasFixedSize(true);
                rvMembers.setLayoutManager(
                        new GridLayoutManager(context, 3)
                );

                SelectSingleUserAdapter adapter = new SelectSingleUserAdapter(
                        context,
                        members,
                        selectedUserIds,
                        accessType
                );

                adapter.applySelection();
                rvMembers.setAdapter(adapter);

                /* ---------- member select ---------- */
                adapter.setListener((pos, userId, isSelected, approvalStatus) -> {

                    // Picks are not checked with isSelectionConflict and earlier picks are kept.
                    // The flag is appended to visitorApprovals with the same index as its id.
                    if (isSelected) {

                        Log.e("## delivery Boy :", "true");

                        members.get(pos).setClicked(true);
                        selectedUserIds.add(userId);

                        visitorApprovals.add(approvalStatus);
                        adapter.refresh();

                    } else {

                        // A deselect is reported immediately, before Done is pressed, and the tick
                        // is cleared once no selected id remains.
                        removeUser(userId);
                        adapter.refresh();

                        selectListener.onUnitSelectionChanged(
                                unit.getUnitId(),
                                unit.getUnitName(),
                                userId,
                                position,
                                false
                        );

                        if (selectedUserIds.size() < 1) {
                            units.get(position).setAdd(false);
                            holder.cirImag.setVisibility(View.GONE);
                        }
                    }
                });

                /* ---------- cancel ---------- */
                btnCancel.setOnClickListener(v -> {
                    // Cancel removes every member of this unit from the shared lists, undoing
                    // picks confirmed in earlier dialogs too.
                    dialog.dismiss();

                    for (MemberResponce.Member member : members) {
                        removeUser(member.getUserId());
                    }

                    if (selectedUserIds.size() < 1) {
                        units.get(position).setAdd(false);
                        holder.cirImag.setVisibility(View.GONE);
                    }
                });
                /* ---------- done ---------- */
                btnDone.setOnClickListener(v -> {

                    // Joins this unit's picked ids. For example, ["40","7"] gives "40,7", reported
                    // as selected with the tick shown.
                    if (selectedUserIds.size() > 0) {

                        boolean isTalukeMatch = true;
                        String selectedMemberId = "";

                        for (int i = 0; i < selectedUserIds.size(); i++) {
                            for (MemberResponce.Member member : unit.getMember()) {
                                if (member.getUserId()
                                        .equalsIgnoreCase(selectedUserIds.get(i))) {

                                    selectedMemberId = selectedMemberId.equalsIgnoreCase("")
                                            ? selectedUserIds.get(i)
                                            : selectedMemberId + "," + selectedUserIds.get(i);

                                    isTalukeMatch = false;
                                }
                            }
                        }

                        if (isTalukeMatch) {
                            units.get(position).setAdd(false);
                            holder.cirImag.setVisibility(View.GONE);

                            selectListener.onUnitSelectionChanged(
                                    unit.getUnitId(),
                                    unit.getUnitName(),
                                    selectedMemberId,
                                    position,
                                    false
                            );
                        } else {
                            selectListener.onUnitSelectionChanged(
                                    unit.getUnitId(),
                                    unit.getUnitName(),
                                    selectedMemberId,
                                    position,
                                    true
                            );
                            holder.cirImag.setVisibility(View.VISIBLE);
                            units.get(position).setAdd(true);
                        }

                        dialog.dismiss();

                    } else {
                        // With no pick, Done warns and leaves the dialog open.
                        AppUtils.showCustomToast(
                                context,
                                "" + stringProvider.getJsonValue("select_member_validation"),
                                AppConstants.TOAST_WARNING
                        );
                    }
                });

                dialog.show();
            } else {
                // Toggle-off for multi-member units: each member id is removed and reported as
                // deselected one at a time.
                for (MemberResponce.Member member : members) {
                    removeUser(member.getUserId());
                    selectListener.onUnitSelectionChanged(
                            unit.getUnitId(),
                            unit.getUnitName(),
                            member.getUserId(),
                            position,
                            false
                    );
                }
                if (selectedUserIds.size() < 1) {
                    units.get(position).setAdd(false);
                    holder.cirImag.setVisibility(View.GONE);
                }
            }

        } else {
            // A unit with zero or one member flips isAdd and reports its own userId. For example,
            // a first click reports true and shows the tick, and a second click reports false and
            // hides it.
            if (units.get(position).isAdd()) {
                selectListener.onUnitSelectionChanged(
                        unit.getUnitId(),
                        unit.getUnitName(),
                        unit.getUserId(),
                        position,
                        false
                );
                holder.cirImag.setVisibility(View.GONE);
                units.get(position).setAdd(false);
            } else {
                selectListener.onUnitSelectionChanged(
                        unit.getUnitId(),
                        unit.getUnitName(),
                        unit.getUserId(),
                        position,
                        true
                );
                holder.cirImag.setVisibility(View.VISIBLE);
                units.get(position).setAdd(true);
            }
        }
    }


    /**
     * Removes a userId and the approval flag at the same index from the list
     * (approvalFlags / visitorApprovals / resourceApprovals / approvals) chosen by accessType.
     */
    public void removeUser(String userId) {

        // Position of the id among current picks. It is -1 when the id is not picked, which
        // happens when a cancel loops over every member of a unit.
        int index = selectedUserIds.indexOf(userId);
        // Cab flags in approvals are appended in step with chosenUserIds, which a cab dialog does
        // not clear, so their position is read there.
        int chosenIndex = chosenUserIds.indexOf(userId);
        // Removes the first matching entry of chosenUserIds. An id not in the list leaves it
        // unchanged.
        chosenUserIds.remove(userId);
        Log.e("###", "RemoveData: " + index);

        // When the id is not in selectedUserIds, no flag list changes.
        if (index > -1) {

            // Removal by index, so the flag list below is trimmed at the same position. For
            // example, selectedUserIds ["12","40"] with resourceApprovals ["0","1"] and
            // removeUser("40") leaves ["12"] and ["0"].
            selectedUserIds.remove(index);

            // select correct flag list by access type
            List<String> targetList = null;

            // An empty flag list returns early. The id is still removed from selectedUserIds.
            if (accessType.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {
                if (approvalFlags.size() <= 0) return;
                targetList = approvalFlags;

            } else if (accessType.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)) {
                if (visitorApprovals.size() <= 0) return;
                targetList = visitorApprovals;

            } else if (accessType.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {
                if (resourceApprovals.size() <= 0) return;
                targetList = resourceApprovals;

            } else {
                // fallback to approvals
                if (approvals == null || chosenIndex < 0 || approvals.size() <= chosenIndex) return;
                // Example: chosenUserIds ["5","9"], approvals ["0","1"], selectedUserIds ["9"].
                // removeUser("9") finds index 0 but chosenIndex 1, so approvals loses "1" and
                // keeps "0".
                targetList = approvals;
                index = chosenIndex;
            }

            // Removes by int index, not by value, so the flag at the id's own position is the one
            // dropped.
            targetList.remove(index);
        }
    }


    /**
     * Validates whether the given user selection is allowed based on:
     * 1. Visitor access conflict rules
     * 2. Approval flag mismatch
     * 3. Duplicate selection
     *
     * @return true if selection conflicts, else false
     */
    public boolean isSelectionConflict(String personId, String isOffFlage) {

        // duplicate selection is not allowed
        if (selectedUserIds.contains(personId)) {
            // An id that is already picked is always a conflict, in every mode.
            return true;
        }

        /* ---------- Visitor access rules ---------- */
        if (accessType.equalsIgnoreCase(AppConstants.FLAG_VISITOR)) {

            // Visitor and daily-visitor rules: with flags present, a new flag passes only when the
            // same value is already in the list. For example, ["1"] accepts "1" and refuses "0".
            if (approvalFlags.size() <= 0) {
                return false;
            }

            if (isOffFlage.equalsIgnoreCase("0") && approvalFlags.contains("0")) {
                return false;
            }

            if (isOffFlage.equalsIgnoreCase("1") && approvalFlags.contains("1")) {
                return false;
            }

            if (isOffFlage.equalsIgnoreCase("0") && approvalFlags.contains("1")) {
                return true;
            }

            // Any flag not matched above, such as "0" against ["1"] or an unexpected value, is a
            // conflict.
            if (!isOffFlage.equalsIgnoreCase("1")) {
                return true;
            }

            return true;
        }

        /* ---------- Daily visitor rules ---------- */
        else if (accessType.equalsIgnoreCase(AppConstants.FLAG_DAILY_VISITOR)) {

            // Same rule as the visitor branch, applied to visitorApprovals.
            if (visitorApprovals.size() <= 0) {
                return false;
            }

            if (isOffFlage.equalsIgnoreCase("0") && visitorApprovals.contains("0")) {
                return false;
            }

            if (isOffFlage.equalsIgnoreCase("1") && visitorApprovals.contains("1")) {
                return false;
            }

            if (isOffFlage.equalsIgnoreCase("0") && visitorApprovals.contains("1")) {
                return true;
            }

            if (!isOffFlage.equalsIgnoreCase("1")) {
                return true;
            }

            return true;
        }

        /* ---------- Cab access rules ---------- */
        else if (accessType.equalsIgnoreCase(AppConstants.FLAG_DELIVERY_CAB)) {

            // Cab, resource and default rules: with flags present, only a "0" pick passes, and
            // only when a "0" is already listed. For example, ["0"] accepts "0", while ["1"] or
            // ["0","1"] refuses "1".
            if (approvals.size() <= 0) {
                return false;
            }

            if (isOffFlage.equalsIgnoreCase("0") && approvals.contains("0")) {
                return false;
            }

            // Unlike the visitor rules, a "1" matching an existing "1" is refused here.
            if (isOffFlage.equalsIgnoreCase("1") && approvals.contains("1")) {
                return true;
            }

            if (isOffFlage.equalsIgnoreCase("0") && approvals.contains("1")) {
                return true;
            }

            if (!isOffFlage.equalsIgnoreCase("1")) {
                return true;
            }

            return true;
        }

        /* ---------- Resource access rules ---------- */
        else if (accessType.equalsIgnoreCase(AppConstants.FLAG_RESOURCE)) {

            // Same rule as the cab branch, applied to resourceApprovals.
            if (resourceApprovals.size() <= 0) {
                return false;
            }

            if (isOffFlage.equalsIgnoreCase("0") && resourceApprovals.contains("0")) {
                return false;
            }

            if (isOffFlage.equalsIgnoreCase("1") && resourceApprovals.contains("1")) {
                return true;
            }

            if (isOffFlage.equalsIgnoreCase("0") && resourceApprovals.contains("1")) {
                return true;
            }

            if (!isOffFlage.equalsIgnoreCase("1")) {
                return true;
            }

            return true;
        }

        /* ---------- Default rules ---------- */
        else {

            // Same rule as the cab branch, applied to approvals, for access types with no branch
            // of their own.
            if (approvals.size() <= 0) {
                return false;
            }

            if (isOffFlage.equalsIgnoreCase("0") && approvals.contains("0")) {
                return false;
            }

            if (isOffFlage.equalsIgnoreCase("1") && approvals.contains("1")) {
                return true;
            }

            if (isOffFlage.equalsIgnoreCase("0") && approvals.contains("1")) {
                return true;
            }

            if (!isOffFlage.equalsIgnoreCase("1")) {
                return true;
            }

            return true;
        }
    }

    /**
     * Resets the clicked flag on the members of the unit last stored in the members field. The
     * field must be set first, as each dialog path does before its listener can call this.
     */
    public void clearClickedFlags() {
        for (int i = 0; i < members.size(); i++) {
            members.get(i).setClicked(false);
        }
    }

    @Override
    public int getItemCount() {
        // One row per unit in the backing list.
        return units.size();
    }

    /**
     * Holds the views of one grid cell. floorcardView receives the click handler and cirImag is
     * the tick toggled by selection.
     */
    public static class UnitViewHolder extends RecyclerView.ViewHolder {

        public TextView numberText;
        private final ColorStateList defaultNumberColors;
        public CardView floorcardView;
        public TextView blockName;
        public ImageView cirImag;

        public UnitViewHolder(View v) {
            super(v);
            numberText = v.findViewById(R.id.textview_blocknumber);
            // Captured before any status styling is applied, so onBindViewHolder can restore the
            // layout's original text colours on a recycled holder.
            defaultNumberColors = numberText.getTextColors();
            floorcardView = v.findViewById(R.id.cardview_floornumber);
            blockName = v.findViewById(R.id.textview_blockName);
            TextView chatCount = v.findViewById(R.id.tv_chat_count);
            cirImag = v.findViewById(R.id.cir_imag);

        }
    }

}
