/*
 * Lists videos in a two-column grid that refreshes on swipe. On API 29 and below, getStatus picks
 * the first existing status directory and hands it to loadFiles on a worker thread. loadFiles
 * sorts and filters the files, then posts the result to the main thread, where updateVideoAdapter
 * builds a new adapter. On newer versions, getStatus reads a stored folder URI and synchronously
 * builds a StoryAdapter from getData. onViewCreated must bind every view before getStatus runs,
 * and a tap on the message text requests storage permission with code 99.
 */
package com.lorvivia.downloadstatus.fragment;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.model.Status;
import com.lorvivia.downloadstatus.model.StoryModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import androidx.documentfile.provider.DocumentFile;

import androidx.core.app.ActivityCompat;

public class Whatsapp_Saver_Video_Status extends Fragment {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView messageTextView;
    private VideoAdapter videoAdapter;
    /**
     * Changed only inside the handler posts from loadFiles, so the worker thread never touches it.
     * It is also passed to each VideoAdapter that updateVideoAdapter builds.
     */
    private final List<Status> videoList = new ArrayList<>();
    private boolean isVisible;
    private boolean isStarted;
    private SwipeRefreshLayout swipeRefreshLayout;
    private static Whatsapp_Saver_Video_Status instance;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. loadFiles needs that to be the main thread for its view updates.
     */
    private final Handler handler = new Handler();
    public Whatsapp_Saver_Video_Status() {
    }

    private boolean checkPermission() {
        return ActivityCompat.checkSelfPermission(getContext(), permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showNoFilesMessage(Whatsapp_Saver_Video_Status fragment) {
        fragment.showNoFilesMessage();
    }

    /**
     * Called by RefreshListener on a swipe; it reruns the whole directory or URI lookup.
     */
    public static void refreshStatus(Whatsapp_Saver_Video_Status fragment) {
        fragment.getStatus();
    }

    private RelativeLayout container;

    /**
     * Starts a new thread on every call, so two quick refreshes can scan at the same time. Each
     * scan ends by replacing videoList in a handler post, and whichever post runs last decides the
     * list.
     */
    private void execute(File file) {
        new Thread(() -> loadFiles(file)).start();
    }

    public static void updateVideoAdapter(Whatsapp_Saver_Video_Status fragment) {
        fragment.updateVideoAdapter();
    }

    public static void loadFiles(Whatsapp_Saver_Video_Status fragment, File file) {
        fragment.loadFiles(file);
    }

    /**
     * Only API 29 and up fill the list; below that, filesList is returned untouched. When
     * filesList is not null, it is replaced with a fresh list first, so repeated refreshes do not
     * pile up entries.
     */
    private ArrayList<Object> getData() {
        Log.d("demouser", "get data call");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d("demouser", ">=29");
            if (filesList != null) {
                filesList = new ArrayList();
            }
            try {
                DocumentFile[] fromSdcard = this.getFromSdcard();
                for (int i = 0; i < fromSdcard.length; i++) {
                    Uri uri = fromSdcard[i].getUri();
                    StoryModel storyModel = new StoryModel();
                    storyModel.setName("Download");
                    storyModel.setUri(uri);
                    storyModel.setPath(fromSdcard[i].getUri().toString());
                    storyModel.setFilename(fromSdcard[i].getUri().getLastPathSegment());
                    storyModel.setPack("com.whatsapp");
                    System.out.println("dhasjhdahsdhas " + fromSdcard[i].getUri().toString());
                    // Skips URIs that contain .nomedia or .jpg, or that are empty. For example,
                    // a.mp4 is kept, while a.jpg and .nomedia are dropped.
                    if (!fromSdcard[i].getUri().toString().contains(".nomedia") && !fromSdcard[i].getUri().toString().equals("") && !fromSdcard[i].getUri().toString().contains(".jpg")) {
                        filesList.add(storyModel);
                    }
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        return filesList;
    }
    public ArrayList<Object> filesList = new ArrayList<>();
    private String savedTreeUri;

    private DocumentFile[] getFromSdcard() {
        // savedTreeUri must already be set; getStatus reads it from preferences just before it
        // calls getData.
        DocumentFile documentFile = DocumentFile.fromTreeUri(Whatsapp_Saver_Video_Status.this.requireContext().getApplicationContext(), Uri.parse(savedTreeUri));
        // Returns null unless the tree exists, is a directory, and is both readable and writable.
        if (documentFile == null || !documentFile.canRead() || !documentFile.canWrite() || !documentFile.exists() || !documentFile.isDirectory()) {
            return null;
        }
        return documentFile.listFiles();
    }
    private void getStatus() {
        // The test is inclusive, so API 29 takes the file path and the URI branch serves only API
        // 30 and above.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            File statusDirectory = Common.STATUS_DIRECTORY;
            if (statusDirectory.exists()) {
                try {

                    execute(statusDirectory);
                } catch (Exception e) {
                }
            } else {
                // Fallback when the primary directory is missing. If neither directory exists, the
                // not-found text and a toast appear and the refresh spinner stops.
                statusDirectory = Common.STATUS_DIRECTORY_NEW;
                if (statusDirectory.exists()) {
                    try {

                        execute(statusDirectory);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        messageTextView.setVisibility(View.VISIBLE);
                        messageTextView.setText(R.string.cant_find_whatsapp_dir);
                        Toast.makeText(getActivity(), getString(R.string.cant_find_whatsapp_dir), Toast.LENGTH_SHORT).show();
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e3) {

                    }
                }
            }
        } else {
            // Newer Android versions read the statuses through the stored folder URI
            savedTreeUri = getActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
            // Runs on the calling thread rather than a worker and uses StoryAdapter, so videoList
            // and loadFiles play no part on this path.
            StoryAdapter storyAdapter = new StoryAdapter(getActivity(), getData());
            recyclerView.setAdapter(storyAdapter);
            storyAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Runs on the main thread after videoList is filled. A new VideoAdapter is built each time
     * from the current list and the container layout. An empty list still gets an adapter, shown
     * with the no-files text.
     */
    private void updateVideoAdapter() {
        if (this.videoList.size() <= 0) {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(R.string.no_files_found);
        } else {
            messageTextView.setVisibility(View.GONE);
            messageTextView.setText("");
        }
        videoAdapter = new VideoAdapter(videoList, container);
        try {
            recyclerView.setAdapter(videoAdapter);
        } catch (Exception e) {
        }
        try {
            videoAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }


    /**
     * Used when loadFiles finds nothing. If the storage permission is missing, the text becomes
     * Allow Permission, and tapping it calls permission() through the listener set in
     * onViewCreated.
     */
    private void showNoFilesMessage() {
        progressBar.setVisibility(View.GONE);
        messageTextView.setVisibility(View.VISIBLE);
        messageTextView.setText(R.string.no_files_found);
        if (!Whatsapp_Saver_Video_Status.this.checkPermission()) {
            messageTextView.setText("Allow Permission");
        }
        Toast.makeText(getActivity(), getString(R.string.no_files_found), Toast.LENGTH_SHORT).show();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_whatsapp_video_status, container, false);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 99 matches the request made in permission().
        if (requestCode == 99) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 100);

                String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));

                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Status Download");
                if (!file.exists()) {
                    file.mkdir();
                }


            }
        }

    }

