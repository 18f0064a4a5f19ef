/*
 * Lists member types as rows, each made of a tinted colour swatch and a display name. Each row
 * reads its MemberType by position, tints the image with that type's colour string and shows the
 * text that the translator returns for the type's key name. The translator is an AppPreferences
 * instance built once in the constructor. setMemberTypes replaces the whole list and rebinds all
 * rows.
 */
package com.dalredex.gatekeeper.selectVisitingUser;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.BlockResponse;
import com.dalredex.gatekeeper.utility.DalredexTextView;

import java.util.List;

import app.common.AppPreferences;

public class MemberTypeAdapter extends RecyclerView.Adapter<MemberTypeAdapter.MyHolder> {

    public List<BlockResponse.MemberType> memberTypes;

    public final AppPreferences translator;
    /**
     * The context is used only to build the AppPreferences and is not kept in a field.
     */
    public MemberTypeAdapter(List<BlockResponse.MemberType> memberType, Context context) {
        this.memberTypes = memberType;
        translator = new AppPreferences(context);

    }

    @Override
    public int getItemCount() {
        return memberTypes.size();
    }

    public void setMemberTypes(List<BlockResponse.MemberType> memberTypes) {
        this.memberTypes = memberTypes;
        notifyDataSetChanged(); // Important to refresh RecyclerView
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // for anything it cannot parse. SRC_IN keeps the image's shape and alpha but paints it
        // entirely in that colour.
        holder.iv_view_color.setColorFilter(Color.parseColor(memberTypes.get(position).getTypeKeyColour()), PorterDuff.Mode.SRC_IN);
        holder.memberFragmentTvName.setText(translator.getJsonValue(memberTypes.get(position).getTypeKeyName()));
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_types, parent, false);
        return new MyHolder(view);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.memberFragmentTvName)
        public DalredexTextView memberFragmentTvName;
        @BindView(R.id.iv_view_color)
        public ImageView iv_view_color;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
