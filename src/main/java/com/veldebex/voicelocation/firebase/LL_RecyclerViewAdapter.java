/*
 * Adapter that shows a list of app entries as one text row each. Tapping a row opens the entry's
 * URL with a view intent and then reports the row's position to the caller's callback. The list is
 * kept by reference, so the caller can fill it later and then notify the adapter to redraw.
 */
package com.veldebex.voicelocation.firebase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldebex.voicelocation.R;

import java.util.List;

public class LL_RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<LL_ImageUploadInfo> apps;
    RecyclerClick recyclerClick;

    public interface RecyclerClick {
        void onItemClick(int position);
    }

    public LL_RecyclerViewAdapter(Context context, List<LL_ImageUploadInfo> apps, RecyclerClick recyclerClick) {
        this.context = context;
        this.apps = apps;
        this.recyclerClick = recyclerClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must itself be a TextView, because binding casts itemView to one; the
        // anonymous subclass exists only because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.ll_app_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click listener captures this entry and the position it was bound at, and reports
        // that position.
        final LL_ImageUploadInfo app = apps.get(position);
        ((TextView) holder.itemView).setText(app.getImageName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL opens before the callback runs, so recyclerClick must be non-null or the
                // tap throws after the intent has started.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppURL())));
                recyclerClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
