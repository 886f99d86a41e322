/*
 * Feeds a RecyclerView one thumbnail per GalleryModel. Each row inflates gallery_thumbnail into a
 * ViewHolder that looks up its ImageView once, and binding has Glide load that model's image
 * string into it. The list is kept by reference, not copied, so the count follows whatever the
 * caller adds. The grid still redraws only when the adapter is notified.
 */
package com.lanbetec.vikas.galleryapplication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private ArrayList<GalleryModel> images;

    private Context context;

    public GalleryAdapter(Context context, ArrayList<GalleryModel> images) {
        this.images = images;
        this.context = context;
    }
    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_thumbnail, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide ties the load to the context's lifecycle and keeps both the source and the resized
        // image in its disk cache.
        Glide.with(context)
                .load(images.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;

        public ViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }
}
