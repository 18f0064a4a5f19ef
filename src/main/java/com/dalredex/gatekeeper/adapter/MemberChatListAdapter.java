/*
 * Shows members as chat rows in a RecyclerView, with text search and fast-scroll section letters.
 * The full list stays in members, while every row method reads only filteredMembers. filterMembers
 * swaps filteredMembers and then calls notifyDataSetChanged. onBindViewHolder fills one row and
 * attaches two handlers: tapping the row opens ChatViewActivity with the member's details unless
 * the member is blocked, and tapping the call icon opens the phone dialer. Row views come from
 * MyCallListHolder, whose fields ButterKnife fills.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.dalredex.gatekeeper.chatMember.ChatViewActivity;
import com.dalredex.gatekeeper.networkResponce.ChatMemberListResponse;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import app.common.AppUtils;

public class MemberChatListAdapter extends RecyclerView.Adapter<MemberChatListAdapter.MyCallListHolder> implements RecyclerViewFastScroller.SectionTitleProvider{



    /**
     * members holds every member passed in; filteredMembers is what is shown. Both refer to the
     * same list until a search with at least one match replaces filteredMembers.
     */
    public List<ChatMemberListResponse.Member> members, filteredMembers;
    public final Context context;


    public MemberChatListAdapter(Context context, List<ChatMemberListResponse.Member> members){
        this.context = context;
        this.members = members;
        // Sharing the one reference shows the whole list before any search, and changes made to
        // the caller's list appear through both fields.
        this.filteredMembers = members;
    }

    @Override
    public int getItemCount() {
        // Counts only the currently shown list, so every position handed to this adapter indexes
        // filteredMembers.
        return filteredMembers.size();
    }

    @Override
    public MyCallListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View rowLayout = inflater.inflate(R.layout.chat_list_new_layout, parent, false);
        return new MyCallListHolder(rowLayout);
    }

    @Override
    public String getSectionTitle(int position) {
        // Gives the fast scroller the upper-cased first character of the full name, e.g. "alpha"
        // gives "A"; the full name must have at least one character or charAt(0) throws.
        return Character.toString(filteredMembers.get(position).getUserFullName().charAt(0)).toUpperCase();
    }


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

        public MyCallListHolder(View view) {

            super(view);

            // ButterKnife.bind finds MemberChatListAdapter$MyCallListHolder_ViewBinding by name
            // and fills the annotated fields from this row view.
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void onBindViewHolder(final MyCallListHolder holder, final int position) {

        // The title is the full name followed by block and unit in parentheses, e.g. full name N,
        // block A and unit 101 give "N (A-101)".
        holder.tvUsername.setText(filteredMembers.get(position).getUserFullName()+" ("+filteredMembers.get(position).getBlockName()+"-"+
                filteredMembers.get(position).getUnitName()+")");
        // Concatenating with "" turns the message data into a String before setText.
        holder.tvBlock.setText(""+filteredMembers.get(position).getMsgData());

        AppUtils.loadCircularUserImage(context,holder.cirUserPic,filteredMembers.get(position).getUserProfilePic());


        // A public-mobile flag of "1" hides the call icon, and null or any other value shows it.
        // Both branches set visibility because a recycled row keeps its previous state.
        if(filteredMembers.get(position).getPublicMobile() != null && filteredMembers.get(position).getPublicMobile().equalsIgnoreCase("1"))
          holder.ivCall.setVisibility(View.GONE);
        else
            holder.ivCall.setVisibility(View.VISIBLE);



        // The handler looks the member up in filteredMembers at tap time, using the position
        // captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A blocked member gets an info toast instead of the chat screen.
                        // Otherwise the extras pass the id, picture, name, "block - unit" label,
                        // public-mobile flag and mobile number, with from set to "1".
                        if(!filteredMembers.get(position).getBlockStatus()) {
                             Intent intent = new Intent(context, ChatViewActivity.class);
                             intent.putExtra("userId", filteredMembers.get(position).getUserId());
                             intent.putExtra("from", "1");
                             intent.putExtra("userProfile", filteredMembers.get(position).getUserProfilePic());
                             intent.putExtra("userName", filteredMembers.get(position).getUserFullName());
                             intent.putExtra("block_name", filteredMembers.get(position).getBlockName() + " - " + filteredMembers.get(position).getUnitName());
                             intent.putExtra("public_mobile", filteredMembers.get(position).getPublicMobile());
                             intent.putExtra("userMobile", filteredMembers.get(position).getUserMobile());
                             context.startActivity(intent);
                        }else {
                            AppUtils.showCustomToast(context,"Member is blocked",AppConstants.TOAST_INFO);
                        }
                    }
                });


                holder.ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call. resolveActivity checks that some app can handle it,
                        // and a warning toast is shown when none can.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + filteredMembers.get(position).getUserMobile() ));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        } else {
                            AppUtils.showCustomToast(context,"Calling Not Supported.", AppConstants.TOAST_WARNING);
                        }
                    }
                });

                        // The unread badge shows chatStatus as text only when it is non-null,
                        // non-empty and not "0"; e.g. "3" shows 3, while "" or "0" hide the badge.
                        if(filteredMembers.get(position).getChatStatus() != null && filteredMembers.get(position).getChatStatus().length() > 0) {
                            if (!filteredMembers.get(position).getChatStatus().equalsIgnoreCase("0")) {
                                holder.tvCount.setText(filteredMembers.get(position).getChatStatus());
                                holder.tvCount.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvCount.setVisibility(View.GONE);
                            }
                        }else {
                            holder.tvCount.setVisibility(View.GONE);
                        }

    }

    // Method to filter the entrys based on the search query
    public void filterMembers(CharSequence constraint, LinearLayout linear_noRecord, RecyclerView recyclerview) {
        // Any exception inside, for example from a member field that is null, is printed and ends
        // the method before notifyDataSetChanged runs.
        try {
            String query = constraint.toString();
            // An empty query restores the full list and shows the RecyclerView again.
            if (query.isEmpty()) {
                filteredMembers = members;
                recyclerview.setVisibility(View.VISIBLE);
                linear_noRecord.setVisibility(View.GONE);
            } else {
                List<ChatMemberListResponse.Member> filteredList = new ArrayList<>();
                boolean isDataAvailable=false;
                for (ChatMemberListResponse.Member  members : members) {

                    // A member matches on a case-insensitive substring of its full name, block,
                    // floor, first name, last name, owner name or unit; e.g. the query "a1"
                    // matches unit "A101". The conditions are joined by OR, so each member is
                    // added at most once.
                    if (members.getUserFullName().toLowerCase().contains(query.toLowerCase())

                            || members.getBlockName().toLowerCase().contains(query.toLowerCase())
                            || members.getFloorName().toLowerCase().contains(query.toLowerCase())

                            || members.getUserFirstName().toLowerCase().contains(query.toLowerCase())

                            || members.getUserLastName().toLowerCase().contains(query.toLowerCase())

                            ||  members.getOwnerName().toLowerCase().contains(query.toLowerCase())

                            || members.getUnitName().toLowerCase().contains(query.toLowerCase())

                    )
                    {
                        filteredList.add(members);
                        isDataAvailable=true;
                    }



                }
                // When nothing matches, filteredMembers is left unchanged, and the RecyclerView is
                // hidden in favour of the no-record view.
                if(isDataAvailable) {
                    filteredMembers = filteredList;
                    recyclerview.setVisibility(View.VISIBLE);
                    linear_noRecord.setVisibility(View.GONE);
                }else {
                    recyclerview.setVisibility(View.GONE);
                    linear_noRecord.setVisibility(View.VISIBLE);
                }

            }

            // Notify the adapter of the new data set
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
