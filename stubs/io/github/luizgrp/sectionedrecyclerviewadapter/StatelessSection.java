package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the sectioned RecyclerView library, which no registry here serves: one section of
 * a SectionedRecyclerViewAdapter, an optional header row followed by its content rows.
 */
public abstract class StatelessSection {
    final SectionParameters parameters;
    boolean hasHeader = true;

    public StatelessSection(SectionParameters parameters) {
        this.parameters = parameters;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    int getSectionItemsTotal() {
        return (hasHeader ? 1 : 0) + getContentItemsTotal();
    }
}
