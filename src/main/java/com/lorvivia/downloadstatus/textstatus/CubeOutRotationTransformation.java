package com.lorvivia.downloadstatus.textstatus;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Cube effect. Position runs from -1 to 0 for the leaving page and from 0 to 1 for the entering
 * one. Pages beyond that range are hidden with alpha 0.
 */
public class CubeOutRotationTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1f) {
            // page is far off to the left
            view.setAlpha(0f);
        } else if (position <= 0f) {
            // leaving page rotates around its right edge
            view.setAlpha(1f);
            view.setPivotX(view.getWidth());
            // The angle grows with distance from center. Position -0.5 turns the page -45 degrees
            // about its right edge.
            view.setRotationY(-90f * Math.abs(position));
        } else if (position <= 1f) {
            // entering page rotates around its left edge
            view.setAlpha(1f);
            view.setPivotX(0f);
            view.setRotationY(90f * Math.abs(position));
        } else {
            // page is far off to the right
            view.setAlpha(0f);
        }
    }
}
