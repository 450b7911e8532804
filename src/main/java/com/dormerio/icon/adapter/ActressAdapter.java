/*
 * Lists celebrity search results in a RecyclerView as rows showing a name and a job. A caller sets
 * the list and the click listener, then attaches the adapter. Each row gets its click handler once
 * in onCreateViewHolder and is filled from the list in onBindViewHolder. Clicks report the row
 * position to the shared CelebSection.ItemClickListener.
 */
package com.dormerio.icon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormerio.icon.R;
import com.dormerio.icon.modal.CelebSearch;

import java.util.List;

public class ActressAdapter extends RecyclerView.Adapter<ActressAdapter.ActressViewHolder> {
    private List<CelebSearch> itemList;
    private CelebSection.ItemClickListener itemClickListener;

    /**
     * Only stores the reference and does not notify the view, so the list must be set before the
     * adapter is attached or before it next binds.
     */
    public void setData(List<CelebSearch> itemList) {
        this.itemList = itemList;
    }

    public void setItemClickListener(CelebSection.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ActressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_rating_item_layout, parent, false);
        ActressViewHolder viewHolder = new ActressViewHolder(view);
        // The position is read at click time, so a recycled holder reports the row it currently
        // shows. itemClickListener must be set before the first click, or this call throws.
        viewHolder.layout.setOnClickListener(action -> itemClickListener.onCelebClick(viewHolder.getAdapterPosition()));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ActressViewHolder holder, int position) {
        holder.mName.setText(itemList.get(position).getName());
        holder.mJob.setText(itemList.get(position).getJob());
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData runs, shows zero rows.
        return itemList == null ? 0 : itemList.size();
    }

    public class ActressViewHolder extends RecyclerView.ViewHolder {
        private View layout;
        @BindView(R.id.celeb_name)
        TextView mName;
        @BindView(R.id.celeb_job)
        TextView mJob;

        public ActressViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.layout = itemView;
        }

        public Context getContext() {
            return layout.getContext();
        }
    }
}
