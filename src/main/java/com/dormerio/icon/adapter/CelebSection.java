/*
 * Supplies one section for a sectioned RecyclerView: a header row and a single body row that holds
 * a nested vertical list of celebrities. The header shows the title through HeaderViewHolder. Each
 * time the body row binds, it builds a fresh ActressAdapter and passes it the current item list
 * and the click listener given at construction. A list set by setItemList after the row has bound
 * only appears once the row binds again.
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
import com.dormerio.icon.modal.CelebSearch;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

public class CelebSection extends StatelessSection {
    private List<CelebSearch> itemList;
    private String title;
    private ItemClickListener itemClickListener;

    public CelebSection(String title, ItemClickListener listener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_parent)
                .headerResourceId(R.layout.item_header)
                .build());
        this.title = title;
        this.itemClickListener = listener;
    }

    public void setItemList(List<CelebSearch> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getContentItemsTotal() {
        // The whole list is shown inside this one row, so the section reports exactly one content
        // item whatever the list size.
        return 1; // Number of items of this section
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CelebHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CelebHolder itemHolder = (CelebHolder) holder;
        // A new layout manager and a new adapter are made on every bind, so a recycled row never
        // keeps an earlier adapter's data.
        LinearLayoutManager manager = new LinearLayoutManager(itemHolder.getContext(), RecyclerView.VERTICAL, false);
        itemHolder.recyclerViewChild.setLayoutManager(manager);
        ActressAdapter adapter = new ActressAdapter();
        adapter.setData(itemList);
        adapter.setItemClickListener(itemClickListener);
        itemHolder.recyclerViewChild.setAdapter(adapter);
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

    /**
     * Receives the row position inside the nested ActressAdapter list, not the position inside the
     * outer sectioned list.
     */
    public interface ItemClickListener {
        void onCelebClick(int position);
    }

    public class CelebHolder extends RecyclerView.ViewHolder {
        private View layout;

        @BindView(R.id.recyclerView_child)
        RecyclerView recyclerViewChild;

        public CelebHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.layout = itemView;
        }

        public Context getContext() {
            return layout.getContext();
        }
    }
}
