/*
 * Binds a share tap to the adapter and Status it was built with, and passes both plus the tapped
 * view to that adapter's static onShareClick.
 */
package com.lorvivia.downloadstatus.fragment;

import android.view.View;

import com.lorvivia.downloadstatus.model.Status;
import com.lorvivia.downloadstatus.savestatus.save_VideoAdapter;

/**
 * One listener serves three adapters. The constructor called sets type, which picks the
 * share handler and the type target is cast back to.
 */
public final class AdapterClickListener implements View.OnClickListener {
    /**
     * 0 for FilesAdapter, 1 for VideoAdapter, 2 for save_VideoAdapter. Only the constructors set
     * it and it is final, so the cast in onClick always matches the stored target.
     */
    public final int type;
    public final Object target;
    public final Status status;

    public AdapterClickListener(FilesAdapter filesAdapter, Status status) {
        type = 0;
        this.target = filesAdapter;
        this.status = status;
    }

    public AdapterClickListener(VideoAdapter videoAdapter, Status status) {
        type = 1;
        this.target = videoAdapter;
        this.status = status;
    }

    public AdapterClickListener(save_VideoAdapter save_videoAdapter, Status status) {
        type = 2;
        this.target = save_videoAdapter;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                FilesAdapter.onShareClick((FilesAdapter) target, status, view);
                return;
            case 1:
                VideoAdapter.onShareClick((VideoAdapter) target, status, view);
                return;
            // Type 2 is handled here as the default branch.
            default:
                save_VideoAdapter.onShareClick((save_VideoAdapter) target, status, view);
                return;
        }
    }
}
