/*
 * Defines one section of a sectioned RecyclerView: a header showing the title, and a single
 * content item that holds a vertical nested RecyclerView listing every item. The library inflates
 * item_header and item_parent and asks this section for holders. Binding the content item builds a
 * fresh TopRatingAdapter from the current list and click listener. setItemList must be called
 * before binding for rows to appear.
 */
package com.dormerio.icon.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormerio.icon.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

import network.model.Item;

public class TopRatingSection extends StatelessSection {
    private String title;
    private List<Item> itemList;
    private ItemClickListener itemClickListener;
    public TopRatingSection(String title, ItemClickListener clickListener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_parent)
                .headerResourceId(R.layout.item_header)
                .build());
        this.title = title;
        this.itemClickListener=clickListener;
    }

    public void setItemList(List<Item> itemList){
        this.itemList=itemList;
    }

    @Override
    public int getContentItemsTotal() {
        // There is always one content row, whatever the list size, because every item is shown
        // inside the nested list rather than as a row of this section.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new TViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        TViewHolder viewHolder = (TViewHolder) holder;

        // A new layout manager and adapter are made on each bind, so a list swapped in through
        // setItemList shows up the next time this holder is bound.
        LinearLayoutManager layoutManager=new LinearLayoutManager(
                viewHolder.getContext(),LinearLayoutManager.VERTICAL,false);
        viewHolder.recyclerViewChild.setLayoutManager(layoutManager);

        TopRatingAdapter adapter=new TopRatingAdapter();
        adapter.setData(itemList);
        adapter.setItemClickListener(itemClickListener);

        viewHolder.recyclerViewChild.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        headerHolder.textView.setText(title);
    }

    public class TViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView_child)
        RecyclerView recyclerViewChild;
        private View layout;

        public TViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.layout=view;
        }

        public Context getContext(){
            return layout.getContext();
        }
    }

    /**
     * Receives the Item tapped in the nested list; each TopRatingAdapter gets it unchanged.
     */
    public interface ItemClickListener {
        void onClick(Item item);
    }
}
