/*
 * Shows a list of GalleryModel pictures full screen in a ViewPager, opened at a chosen picture.
 * The caller must set arguments holding the Serializable list under "images" and the start index
 * under "position" before the view is created. The inner pager adapter reads that list and builds
 * one ImageView per page, filled through Glide. It removes that view again when the pager drops
 * the page.
 */
package com.lanbetec.vikas.galleryapplication;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class SlideshowDialogFragment extends DialogFragment {
    private ArrayList<GalleryModel> images;
    ViewPager viewPager;

    static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for the full-screen
        // black theme without a title bar to apply.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        // Has to be read before setAdapter, because the adapter's getCount reads this list as soon
        // as it is attached.
        images = (ArrayList<GalleryModel>) getArguments().getSerializable("images");
        viewPager.setAdapter(new SlidePagerAdapter());
        // false jumps straight to the requested page with no scroll animation.
        viewPager.setCurrentItem(getArguments().getInt("position"), false);
        return v;
    }

    public class SlidePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = (ImageView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.image_fullscreen_preview, container, false);
            Glide.with(SlideshowDialogFragment.this)
                    .load(images.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its ImageView itself, so view and key are the same object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
