/*
 * Turns ViewPager pages like cube faces: each page within one page of the centre rotates about the
 * edge it shares with its neighbour, and pages farther away are hidden.
 */
package com.lorvivia.downloadstatus.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubeOutRotationTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setAlpha(0);
        }else if(position <= 0){
            view.setAlpha(1);
            view.setPivotX(view.getWidth());
            // For example, position -0.5 gives -45 degrees.
            view.setRotationY(-90 * Math.abs(position));
        }else if(position <= 1){
            view.setAlpha(1);
            view.setPivotX(0);
            view.setRotationY(90 * Math.abs(position));
        }else {
            view.setAlpha(0);
        }
    }
}
