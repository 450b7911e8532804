/*
 * Shows a row of child images for one history entry, where each Child carries its image as base64
 * text. On every bind, FileUtils writes that text to a file and then decodes the file into a
 * bitmap for the holder's image view. This work repeats each time a row scrolls back into view.
 */
package com.dormerio.icon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormerio.icon.R;
import com.dormerio.icon.utils.FileUtils;

import java.util.List;

import network.model.Child;

public class HistoryChildAdapter extends RecyclerView.Adapter<HistoryChildAdapter.ChildHolder> {
    private List<Child> mImages;
    private Context context;

    public HistoryChildAdapter(List<Child> images, Context mContext) {
        this.mImages = images;
        this.context = mContext;
    }

    @NonNull
    @Override
    public ChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_child_item, parent, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildHolder holder, int position) {
        String imgPath = FileUtils.createFilefromBase64(mImages.get(position).getImage(), context);
        Bitmap bitmap = FileUtils.getImageFromPath(context, imgPath);
        holder.imageView.setImageBitmap(bitmap);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because its size is read directly.
        return mImages.size();
    }

    public class ChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_view)
        ImageView imageView;

        public ChildHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
