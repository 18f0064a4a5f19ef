/*
 * Builds a list of launchable apps, narrowed to the packages named in an AppHelper list, and shows
 * each one as a row with a label and an icon; tapping a row starts that app. The constructor and
 * upDateDate both ask the PackageManager for activities that handle ACTION_MAIN with
 * CATEGORY_LAUNCHER. They keep those whose package matches a helper and store label, package name
 * and icon as AppItem entries in appsList. onCreateViewHolder inflates row_menu_icon and
 * onBindViewHolder fills it, while the inner ViewHolder's click handler reads appsList at its
 * adapter position, so appsList is the state that binding and clicks share.
 */
package com.dalredex.gatekeeper.dashBoard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.service.AppHelper;

import java.util.ArrayList;
import java.util.List;

import common.AppItem;

public class RAdapter extends RecyclerView.Adapter<RAdapter.ViewHolder> {

    /**
     * upDateDate replaces this list with a new one instead of changing it in place, so positions
     * always index into the list that is current.
     */
    private List<AppItem> appsList;

    /**
     * A null helper list leaves appsList empty. If the query or an icon or label load throws, the
     * exception is printed and appsList keeps whatever items were added before the failure.
     */
    public RAdapter(Context context, List<AppHelper> appHelperList) {
        PackageManager pm = context.getPackageManager();
        appsList = new ArrayList<>();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);

        try {
            List<ResolveInfo> allApps = pm.queryIntentActivities(i, 0);
            if (allApps.size() > 0) {
                if (appHelperList != null) {
                    for (ResolveInfo ri : allApps) {
                        for (AppHelper helper : appHelperList) {
                            // This is a substring test on the helper's name, so a helper packName
                            // of "com.a.b.pro" also matches the resolved package "com.a.b".
                            if (helper.packName.contains(ri.activityInfo.packageName)) {
                                AppItem app = new AppItem();
                                app.label = ri.loadLabel(pm);
                                app.packageName = ri.activityInfo.packageName;
                                app.icon = ri.activityInfo.loadIcon(pm);
                                appsList.add(app);
                                // The break adds each resolved activity at most once, even when
                                // several helpers match it. A package with two launcher activities
                                // still gives two rows.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The label comes from loadLabel in the constructor or in upDateDate and is turned into a
        // String for the row text.
        String name = appsList.get(i).label.toString();
        Drawable image = appsList.get(i).icon;
        viewHolder.textView.setText(name);
        viewHolder.img.setImageDrawable(image);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.row_menu_icon, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Unlike the constructor, this matches package names exactly, ignoring case, and it has no
     * null check, so appHelperList must be non-null. The list is rebuilt in full and
     * notifyDataSetChanged redraws every row.
     */
    public void upDateDate(Context context, List<AppHelper> appHelperList){
        PackageManager pm = context.getPackageManager();
        appsList = new ArrayList<AppItem>();
        Intent i = new Intent(Intent.ACTION_MAIN, null);

        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> allApps = pm.queryIntentActivities(i, 0);
        if(allApps.size()>0) {
            for (ResolveInfo ri : allApps) {
                for(AppHelper helper:appHelperList){
                    // For example, a helper packName of "Com.Example.App" matches the resolved
                    // package "com.example.app", but "com.example" does not.
                    if(helper.packName.equalsIgnoreCase(ri.activityInfo.packageName)){
                        AppItem app = new AppItem();
                        app.label = ri.loadLabel(pm);
                        app.packageName = ri.activityInfo.packageName;
                        String ClassName = ri.activityInfo.targetActivity;
                        app.icon = ri.activityInfo.loadIcon(pm);
                        appsList.add(app);
                        break;
                    }
                }

            }

        }

        // The adapter is notified whenever the list is replaced.
        notifyDataSetChanged();
    }

    /**
     * The class is inner rather than static so that onClick can read the adapter's current
     * appsList.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView textView;
        public ImageView img;

        public ViewHolder(View view) {
            super(view);

            textView = (TextView) view.findViewById(R.id.text);
            img = (ImageView) view.findViewById(R.id.img);

            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            Intent launchIntent;
            Context context=v.getContext();
            if(appsList.get(position).label!=null) {
                // A row whose label reads "phone" in any letter case opens the dialer with an
                // empty tel: number instead of launching its package.
                if (appsList.get(position).label.toString().equalsIgnoreCase("phone")) {
                    launchIntent = new Intent(Intent.ACTION_DIAL);
                    launchIntent.setData(Uri.parse("tel:"));
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage(appsList.get(position).packageName.toString());
                }
            }else{
                launchIntent = context.getPackageManager().getLaunchIntentForPackage(appsList.get(position).packageName.toString());
            }
            // getLaunchIntentForPackage gives null for a package without a launch activity, and in
            // that case the tap does nothing.
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }

        }
    }
}
