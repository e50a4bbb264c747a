/*
 * Pages through an array of image URLs in a ViewPager, one ImageView per page. instantiateItem
 * inflates a page, loads a[position] with Glide and makes a tap open Image_Status_All_View with
 * that URL under "imagestatus". The inflated view itself is the page key, which isViewFromObject
 * compares by identity and destroyItem removes from the pager.
 */
package com.lorvivia.downloadstatus.imagestatus;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorvivia.downloadstatus.R;

public class StatusViewpagerAdapter2 extends PagerAdapter {
    public ImageView imageView;
    private Context context;
    public View view;
    public ImageView share;
    public ImageView save;
    public ImageView copy;
    private LayoutInflater layoutInflater;
    public String filepath;
    public String[] a;

    public StatusViewpagerAdapter2(Context context, String[] imagePaths) {
        this.context = context;
        this.a = imagePaths;
    }

    @Override
    public int getCount() {
        // One page per URL; the array passed to the constructor is the one counted here.
        return a.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            ((ViewPager) container).removeView((View) object);
        } catch (Exception e) {
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        try {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
        }

        try {
            view = layoutInflater.inflate(R.layout.image_viewpager, container, false);
        } catch (Exception e) {
        }
        try {
            imageView = view.findViewById(R.id.imageView);
            // thumbnail(0.5f) first shows the same image at half size while the full-size one
            // loads.
            Glide.with(context).load(a[position]).thumbnail(0.5f).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Image_Status_All_View.class);
                    // position is final and captured by the listener, so each page's tap sends its
                    // own URL.
                    intent.putExtra("imagestatus", a[position]);
                    context.startActivity(intent);
                }
            });
            ((ViewPager) container).addView(view, 0);
        } catch (Exception e) {
        }
        // This view is the key the pager later hands to isViewFromObject and destroyItem.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
