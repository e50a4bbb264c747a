/*
 * Routes a save tap either to StoryAdapter with its StoryModel or to save_ImageAdapter with its
 * Status. Each goes through that adapter's static onSaveClick, together with the view.
 */
package com.lorvivia.downloadstatus.fragment;

import android.view.View;

import com.lorvivia.downloadstatus.model.Status;
import com.lorvivia.downloadstatus.model.StoryModel;
import com.lorvivia.downloadstatus.savestatus.save_ImageAdapter;

public final class StoryAdapterClickListener implements View.OnClickListener {
    /**
     * 0 for StoryAdapter, 1 for save_ImageAdapter. onClick casts both target and item by this
     * value, so the type of item follows the constructor used.
     */
    public final int type;
    public final Object target;
    public final Object item;

    public StoryAdapterClickListener(StoryAdapter storyAdapter, StoryModel storyModel) {
        type = 0;
        this.target = storyAdapter;
        this.item = storyModel;
    }

    public StoryAdapterClickListener(save_ImageAdapter save_imageadapter, Status status) {
        type = 1;
        this.target = save_imageadapter;
        this.item = status;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                StoryAdapter.onSaveClick((StoryAdapter) target, (StoryModel) item, view);
                return;
            default:
                save_ImageAdapter.onSaveClick((save_ImageAdapter) target, (Status) item, view);
                return;
        }
    }
}
