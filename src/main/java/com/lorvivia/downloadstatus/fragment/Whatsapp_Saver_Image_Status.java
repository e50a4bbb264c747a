/*
 * Shows WhatsApp image statuses in a two-column grid with swipe-to-refresh. Up to API 29,
 * getStatus picks the first existing folder from Common, and execute scans it on a worker thread:
 * it lists the files, sorts them newest first, keeps non-video ".jpg" entries and passes every
 * listed path to the media scanner. The result reaches the main thread through handler, which
 * refills imagesList and builds a new ImageAdapter. Above API 29, getStatus reloads the tree URI
 * from preferences, and getData turns the tree's children into StoryModel entries synchronously
 * for a StoryAdapter. Separately, permission() requests write access with code 99, and
 * onRequestPermissionsResult creates a download folder once that is granted.
 */
package com.lorvivia.downloadstatus.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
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

/**
 * Lists WhatsApp image statuses. Up to API 29 it scans a folder on a worker thread. Above that it
 * reads the document tree stored under "whatsapp" in "whatsapp_pref".
 */
public class Whatsapp_Saver_Image_Status extends Fragment {


    public final int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 1011;

    /**
     * Holds StoryModel entries typed as Object, and getData swaps in a fresh list on each
     * tree-based call.
     */
    public ArrayList<Object> filesList = new ArrayList<>();


    private static Whatsapp_Saver_Image_Status instance;
    public Activity activity;
    private RecyclerView recyclerView;
    private ImageAdapter imageAdapter;
    /**
     * Only code posted through handler, which runs on the main thread, changes this list, so the
     * worker thread never touches what the adapter is showing.
     */
    private final List<Status> imagesList = new ArrayList<>();

    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean isVisible;
    private boolean isStarted;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the worker posts its view updates through it.
     */
    private final Handler handler = new Handler();
    private ProgressBar progressBar;
    private TextView messageTextView;

    private RelativeLayout container;
    /**
     * Loaded from preferences by getStatus just before getData runs; an empty string means no tree
     * has been granted.
     */
    private String savedTreeUri;


    /**
     * Only the API 29+ branch fills the list. Anything that is not ".nomedia", empty, or
     * containing ".mp4" is kept, not only ".jpg" files. A null tree makes the loop throw; the
     * catch absorbs it and an empty list is returned.
     */
    /** The swipe refresh's entry for RefreshListener. */
    public static void refreshStatus(Whatsapp_Saver_Image_Status fragment) {
        // Follows the same path as a swipe, so the folder or tree is read again from scratch.
        fragment.getStatus();
    }

    private ArrayList<Object> getData() {

        Log.d("StatusSaverDebug", "get data call");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            Log.d("StatusSaverDebug", ">=29");
            if (filesList != null) {
                // Replacing the list rather than appending means repeated refreshes start from
                // zero entries and don't pile up duplicates.
                this.filesList = new ArrayList<>();
            }
            try {


                DocumentFile[] file = getFromSdcard();

                for (int z = 0; z < file.length; z++) {


                    Uri uri = file[z].getUri();
                    StoryModel storyModel = new StoryModel();


                    storyModel.setName("Download");
                    storyModel.setUri(uri);
                    // On this path the "path" is the content URI string, not a filesystem path.
                    storyModel.setPath(file[z].getUri().toString());

                    // For a document URI the last segment is the document id, so the filename can
                    // include more than the bare name.
                    storyModel.setFilename(file[z].getUri().getLastPathSegment());
                    storyModel.setPack("com.whatsapp");
                    System.out.println("dhasjhdahsdhas " + file[z].getUri().toString());


                    // The checks look at the whole URI string, so ".mp4" anywhere in it excludes
                    // the entry. For example, ".../a.jpg" is kept and ".../a.mp4" is dropped.
                    if ((file[z].getUri().toString().contains(".nomedia"))) {
                    } else if ((file[z].getUri().toString()).equals("")) {
                    } else if (file[z].getUri().toString().contains(".mp4")) {

                    } else {
                        filesList.add(storyModel);

                    }
                }


            } catch (Exception e) {


                e.printStackTrace();
            }

            return this.filesList;
        }

