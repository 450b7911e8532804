/*
 * Lists Item objects as rows, each showing a name and, for items not yet used, a round marker
 * image. TopRatingSection creates this adapter and calls setData and setItemClickListener before
 * handing it to a RecyclerView. A click on a row passes the item at the holder's current position
 * to that listener. Views are bound through ButterKnife inside TRatingViewHolder.
 */
package com.dormerio.icon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormerio.icon.R;

import java.util.List;

import network.model.Item;

public class TopRatingAdapter extends RecyclerView.Adapter<TopRatingAdapter.TRatingViewHolder> {

    private List<Item> itemList;
    private TopRatingSection.ItemClickListener itemClickListener;

    /**
     * Stores the list by reference without notifying observers, so it must be set before the
     * adapter is attached, as TopRatingSection does.
     */
    public void setData(List<Item> list) {
        this.itemList = list;
    }

    public void setItemClickListener(TopRatingSection.ItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    @Override
    public TRatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_rating_item_layout, parent, false);
        final TRatingViewHolder holder = new TRatingViewHolder(view);
        // The position is read when the click happens rather than captured here, because one
        // holder is reused for different positions.
        holder.layout.setOnClickListener(clickedView->{
            itemClickListener.onClick(itemList.get(holder.getAdapterPosition()));
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(TRatingViewHolder holder, int position) {
        holder.mName.setText(itemList.get(position).getName());

        if (itemList.get(position).getUsed()) {
            holder.avlble.setVisibility(View.GONE);
        } else {
            // A recycled holder may come from a used item, so the marker is shown again.
            holder.avlble.setVisibility(View.VISIBLE);
            holder.avlble.setImageResource(R.drawable.round_button);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is called, counts as zero rows.
        return itemList == null ? 0 : itemList.size();
    }

    public class TRatingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.celeb_name)
        TextView mName;
        @BindView(R.id.avlble)
        ImageView avlble;
        private View layout;

        TRatingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layout=itemView;
        }

        public Context getContext(){
            return layout.getContext();
        }
    }
}
