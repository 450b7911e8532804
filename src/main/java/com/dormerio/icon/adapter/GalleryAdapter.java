/*
 * Shows image URIs as rows, with an add button at position 0 and images at every other position.
 * Glide loads each image into its holder by URI. Tapping an image saves its URI in AppStorage,
 * opens MainActivity and finishes the hosting GalleryActivity. Tapping the button calls back into
 * OnClickGallery.
 */
package com.dormerio.icon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormerio.icon.R;
import com.dormerio.icon.ui.activities.GalleryActivity;
import com.dormerio.icon.ui.activities.MainActivity;
import com.dormerio.icon.utils.AppStorage;

import interfaces.OnClickGallery;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<String> mImages;
    private static int TYPE_GALLERY = 1;
    /**
     * Left uninitialised, so its value is 0, which differs from TYPE_GALLERY; getItemViewType
     * returns one of these two values and onCreateViewHolder picks the layout from them.
     */
    private static int TYPE_BUTTON;
    private static final int SELECT_PICTURE = 123;
    private String selectedImgPath;
    private OnClickGallery galleryInterface;

    public GalleryAdapter(Context mContext, ArrayList<String> images, OnClickGallery listener) {
        this.context = mContext;
        this.mImages = images;
        this.galleryInterface = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GALLERY) {
            View view = LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
            return new ImageHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.button_layout, parent, false);
            return new AddButtonHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_GALLERY) {
            ImageHolder imageHolder = (ImageHolder) holder;

            String imageUri = mImages.get(position);
            // A null entry shows a short toast instead of loading, and leaves the holder's image
            // view as it was.
            if (imageUri != null) {
                Glide.with(context)
                        .load(imageUri)
                        .into(imageHolder.imageView);
            } else {
                Toast.makeText(context, "Images Empty", Toast.LENGTH_SHORT).show();
            }

            // The URI is stored before MainActivity starts, and the gallery screen is then
            // finished. The holder's context must be a GalleryActivity, or the cast throws.
            imageHolder.imageView.setOnClickListener((action) -> {
                AppStorage.getInstance(imageHolder.itemView.getContext()).setImgUri(imageUri);
                MainActivity.start(imageHolder.itemView.getContext());
                ((GalleryActivity) imageHolder.itemView.getContext()).finish();
            });
        } else {
            AddButtonHolder buttonHolder = (AddButtonHolder) holder;
            // With no listener set, tapping the button does nothing.
            buttonHolder.imgAdd.setOnClickListener(action -> {
                if (galleryInterface != null)
                    galleryInterface.onClickGallery();
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the button; every other row uses the image layout.
        if (position == 0)
            return TYPE_BUTTON;
        else
            return TYPE_GALLERY;
    }

    @Override
    public int getItemCount() {
        // Above ten images the count is capped at ten rows; for example, 15 images give min(16,
        // 10) = 10. At ten or fewer images the count equals the list size; for example, 4 images
        // give 4.
        if (mImages.size() > 10) {
            return Math.min(mImages.size() + 1, 10);
        }
        return mImages.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_view);
        }
    }

    public class AddButtonHolder extends RecyclerView.ViewHolder {

        private ImageView imgAdd;

        public AddButtonHolder(@NonNull View itemView) {
            super(itemView);
            imgAdd = itemView.findViewById(R.id.img_add);
        }
    }
}