        return filesList;
    }

    /**
     * Returns the tree's children only if it is readable, writable, an existing directory, and
     * resolvable; otherwise null.
     */
    private DocumentFile[] getFromSdcard() {
        Log.d("StatusSaverDebug", "getfromsdcard" + savedTreeUri);

        DocumentFile file = DocumentFile.fromTreeUri(this.requireContext().getApplicationContext(), Uri.parse(this.savedTreeUri));
        DocumentFile documentFile = null;
        // All five checks must pass, so a read-only grant fails canWrite and the method returns
        // null.
        if (file != null && file.canRead() && file.canWrite() && file.exists() && file.isDirectory()) {
            documentFile = file;
        }
        return documentFile != null ? documentFile.listFiles() : null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; the views are looked up and wired in onViewCreated.
        return inflater.inflate(R.layout.fragment_whatsapp_image_status, container, false);
    }


    @Override
    @SuppressLint("MissingSuperCall")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            // 99 is the request code used by permission(). After a grant it creates "Status
            // Download" under Downloads; mkdir creates only that last level.
            case 99:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                        }

                    }, 100);

                    // Concatenating the File with "" yields its path string.
                    String sdPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS) + "";

                    File file = new File(sdPath + "/Status Download");
                    if (!file.exists()) {
                        file.mkdir();
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerViewImage);
        progressBar = view.findViewById(R.id.prgressBarImage);
        container = view.findViewById(R.id.image_container);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        messageTextView = view.findViewById(R.id.messageTextImage);

        // A builder with nothing enabled produces a policy with no VM checks, and it replaces any
        // VM policy set earlier for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The refresh spinner cycles through these four colors.
        swipeRefreshLayout.setColorSchemeColors(
                ActivityCompat.getColor(requireActivity(), android.R.color.holo_orange_dark),
                ActivityCompat.getColor(requireActivity(), android.R.color.holo_green_dark),
                ActivityCompat.getColor(requireActivity(), R.color.colorPrimary),
                ActivityCompat.getColor(requireActivity(), android.R.color.holo_blue_dark)
        );
        try {
            swipeRefreshLayout.setOnRefreshListener(() -> getStatus());
        } catch (Exception ignored) {
        }
        recyclerView.setHasFixedSize(true);
        // Two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        try {
            // Starts the first load; exceptions are swallowed so the view still appears.
            getStatus();
        } catch (Exception e) {

        }
    }

    private void getStatus() {
        // Up to API 29 it scans the first existing Common directory, trying STATUS_DIRECTORY
        // before STATUS_DIRECTORY_NEW. If execute throws, the method returns without showing a
        // message.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // The older location is tried first, and the newer one is checked only when this one
            // doesn't exist.
            File statusDirectory = Common.STATUS_DIRECTORY;
            if (statusDirectory.exists()) {
                try {
                    execute(statusDirectory);
                    return;
                } catch (Exception e) {

                    return;
                }
            }
            statusDirectory = Common.STATUS_DIRECTORY_NEW;
            if (statusDirectory.exists()) {
                try {
                    execute(statusDirectory);
                    return;
                } catch (Exception e) {

                    return;
                }
            }
            // Reached only when neither folder exists. The spinner is stopped here because no
            // worker thread will stop it.
            this.messageTextView.setVisibility(View.VISIBLE);
            this.messageTextView.setText(R.string.cant_find_whatsapp_dir);
            Toast.makeText(getActivity(), this.getString(R.string.cant_find_whatsapp_dir), Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
        } else {

            // Read again on every call, so a tree that the video screen saved under the same key
            // is used on the next refresh.
            savedTreeUri = getActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
            Toast.makeText(getActivity(), savedTreeUri, Toast.LENGTH_LONG).show();
            // Above API 29 the tree is read synchronously on the main thread.
            StoryAdapter recyclerViewAdapter = new StoryAdapter(getActivity(), getData());
            recyclerView.setAdapter(recyclerViewAdapter);
            recyclerViewAdapter.notifyDataSetChanged();
            // No worker thread runs on this path, so the progress bar and spinner are cleared
            // right after the adapter is set.
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Each call starts a new thread, so quick repeated refreshes scan concurrently.
     */
    private void execute(File file) {
        new Thread(() -> scanFolderInternal(file)).start();
    }

    // Runs on a worker thread and scans into a list of its own; the main handler replaces
    // imagesList and changes the views.
    private void scanFolderInternal(File folder) {
        // listFiles returns null for a missing or unreadable folder, and that case is handled like
        // an empty folder.
        File[] files = folder.listFiles();
        final List<Status> found = new ArrayList<>();
        if (files == null || files.length <= 0) {
            try {
                // Clears the previous results and notifies any existing adapter, so stale images
                // disappear before the "no files" message shows.
                handler.post(() -> {
                    this.imagesList.clear();
                    if (this.imageAdapter != null) this.imageAdapter.notifyDataSetChanged();
                    showNoFilesFoundInternal();
                    swipeRefreshLayout.setRefreshing(false);
                });
            } catch (Exception ignored) {

            }
        } else {
            // newest first
            Arrays.sort(files, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    // A newer o1 returns -1. For example, timestamps 200 and 100 give -1, so 200
                    // sorts first; equal times return 0, and the stable object sort keeps their
                    // listing order.
                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }
            });
            for (File file : files) {
                // found is built only on this worker thread, and the main thread reads it after
                // the post.
                Status status = new Status(file, file.getName(), file.getAbsolutePath());
                // Keeps only entries that are not videos and whose file name ends in ".jpg".
                if (!status.isVideo()) {
                    if (status.getTitle().endsWith(".jpg")) {
                        found.add(status);
                    }
                }
            }

            try {
                // The paths cover every listed file, not only the kept images, so videos and other
                // entries are passed to the scanner as well.
                String[] paths = new String[files.length];
                for (int i = 0; i < files.length; i++) {
                    paths[i] = files[i].getAbsolutePath();
                }
                // The callback only logs each scanned path and URI, and the list shown doesn't
                // depend on the scan.
                MediaScannerConnection.scanFile(getContext(), paths, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);

                            }
                        });
            } catch (Exception v) {

            }

            try {
                // Hands the finished list to the main thread, which replaces imagesList in one
                // step and rebuilds the grid.
                handler.post(() -> {
                    this.imagesList.clear();
                    this.imagesList.addAll(found);
                    updateImageListInternal();
                    swipeRefreshLayout.setRefreshing(false);
                });
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Runs on the main thread via handler. An empty list shows the "no files" message instead of
     * the grid.
     */
    private void updateImageListInternal() {
        // An empty result shows the message but still installs an adapter, which replaces any
        // previous grid with an empty one.
        if (this.imagesList.size() <= 0) {
            this.messageTextView.setVisibility(View.VISIBLE);
            this.messageTextView.setText(R.string.no_files_found);
        } else {
            this.messageTextView.setVisibility(View.GONE);
            this.messageTextView.setText("");
        }
        // The adapter is given imagesList itself, which only the main thread replaces.
        this.imageAdapter = new ImageAdapter(this.imagesList, this.container);
        try {

            this.recyclerView.setAdapter(this.imageAdapter);
        } catch (Exception e) {

        }
        try {
            this.imageAdapter.notifyDataSetChanged();
            this.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Used only on the empty or missing-file path. It hides the progress bar, shows the message
     * and adds a toast.
     */
    private void showNoFilesFoundInternal() {
        this.progressBar.setVisibility(View.GONE);
        this.messageTextView.setVisibility(View.VISIBLE);
        this.messageTextView.setText(R.string.no_files_found);
        Toast.makeText(getActivity(), this.getString(R.string.no_files_found), Toast.LENGTH_SHORT).show();
    }


    /**
     * Requests with code 99, which onRequestPermissionsResult handles.
     */
    public void permission() {
        // Both branches make the same request. The fragment's own requestPermissions sends the
        // result to this fragment's onRequestPermissionsResult under code 99.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        } else
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);

    }
}
