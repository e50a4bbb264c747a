/*
 * Backs a ViewPager with one zoomable page per image URL. Each page inflates a layout, loads its
 * URL into the ImageView with Glide, and wraps that view in a PhotoViewAttacher for pinch zoom.
 * The fields view, imageView, filepath and mAttacher are shared across pages, so each call to
 * instantiateItem overwrites them. Each setup step runs in its own try block, so an exception is
 * swallowed and the method carries on.
 */
package com.lorvivia.downloadstatus.imagestatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorvivia.downloadstatus.R;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

public class ImageStatus_ImageViewpagerAdapter extends PagerAdapter {


    /**
     * Refers to the page built most recently, which is not necessarily the one on screen.
     */
    public ImageView imageView;

    public String[] imageUrls;
    public View view;
    public String filepath;
    public PhotoViewAttacher mAttacher;
    public MediaController mediaController;

    private Context context;
    private LayoutInflater layoutInflater;

    public ImageStatus_ImageViewpagerAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }


    /**
     * Removes the page view that instantiateItem returned as its key object.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            ((ViewPager) container).removeView((View) object);
        } catch (Exception e) {
        }
    }


    @Override
    public int getCount() {
        // The page count is the URL count; five URLs give pages 0 to 4.
        return imageUrls.length;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        try {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        } catch (Exception ignored) {

        }
        try {
            // Inflated with attachToRoot false, because the view is added to the container
            // explicitly further down.
            view = layoutInflater.inflate(R.layout.imagestatus_imageviewpager_adapterview, container, false);
        } catch (Exception e) {

        }
        try {
            this.filepath = String.valueOf(imageUrls[position]);

            this.imageView = this.view.findViewById(R.id.imageView);

            this.mediaController = new MediaController(context);

            this.imageView.clearFocus();
            this.mediaController.clearFocus();

            this.mediaController.setVisibility(View.GONE);

            Glide.with(imageView.getContext())
                    .load(imageUrls[position])
                    .into(imageView);

            // PhotoViewAttacher takes over the ImageView's touch handling to give pinch and
            // double-tap zoom.
            mAttacher = new PhotoViewAttacher(imageView);

            this.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                }


            });

            this.mediaController.clearFocus();

            mAttacher = new PhotoViewAttacher(imageView);

            ((ViewPager) container).addView(this.view, 0);
        } catch (Exception e) {

        }
        // The returned view doubles as the page key that the pager later hands to isViewFromObject
        // and destroyItem.
        return this.view;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity test works because each page's key object is its own root view.
        return view == object;
    }
}
