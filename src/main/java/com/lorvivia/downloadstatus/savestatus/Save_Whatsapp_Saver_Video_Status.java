/*
 * Reuses the image tab's loading, sorting and grid and changes three hooks: the video adapter for
 * rows, a filter that keeps only video statuses, and a refresh listener built from this subclass.
 */
package com.lorvivia.downloadstatus.savestatus;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvivia.downloadstatus.RefreshDispatcher;
import com.lorvivia.downloadstatus.model.Status;

import java.io.File;
import java.util.List;

/**
 * The saved videos in Download/Status Download, newest first, in a two-column grid.
 */
public class Save_Whatsapp_Saver_Video_Status extends Save_Whatsapp_Saver_Image_Status {

    /** The swipe-refresh entry point (RefreshDispatcher type 3). */
    public static void refresh(Save_Whatsapp_Saver_Video_Status fragment) {
        fragment.getStatus();
    }

    @Override
    RecyclerView.Adapter<save_ImageAdapter.ViewHolder> newAdapter(List<Status> list) {
        return new save_VideoAdapter(list);
    }

    @Override
    boolean lists(File file, Status status) {
        // Unlike the image tab there is no isFile check; Status.isVideo alone decides.
        return status.isVideo();
    }

    @Override
    SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new RefreshDispatcher(this);
    }
}
