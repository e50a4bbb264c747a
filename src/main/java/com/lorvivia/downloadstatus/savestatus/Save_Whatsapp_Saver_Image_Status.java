/*
 * Builds a newest-first grid of the files in the save folder. getStatus clears and refills
 * imagesList in place, then notifies the adapter that wraps that same list, so no new adapter is
 * ever needed. It runs once when the view is created and again on each swipe refresh. The video
 * subclass reuses all of this and swaps only the adapter, the filter in lists and the refresh
 * listener.
 */
package com.lorvivia.downloadstatus.savestatus;

import com.lorvivia.downloadstatus.RefreshDispatcher;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.databinding.SaveStatusBinding;
import com.lorvivia.downloadstatus.model.Status;
import com.lorvivia.downloadstatus.utils.iUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The saved images in Download/Status Download, newest first, in a two-column grid. The video tab
 * is the same list with its own filter, adapter and refresh listener.
 */
public class Save_Whatsapp_Saver_Image_Status extends Fragment {

    private SaveStatusBinding binding;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View messageTextView;
    final List<Status> imagesList = new ArrayList<>();
    /**
     * Built during construction by the overridable newAdapter, so an override runs before its own
     * class's fields are set and must rely only on its argument.
     */
    private final RecyclerView.Adapter<save_ImageAdapter.ViewHolder> imageAdapter = newAdapter(imagesList);

    /** The swipe-refresh entry point (RefreshDispatcher type 2). */
    public static void refresh(Save_Whatsapp_Saver_Image_Status fragment) {
        fragment.getStatus();
    }

    RecyclerView.Adapter<save_ImageAdapter.ViewHolder> newAdapter(List<Status> list) {
        return new save_ImageAdapter(list);
    }

    /** Whether this tab lists a saved file. */
    boolean lists(File file, Status status) {
        // isFile drops subdirectories of the save folder.
        return file.isFile() && !status.isVideo();
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new RefreshDispatcher(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SaveStatusBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        messageTextView = view.findViewById(R.id.noresultfound);
        // Shares pass file:// URIs, as the status tabs' adapters do.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        swipeRefreshLayout.setOnRefreshListener(refreshListener());
        binding.recyclerview2.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerview2.setAdapter(imageAdapter);
        getStatus();
    }

    void getStatus() {
        imagesList.clear();
        // listFiles returns null if the folder is missing or unreadable. The list then stays empty
        // and the no-result message shows.
        File[] files = iUtils.saveFolder().listFiles();
        if (files != null) {
            // Sorts descending by modification time: with a at 100 and b at 200, compare(200, 100)
            // is positive, so a sorts after b.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                Status status = new Status(file, file.getName(), file.getAbsolutePath());
                if (lists(file, status)) {
                    imagesList.add(status);
                }
            }
        }
        imageAdapter.notifyDataSetChanged();
        messageTextView.setVisibility(imagesList.isEmpty() ? View.VISIBLE : View.GONE);
        // Stops the spinner on every load, including the first one from onViewCreated.
        swipeRefreshLayout.setRefreshing(false);
    }
}
