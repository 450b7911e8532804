/*
 * Pages through child images in a ViewPager, one page per Child, each showing the decoded image
 * and its age text. instantiateItem inflates a page, fills it, adds it to the container and
 * returns the view itself as the page key. isViewFromObject and destroyItem then cast that key
 * back to RelativeLayout.
 */
package com.dormerio.icon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dormerio.icon.R;
import com.dormerio.icon.utils.FileUtils;

import java.util.List;

import network.model.Child;

public class ImageAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<Child> mImages;

    public ImageAdapter(Context mContext, List<Child> images) {
        this.mImages = images;
        this.context = mContext;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key is the page view, so the pager matches a view to its page by identity. The cast
        // requires the root of pager_item to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mInflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.img_view);
        TextView ageText = itemView.findViewById(R.id.txt_Age);
        // The base64 image is written to a file and decoded again each time a page is created.
        String imgPath = FileUtils.createFilefromBase64(mImages.get(position).getImage(), context);
        Bitmap bitmap = FileUtils.getImageFromPath(context, imgPath);
        imageView.setImageBitmap(bitmap);
        ageText.setText(mImages.get(position).getAge());
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }
}
