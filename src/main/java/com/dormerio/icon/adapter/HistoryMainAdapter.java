/*
 * Lists history entries, each showing the user's photo, a celebrity photo and name, and a
 * horizontal strip of child images. onBindViewHolder decodes the user image from a file path and
 * loads the celebrity image with Glide. It then gives the nested RecyclerView a new
 * HistoryChildAdapter over that entry's response children. Tapping a row only shows a toast.
 */
package com.dormerio.icon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dormerio.icon.R;
import com.dormerio.icon.modal.HistoryItem;

import java.util.List;

public class HistoryMainAdapter extends RecyclerView.Adapter<HistoryMainAdapter.MainHolder> {
    private List<HistoryItem> itemList;
    /**
     * Overwritten on every bind, so it holds only the adapter of the most recently bound row.
     */
    private HistoryChildAdapter childAdapter;
    private Context mContext;

    public HistoryMainAdapter(List<HistoryItem> itemList, Context context) {
        this.itemList = itemList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_main_item, parent, false);
        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainHolder holder, int position) {
        // A new horizontal layout manager is set on each bind, so the child images run sideways
        // within the row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setLayoutManager(manager);

        // decodeFile returns null when the path cannot be decoded, which leaves the user image
        // empty.
        Bitmap bitmap = BitmapFactory.decodeFile(itemList.get(position).getUserImg());
        holder.imgUser.setImageBitmap(bitmap);
        Glide.with(mContext)
            .load(itemList.get(position).getCelebImg())
            .into(holder.imgCeleb);

        // getCelebResponse and its children must be non-null, because HistoryChildAdapter reads
        // the list size directly.
        childAdapter = new HistoryChildAdapter(itemList.get(position).getCelebResponse().getChildren(), mContext);
        holder.recyclerView.setAdapter(childAdapter);
        holder.recyclerView.setNestedScrollingEnabled(false);
        childAdapter.notifyDataSetChanged();
        holder.txtName.setText(itemList.get(position).getCelebName());
        holder.root.setOnClickListener(action -> Toast.makeText(mContext, "Share!!!", Toast.LENGTH_SHORT).show());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class MainHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.celeb_name)
        TextView txtName;
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.img_user)
        ImageView imgUser;
        @BindView(R.id.img_celeb)
        ImageView imgCeleb;

        public MainHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
