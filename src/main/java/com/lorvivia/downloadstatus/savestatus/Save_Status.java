/*
 * Shows saved files in two tabs. The pager adapter receives the image fragment and then the video
 * fragment, so tab 0 holds images and tab 1 videos, and the tab strip takes its titles from that
 * adapter.
 */
package com.lorvivia.downloadstatus.savestatus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivia.downloadstatus.adapter.ViewPagerAdapter;
import com.lorvivia.downloadstatus.databinding.ActivitySaveStatusBinding;

/**
 * The saved statuses in Download/Status Download, as an image tab and a video tab.
 */
public class Save_Status extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySaveStatusBinding binding = ActivitySaveStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragments(new Save_Whatsapp_Saver_Image_Status(), "Image Status");
        viewPagerAdapter.addFragments(new Save_Whatsapp_Saver_Video_Status(), "Video Status");
        binding.htabViewpager.setAdapter(viewPagerAdapter);
        // Runs after setAdapter so the tab strip is built from the adapter's titles.
        binding.htabTabs.setupWithViewPager(binding.htabViewpager);
    }
}
