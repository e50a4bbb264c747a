/*
 * Shows the .jpg status images from a status folder in a two-column grid through ImageAdapter.
 * getStatus picks Common_BWA.STATUS_DIRECTORY, or STATUS_DIRECTORY_NEW when the first is missing,
 * and hands it to execute, which scans on a new thread. scanFiles sorts and filters there and
 * posts the result and the spinner stop to the handler, where updateUi rebuilds the adapter.
 * Loading runs once when the view is created and again on each swipe refresh.
 */
package com.lorvivia.downloadstatus.bussineswhatsapp;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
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
import com.lorvivia.downloadstatus.fragment.ImageAdapter;
import com.lorvivia.downloadstatus.model.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Whatsapp_Saver_Image_Status extends Fragment {
    private static Whatsapp_Saver_Image_Status instance;
    private  RelativeLayout container;
    private  ImageAdapter imageAdapter;
    private  boolean isStarted;
    private  boolean isVisible;
    private RecyclerView recyclerView;
    private  SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private TextView messageTextView;

    /**
     * Replaced on the handler's thread with what scanFiles found, and read there by updateUi.
     */
    private final List<Status> imagesList = new ArrayList();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private  final Handler handler = new Handler();

    /**
     * Touches views, so it has to run on the handler's thread. An empty list shows the no-files
     * message; any other list hides it.
     */
    private void updateUi() {
        if (this.imagesList.size() > 0) {
            this.messageTextView.setVisibility(View.GONE);
            this.messageTextView.setText("");
        } else {
            this.messageTextView.setVisibility(View.VISIBLE);
            this.messageTextView.setText(R.string.no_files_found);
        }
        this.imageAdapter = new ImageAdapter(this.imagesList, this.container);
        this.recyclerView.setAdapter(this.imageAdapter);
        this.imageAdapter.notifyDataSetChanged();
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Each call starts a new thread. Overlapping refreshes each post their own results, and
     * whichever posts last sets the list.
     */
    private void execute(final File file) {
        new Thread(new Runnable() {
            public void run() {
                scanFiles(file);
            }
        }).start();
    }

    private void showNoFiles() {
        this.progressBar.setVisibility(View.GONE);
        this.messageTextView.setVisibility(View.VISIBLE);
        this.messageTextView.setText(R.string.no_files_found);
        Toast.makeText(getActivity(), getString(R.string.no_files_found), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView =  view.findViewById(R.id.recyclerViewImage);
        this.progressBar =  view.findViewById(R.id.prgressBarImage);
        this.container =  view.findViewById(R.id.image_container);
        this.swipeRefreshLayout =  view.findViewById(R.id.swipeRefreshLayout);
        this.messageTextView =  view.findViewById(R.id.messageTextImage);
        // Installs a VM policy with no checks enabled, replacing any policy set before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.swipeRefreshLayout.setColorSchemeColors(ActivityCompat.getColor(requireActivity(), android.R.color.holo_orange_dark), ActivityCompat.getColor(requireActivity(), android.R.color.holo_green_dark), ActivityCompat.getColor(requireActivity(), R.color.colorPrimary), ActivityCompat.getColor(requireActivity(), android.R.color.holo_blue_dark));
        this.swipeRefreshLayout.setOnRefreshListener(() -> {

            getStatus();
        });
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        getStatus();
    }

    /**
     * When neither folder exists, it shows the message and stops the spinner without scanning.
     */
    private void getStatus() {
        File directory = Common_BWA.STATUS_DIRECTORY;
        if (!directory.exists()) {
            directory = Common_BWA.STATUS_DIRECTORY_NEW;
            if (!directory.exists()) {
                this.messageTextView.setVisibility(View.VISIBLE);
                this.messageTextView.setText(R.string.cant_find_whatsapp_dir);
                Toast.makeText(getActivity(), getString(R.string.cant_find_whatsapp_dir), Toast.LENGTH_SHORT).show();
                this.swipeRefreshLayout.setRefreshing(false);
                return;
            }
        }
        execute(directory);
    }

    // Runs on a worker thread; the list and UI updates are posted to the handler
    private void scanFiles(File directory) {
        File[] files = directory.listFiles();
        List<Status> found = new ArrayList<>();
        // A missing or empty folder clears the list and shows the no-files state without calling
        // updateUi.
        if (files == null || files.length <= 0) {
            this.handler.post(() -> {
                this.imagesList.clear();
                showNoFiles();
            });
        } else {
            // Newest first: o1 modified at 2000 and o2 at 1000 gives -1, so o1 comes first.
            Arrays.sort(files, (o1, o2) -> {
                if (o1.lastModified() > o2.lastModified()) {
                    return -1;
                }
                return o1.lastModified() < o2.lastModified() ? 1 : 0;
            });
            for (File file : files) {
                Status status = new Status(file, file.getName(), file.getAbsolutePath());
                // Only non-video entries whose title ends in .jpg are kept.
                if (!status.isVideo() && status.getTitle().endsWith(".jpg")) {
                    found.add(status);
                }
            }
            // Every listed file goes to the media scanner, not only the kept images; the callback
            // just logs each path and URI.
            String[] paths = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                paths[i] = files[i].getAbsolutePath();
            }
            MediaScannerConnection.scanFile(getContext(), paths, null, (path, uri) -> {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            });
            // The list is replaced and the adapter rebuilt on the handler's thread.
            this.handler.post(() -> {
                this.imagesList.clear();
                this.imagesList.addAll(found);
                updateUi();
            });
        }
        // Posted after the list update in both branches, so the spinner stops only once the new
        // list is in place.
        this.handler.post(() -> this.swipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The framework calls onViewCreated after this returns, and the inflated view's children
        // are looked up there.
        return inflater.inflate(R.layout.fragment_whatsapp_image_status, container, false);
    }


}
