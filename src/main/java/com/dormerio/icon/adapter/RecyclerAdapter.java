/*
 * Shows a list of Row objects in a RecyclerView, one inflated item layout per row with an image, a
 * category line and a name. ImageHolder looks up its three child views once, and onBindViewHolder
 * fills them from the row at the given position. The list is held by reference, so the adapter
 * must be notified after the caller changes it.
 */
package com.dormerio.icon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormerio.icon.R;
import com.dormerio.icon.modal.Row;

import interfaces.OnClickCeleb;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ImageHolder> {

    private Context context;
    private List<Row> rows;
    private OnClickCeleb clickCeleb;

    public RecyclerAdapter(Context context, List<Row> rows, OnClickCeleb clickCeleb) {
        this.context = context;
        this.rows = rows;
        this.clickCeleb = clickCeleb;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout use the parent's layout params
        // while RecyclerView itself attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.items_layout, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // Glide loads the item's image asynchronously into the reused ImageView, replacing any
        // request left over from the row this holder showed before.
        Glide.with(holder.itemView.getContext()).load(rows.get(position).getItem().getImage()).into(holder.imageView);
        holder.category.setText(rows.get(position).getCategory());
        holder.celebName.setText(rows.get(position).getItem().getName());

    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView category;
        private TextView celebName;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_view);
            category = itemView.findViewById(R.id.celeb_job);
            celebName = itemView.findViewById(R.id.celeb_name);
        }
    }
}
