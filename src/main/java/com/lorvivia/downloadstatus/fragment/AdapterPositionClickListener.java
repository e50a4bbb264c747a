/*
 * Captures an adapter, the bound item and its position when a row is bound. On click it passes all
 * three with the view to that adapter's static openStatusAt.
 */
package com.lorvivia.downloadstatus.fragment;

import android.view.View;

import com.lorvivia.downloadstatus.model.Status;
import com.lorvivia.downloadstatus.model.StoryModel;
import com.lorvivia.downloadstatus.savestatus.save_VideoAdapter;

/**
 * Serves four adapters and carries the clicked position. The constructor sets type,
 * which decides the open handler and the casts of target and item.
 */
public final class AdapterPositionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 map to FilesAdapter, StoryAdapter, VideoAdapter and save_VideoAdapter in
     * constructor order; type 3 falls to the default branch.
     */
    public final int type;
    public final Object target;
    /**
     * Holds a StoryModel only when type is 1, otherwise a Status. onClick casts by type, so each
     * constructor's pairing must stay in step with the switch.
     */
    public final Object item;
    /**
     * Stored at construction, so it is the position at bind time rather than one looked up at
     * click time.
     */
    public final int position;

    public AdapterPositionClickListener(FilesAdapter filesAdapter, Status status, int i) {
        type = 0;
        this.target = filesAdapter;
        this.item = status;
        this.position = i;
    }

    public AdapterPositionClickListener(StoryAdapter storyAdapter, StoryModel storyModel, int i) {
        type = 1;
        this.target = storyAdapter;
        this.item = storyModel;
        this.position = i;
    }

    public AdapterPositionClickListener(VideoAdapter videoAdapter, Status status, int i) {
        type = 2;
        this.target = videoAdapter;
        this.item = status;
        this.position = i;
    }

    public AdapterPositionClickListener(save_VideoAdapter save_videoAdapter, Status status, int i) {
        type = 3;
        this.target = save_videoAdapter;
        this.item = status;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                FilesAdapter.openStatusAt((FilesAdapter) target, (Status) item, position, view);
                return;
            case 1:
                StoryAdapter.openStatusAt((StoryAdapter) target, (StoryModel) item, position, view);
                return;
            case 2:
                VideoAdapter.openStatusAt((VideoAdapter) target, (Status) item, position, view);
                return;
            default:
                save_VideoAdapter.openStatusAt((save_VideoAdapter) target, ((Status) item), position, view);
                return;
        }
    }
}
