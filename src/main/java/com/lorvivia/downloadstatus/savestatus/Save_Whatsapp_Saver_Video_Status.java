package com.lorvivia.downloadstatus.savestatus;

import com.lorvivia.downloadstatus.RefreshDispatcher;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
 * The saved videos in Download/Status Download, newest first, in a two-column grid.
 */
public class Save_Whatsapp_Saver_Video_Status extends Fragment {

    private SaveStatusBinding binding;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View messageTextView;
    private final List<Status> videoList = new ArrayList<>();
    private final save_VideoAdapter videoAdapter = new save_VideoAdapter(videoList);

    /** The swipe-refresh entry point (RefreshDispatcher type 3). */
    public static void refresh(Save_Whatsapp_Saver_Video_Status fragment) {
        fragment.getStatus();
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
        swipeRefreshLayout.setOnRefreshListener(new RefreshDispatcher(this));
        binding.recyclerview2.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerview2.setAdapter(videoAdapter);
        getStatus();
    }

    private void getStatus() {
        videoList.clear();
        File[] files = iUtils.saveFolder().listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                Status status = new Status(file, file.getName(), file.getAbsolutePath());
                if (status.isVideo()) {
                    videoList.add(status);
                }
            }
        }
        videoAdapter.notifyDataSetChanged();
        messageTextView.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }
}
