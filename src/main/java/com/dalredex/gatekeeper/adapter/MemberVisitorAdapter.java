/*
 * Lists the visitors of one ExVisitorResponce in a RecyclerView, one row per entry of
 * getVisitor(). Each bind reads the entry at its position and picks a translated status label from
 * the entry's expected type. It then writes the name, the visitor number and the visit date and
 * time with translated prefixes, and loads the profile image. Exit date and time appear only for
 * visitor status "3". Every label comes from AppPreferences.getJsonValue by key, through one
 * instance created in the constructor.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.ExVisitorResponce;

import app.common.AppPreferences;
import app.common.AppUtils;

public class MemberVisitorAdapter extends RecyclerView.Adapter<MemberVisitorAdapter.MyVisiorHolder> {

    public final Context context;
    /**
     * The response is fixed at construction. The row count and every bind read its visitor list
     * directly, so no separate copy has to be kept in step with it.
     */
    public final ExVisitorResponce visitorResponse;
    public AppPreferences translator;

    public MemberVisitorAdapter(Context context, ExVisitorResponce visitorResponse){
        this.context = context;
        this.visitorResponse = visitorResponse;
        translator = new AppPreferences(context);
    }

    @Override
    public int getItemCount() {
        return visitorResponse.getVisitor().size();
    }

    @Override
    public MyVisiorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rowLayout = inflater.inflate(R.layout.item_visitor_member, parent, false);
        return new MyVisiorHolder(rowLayout);
    }

    /**
     * MyVisiorHolder is not static, so each holder keeps a reference to its adapter.
     * ButterKnife.bind fills its fields through MemberVisitorAdapter$MyVisiorHolder_ViewBinding.
     */
    public class MyVisiorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_visitor_count)
        public TextView tv_visitor_count;
        @BindView(R.id.tv_visitor_time)
        public TextView tv_visitor_time;
        @BindView(R.id.tv_visitor_date)
        public TextView tv_visitor_date;
        @BindView(R.id.tv_visitor_name)
        public TextView tv_visitor_name;
        @BindView(R.id.iv_visitor_profile)
        public ImageView iv_visitor_profile;
        @BindView(R.id.tv_visitor_exit_time)
        public TextView tv_visitor_exit_time;
        @BindView(R.id.tv_visitor_exit_date)
        public TextView tv_visitor_exit_date;
        @BindView(R.id.tv_visitor_status)
        public TextView tv_visitor_status;
        public MyVisiorHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void onBindViewHolder(MyVisiorHolder holder, int position) {

        // Expected type "1" maps to the visitor label and "2" to the delivery label. Any other
        // value falls through to the taxi label.
        if(visitorResponse.getVisitor().get(position).getExpected_type().equalsIgnoreCase("1")) {
            holder.tv_visitor_status.setText(translator.getJsonValue("expected_visitor") + "");
        }else if(visitorResponse.getVisitor().get(position).getExpected_type().equalsIgnoreCase("2")){
            holder.tv_visitor_status.setText(translator.getJsonValue("expected_delivery") + "");
        }else{
            holder.tv_visitor_status.setText(translator.getJsonValue("expected_taxi") + "");
        }
        holder.tv_visitor_name.setText(visitorResponse.getVisitor().get(position).getVisitorName());
        holder.tv_visitor_count.setText(visitorResponse.getVisitor().get(position).getVistorNumber());
        // The translated text under each *_colon key comes first, and the value is appended
        // directly after it with no separator added here.
        holder.tv_visitor_date.setText(translator.getJsonValue("visit_date_colon") + visitorResponse.getVisitor().get(position).getVisitDate());
        holder.tv_visitor_time.setText(translator.getJsonValue("visit_time_colon") + visitorResponse.getVisitor().get(position).getVisitTime());
        AppUtils.loadPaddedLogo(context,holder.iv_visitor_profile,visitorResponse.getVisitor().get(position).getVisitorProfile());
        // Only status "3" shows the exit fields. The else branch hides them so that a recycled row
        // from an exited visitor does not keep its exit date and time.
        if(visitorResponse.getVisitor().get(position).getVisitorStatus().equalsIgnoreCase("3")){
            holder.tv_visitor_exit_date.setVisibility(View.VISIBLE);
            holder.tv_visitor_exit_time.setVisibility(View.VISIBLE);
            holder.tv_visitor_exit_time.setText(translator.getJsonValue("out_time_colon") + visitorResponse.getVisitor().get(position).getExitTime());
            holder.tv_visitor_exit_date.setText(translator.getJsonValue("out_date_colon") + visitorResponse.getVisitor().get(position).getExitDate());
        }else{
            holder.tv_visitor_exit_date.setVisibility(View.GONE);
            holder.tv_visitor_exit_time.setVisibility(View.GONE);
        }
    }
}
