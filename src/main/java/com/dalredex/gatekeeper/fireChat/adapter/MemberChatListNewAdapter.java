/*
 * Feeds a RecyclerView with chat members, one row each with name, block and unit, a profile
 * picture and an optional call icon. The adapter keeps two lists: memberList is the full set given
 * to the constructor, and filteredList is what rows, item count and fast-scroller section titles
 * read. filterMembers rebuilds filteredList from memberList on each search and switches between
 * the list and an empty-state layout. Row and call taps go to an OnMemberActionListener set
 * through setListener, and nothing is reported until one is set.
 */
package com.dalredex.gatekeeper.fireChat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.ChatMemberListResponse;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import app.common.AppUtils;

public class MemberChatListNewAdapter extends RecyclerView.Adapter<MemberChatListNewAdapter.MyCallListHolder> implements RecyclerViewFastScroller.SectionTitleProvider {

    // Full member list; filteredList holds the members currently shown
    public List<ChatMemberListResponse.Member> memberList;
    public List<ChatMemberListResponse.Member> filteredList;
    public OnMemberActionListener listener;
    public final Context context;

    public MemberChatListNewAdapter(Context context, List<ChatMemberListResponse.Member> memberList) {
        this.context = context;
        this.memberList = memberList;
        // Both fields start as the same list object, so until a non-empty search matches, changes
        // to that list show up in both.
        this.filteredList = memberList;
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public String getSectionTitle(int position) {
        // The section letter is the first character of the full name, upper-cased, so "ravi" gives
        // "R"; every shown name must be non-empty for charAt(0).
        return Character.toString(filteredList.get(position).getUserFullName().charAt(0)).toUpperCase();
    }

    @Override
    public void onBindViewHolder(MyCallListHolder holder, final int position) {
        // The title joins three fields: name A, block B and unit 101 give "A (B - 101)".
        holder.tvUsername.setText(filteredList.get(position).getUserFullName() + " (" + filteredList.get(position).getBlockName() + " - " + filteredList.get(position).getUnitName() + ")");
        AppUtils.loadCircularUserImage(context, holder.cirUserPic, filteredList.get(position).getUserProfilePic());
        // The call icon is hidden only when publicMobile equals "1"; null or any other value
        // leaves it visible.
        if (filteredList.get(position).getPublicMobile() != null && filteredList.get(position).getPublicMobile().equalsIgnoreCase("1")) {
            holder.ivCall.setVisibility(View.GONE);
        } else {
            holder.ivCall.setVisibility(View.VISIBLE);
        }

        // The listener is read at click time rather than bind time, so a setListener call after
        // binding still takes effect; the position is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMemberClick(position, filteredList.get(position));
                }
            }
        });

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCallClick(position, filteredList.get(position));
                }
            }
        });

        // The count badge is hidden on every row in this list.
        holder.tvCount.setVisibility(View.GONE);
    }

    @Override
    public MyCallListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_list_new_layout, parent, false);
        return new MyCallListHolder(itemView);
    }

    // Filters by name, block, floor or unit; shows the empty layout when nothing matches
    public void filterMembers(CharSequence constraint, LinearLayout emptyLayout, RecyclerView recyclerView) {
        try {
            // Matching is a case-insensitive substring test, since both sides are lower-cased:
            // "blo" matches a block named "Block A".
            String filterText = constraint.toString();

            // An empty search restores the full list and shows the RecyclerView.
            if (filterText.isEmpty()) {
                filteredList = memberList;
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                List<ChatMemberListResponse.Member> filtered = new ArrayList<>();
                boolean found = false;

                for (ChatMemberListResponse.Member member : memberList) {
                    // A member matches if any of seven fields contains the text: full, first or
                    // last name, owner, block, floor or unit.
                    if (member.getUserFullName().toLowerCase().contains(filterText.toLowerCase()) ||
                            member.getBlockName().toLowerCase().contains(filterText.toLowerCase()) ||
                            member.getFloorName().toLowerCase().contains(filterText.toLowerCase()) ||
                            member.getUserFirstName().toLowerCase().contains(filterText.toLowerCase()) ||
                            member.getUserLastName().toLowerCase().contains(filterText.toLowerCase()) ||
                            member.getOwnerName().toLowerCase().contains(filterText.toLowerCase()) ||
                            member.getUnitName().toLowerCase().contains(filterText.toLowerCase())) {

                        filtered.add(member);
                        found = true;
                    }
                }

                // When nothing matches, filteredList keeps its previous contents and only the
                // visibility of the two views changes.
                if (found) {
                    filteredList = filtered;
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            // This runs on every path, so the RecyclerView redraws from whatever filteredList now
            // holds.
            notifyDataSetChanged();

        } catch (Exception e) {
            // Any exception, such as one from a member whose field is null, is printed and
            // swallowed, and the list and views stay as far as they had got.
            e.printStackTrace();
        }
    }

    /**
     * The constructor fills these fields through ButterKnife.bind, which uses the matching
     * _ViewBinding class.
     */
    public static class MyCallListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lyt_parent)
        public LinearLayout lytParent;
        @BindView(R.id.lyt_image)
        public LinearLayout lytImage;
        @BindView(R.id.cir_user_pic)
        public CircularImageView cirUserPic;
        @BindView(R.id.lyt_checked)
        public LinearLayout lytChecked;
        @BindView(R.id.tvUsername)
        public TextView tvUsername;
        @BindView(R.id.ivGender)
        public ImageView ivGender;
        @BindView(R.id.tvCount)
        public TextView tvCount;
        @BindView(R.id.tvBlock)
        public TextView tvBlock;
        @BindView(R.id.ivCall)
        public ImageView ivCall;

        public MyCallListHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Both callbacks receive the row position and the member at that position in filteredList.
     */
    public interface OnMemberActionListener {
        void onMemberClick(int position, ChatMemberListResponse.Member member);

        void onCallClick(int position, ChatMemberListResponse.Member member);
    }

    public void setListener(OnMemberActionListener listener) {
        this.listener = listener;
    }
}
