/*
 * Shows visitor main types as a list, each row with the type name and two logos, and reports a
 * tapped row through OnTypeSelectedListener. The list passed in is kept by reference, so later
 * changes to it reach the rows only after the owner calls a notify method.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;

import java.util.List;

import app.common.AppUtils;

public class VisitorTypeAdapter extends RecyclerView.Adapter<VisitorTypeAdapter.MyTypeHolder> {

    public final Context context;
    /**
     * Set through setListener. The row click calls it without a null check, so it must be set
     * before any row is tapped.
     */
    public OnTypeSelectedListener listener;
    public final List<Visitor_Type_Response.VisitorMainType> visitorTypes;

    public VisitorTypeAdapter(Context context, List<Visitor_Type_Response.VisitorMainType> visitorTypes) {
        this.context = context;
        this.visitorTypes = visitorTypes;
    }

    @NonNull
    @Override
    public MyTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor_type, parent, false);
        return new MyTypeHolder(v);
    }

    @Override
    public void onBindViewHolder(MyTypeHolder holder, int position) {
        holder.tv_type_name.setText(visitorTypes.get(position).getMainTypeName());
        // The full image goes to iv_image and the type image to iv_img2, both loaded through
        // AppUtils.loadPaddedLogo.
        AppUtils.loadPaddedLogo(context, holder.iv_image, visitorTypes.get(position).getVisitorMainFullImg());
        AppUtils.loadPaddedLogo(context, holder.iv_img2, visitorTypes.get(position).getMainTypeImage());
        // Passes the item itself along with its id, visitor type and name, all read from the list
        // at the position captured at bind time.
        holder.itemView.setOnClickListener(view -> {listener.onTypeSelected(visitorTypes.get(position),visitorTypes.get(position).getVisitorMainTypeId(),visitorTypes.get(position).getVisitorType(), visitorTypes.get(position).getMainTypeName());});
    }


    @Override
    public int getItemCount() {
        return visitorTypes.size();
    }


    /**
     * Inner rather than static, so each holder keeps a reference to its adapter.
     */
    public class MyTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.iv_img2)
        public ImageView iv_img2;
        @BindView(R.id.tv_type_name)
        public TextView tv_type_name;


        public MyTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(Visitor_Type_Response.VisitorMainType visitorMainType, String visitorMainTypeId, String visitorType, String mainTypeName);
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }
}
