/*
 * Holds the header row of a CelebSection. ButterKnife binds the title text view in the
 * constructor, and the item view is kept so that getContext can return its context.
 */
package com.dormerio.icon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormerio.icon.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_header_title)
    TextView textView;

    private View layout;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.layout = itemView;
    }

    public Context getContext() {
        return layout.getContext();
    }
}
