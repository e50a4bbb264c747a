/*
 * Holds an adapter and a position, and forwards them with the clicked view to the static
 * imageClicked of whichever adapter built it.
 */
package com.lorvivia.downloadstatus.fragment;

import android.view.View;

import com.lorvivia.downloadstatus.savestatus.save_ImageAdapter;

/**
 * Routes an image click with its position to ImageAdapter or save_ImageAdapter. The choice is
 * fixed by the constructor through type.
 */
public final class ImageAdapterClickListener implements View.OnClickListener {
    /**
     * 0 for ImageAdapter, 1 for save_ImageAdapter; any value other than 0 goes to the default
     * branch.
     */
    public final int type;
    public final Object target;
    /**
     * Fixed when the listener is created, so a later shift in the list does not change it.
     */
    public final int position;

    public ImageAdapterClickListener(ImageAdapter imageAdapter, int position) {
        type = 0;
        this.target = imageAdapter;
        this.position = position;
    }

    public ImageAdapterClickListener(save_ImageAdapter save_imageadapter, int position) {
        type = 1;
        this.target = save_imageadapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ImageAdapter.imageClicked((ImageAdapter) target, position, view);
                return;
            default:
                save_ImageAdapter.imageClicked((save_ImageAdapter) target, position, view);
                return;
        }
    }
}