    /**
     * Runs on a worker thread and scans into a list of its own; the main thread then replaces
     * videoList and changes the views. A null listing (not a directory, or an I/O error) and an
     * empty one both lead to showNoFilesMessage.
     */
    private void loadFiles(File file) {
        // listFiles returns null when the path is not a directory or cannot be read.
        final File[] listFiles = file.listFiles();
        final List<Status> found = new ArrayList<>();
        if (listFiles == null || listFiles.length <= 0) {
            // Clears the old entries as well, so a refresh that finds nothing empties the grid.
            handler.post(() -> {
                videoList.clear();
                if (videoAdapter != null) videoAdapter.notifyDataSetChanged();
                showNoFilesMessage();
                swipeRefreshLayout.setRefreshing(false);
            });
            return;
        }

        // Newest files first
        Arrays.sort(listFiles, new Comparator<File>() {
            // Sorts in descending order of lastModified. Files modified at 200 and 100 compare as
            // -1, so the 200 file comes first. Equal times keep their order, because Arrays.sort
            // on objects is stable.
            public int compare(File file, File file2) {
                if (file.lastModified() > file2.lastModified()) {
                    return -1;
                }
                if (file.lastModified() < file2.lastModified()) {
                    return 1;
                }
                return 0;
            }
        });

        // Keeps only entries whose Status reports isVideo; every other file in the directory is
        // dropped.
        for (File file2 : listFiles) {
            Status status = new Status(file2, file2.getName(), file2.getAbsolutePath());
            if (status.isVideo()) {
                found.add(status);
            }
        }
        // Every list and view change waits for the main thread. Because found is a separate list,
        // the worker never mutates videoList.
        handler.post(() -> {
            videoList.clear();
            videoList.addAll(found);
            updateVideoAdapter();
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Views must be bound before getStatus runs at the end of this method, since every branch
        // of getStatus writes to them.
        recyclerView = view.findViewById(R.id.recyclerViewVideo);
        progressBar = view.findViewById(R.id.prgressBarVideo);
        container = view.findViewById(R.id.videos_container);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        messageTextView = view.findViewById(R.id.messageTextVideo);
        messageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permission();
            }
        });
        // Replaces the process-wide VM policy with one that has no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        swipeRefreshLayout.setColorSchemeColors(ActivityCompat.getColor(requireActivity(), android.R.color.holo_orange_dark), ActivityCompat.getColor(requireActivity(), android.R.color.holo_green_dark), ActivityCompat.getColor(requireActivity(), R.color.colorPrimary), ActivityCompat.getColor(requireActivity(), android.R.color.holo_blue_dark));
        try {
            // RefreshListener calls refreshStatus, which reruns getStatus.
            swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        } catch (Exception ignored) {

        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        try {
            getStatus();
        } catch (Exception ignored) {
        }
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Both branches send the same request with code 99, the code that onRequestPermissionsResult
     * checks.
     */
    public void permission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE}, 99);
            return;
        }
        requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE}, 99);
    }
}
