/*
 * Lists the business app's video statuses. onViewCreated wires the views and starts the first
 * load. getStatus picks a folder and hands it to a worker thread. scanFiles lists and filters the
 * files there, then posts the result to the handler, which replaces videoList's contents and
 * rebuilds the adapter. A swipe refresh re-enters through RefreshDispatcher and refresh, so every
 * load repeats this same path.
 */
package com.lorvivia.downloadstatus.bussineswhatsapp;

import com.lorvivia.downloadstatus.RefreshDispatcher;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.fragment.Common_BWA;
import com.lorvivia.downloadstatus.fragment.VideoAdapter;
import com.lorvivia.downloadstatus.model.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows ".mp4" statuses, newest first, in a two-column grid: the video twin of
 * Whatsapp_Saver_Image_Status. It reads Common_BWA.STATUS_DIRECTORY, or STATUS_DIRECTORY_NEW when
 * the first one is missing.
 */
public class Whatsapp_Saver_Video_Status extends Fragment {
    private RelativeLayout container;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private TextView messageTextView;

    /**
     * Filled on a worker thread in scanFiles and read by updateUi after the handler posts it.
     */
    private final List<Status> videoList = new ArrayList<>();
    /**
     * The handler is bound to the looper of the thread that builds the fragment, which is the main
     * thread when Bussiness_Whatsapp's onCreate builds it. Posted blocks therefore run there and
     * may touch views.
     */
    private final Handler handler = new Handler();

    /** The swipe refresh's entry (RefreshDispatcher type 1). */
    public static void refresh(Whatsapp_Saver_Video_Status fragment) {
        fragment.getStatus();
    }

    private void updateUi() {
        // An empty list shows the no-files text. Otherwise the text is hidden and cleared.
        if (this.videoList.size() > 0) {
            this.messageTextView.setVisibility(View.GONE);
            this.messageTextView.setText("");
        } else {
            this.messageTextView.setVisibility(View.VISIBLE);
            this.messageTextView.setText(R.string.no_files_found);
        }
        // A new adapter over the same list instance is set on every load.
        this.recyclerView.setAdapter(new VideoAdapter(this.videoList, this.container));
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Used when the folder listing is null or empty. Besides the message, it also shows a toast.
     */
    private void showNoFiles() {
        this.progressBar.setVisibility(View.GONE);
        this.messageTextView.setVisibility(View.VISIBLE);
        this.messageTextView.setText(R.string.no_files_found);
        Toast.makeText(getActivity(), getString(R.string.no_files_found), Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_whatsapp_video_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = view.findViewById(R.id.recyclerViewVideo);
        this.progressBar = view.findViewById(R.id.prgressBarVideo);
        this.container = view.findViewById(R.id.videos_container);
        this.swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        this.messageTextView = view.findViewById(R.id.messageTextVideo);
        // The "file://" shares of VideoAdapter need the empty VM policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.swipeRefreshLayout.setColorSchemeColors(ActivityCompat.getColor(requireActivity(), android.R.color.holo_orange_dark), ActivityCompat.getColor(requireActivity(), android.R.color.holo_green_dark), ActivityCompat.getColor(requireActivity(), R.color.colorPrimary), ActivityCompat.getColor(requireActivity(), android.R.color.holo_blue_dark));
        // RefreshDispatcher built with this fragment ends in refresh, and so in another getStatus.
        this.swipeRefreshLayout.setOnRefreshListener(new RefreshDispatcher(this));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        getStatus();
    }

    private void getStatus() {
        // The older folder is tried first, and STATUS_DIRECTORY_NEW only when it is absent. If
        // both are missing, the load ends here with the can't-find message.
        File directory = Common_BWA.STATUS_DIRECTORY;
        if (!directory.exists()) {
            directory = Common_BWA.STATUS_DIRECTORY_NEW;
            if (!directory.exists()) {
                this.messageTextView.setVisibility(View.VISIBLE);
                this.messageTextView.setText(R.string.cant_find_whatsapp_dir);
                Toast.makeText(getActivity(), getString(R.string.cant_find_whatsapp_dir), Toast.LENGTH_SHORT).show();
                // Every exit stops the refresh spinner: this one and both blocks posted from
                // scanFiles.
                this.swipeRefreshLayout.setRefreshing(false);
                return;
            }
        }
        final File folder = directory;
        // Listing and sorting run off the UI thread. folder is final so that the lambda can
        // capture it.
        new Thread(() -> scanFiles(folder)).start();
    }

    // Runs on a worker thread; the list and the UI are updated on the handler's thread.
    private void scanFiles(File directory) {
        // listFiles returns null when the path isn't a readable directory. Null and zero entries
        // both take the no-files path.
        File[] files = directory.listFiles();
        if (files == null || files.length <= 0) {
            this.handler.post(() -> {
                this.videoList.clear();
                showNoFiles();
                this.swipeRefreshLayout.setRefreshing(false);
            });
            return;
        }
        // Newest first.
        Arrays.sort(files, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));
        // The list is built locally, so the worker never touches videoList. The sort above puts a
        // file modified at time 200 ahead of one modified at 100, and this loop keeps that order.
        List<Status> found = new ArrayList<>();
        for (File file : files) {
            Status status = new Status(file, file.getName(), file.getAbsolutePath());
            // Only names ending in lower-case ".mp4" are kept, so "clip.MP4" is skipped.
            if (status.isVideo()) {
                found.add(status);
            }
        }
        // videoList is replaced in one step on the handler's thread and then shown.
        this.handler.post(() -> {
            this.videoList.clear();
            this.videoList.addAll(found);
            updateUi();
            this.swipeRefreshLayout.setRefreshing(false);
        });
    }
}
