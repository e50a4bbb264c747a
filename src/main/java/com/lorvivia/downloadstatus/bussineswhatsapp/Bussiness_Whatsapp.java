/*
 * Builds the business app's status screen. It is a pager of two fragments chosen by API level,
 * wired to the tab strip and styled with a white indicator and white selected text.
 */
package com.lorvivia.downloadstatus.bussineswhatsapp;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivia.downloadstatus.adapter.ViewPagerAdapter;
import com.lorvivia.downloadstatus.databinding.ActivityBussinessWhatsappBinding;

/**
 * The business app's statuses in two tabs, "Image Status" and "Video Status", built the way Home
 * builds its own: up to API 29 the folder-reading fragments, from 30 the document-tree ones.
 */
public class Bussiness_Whatsapp extends AppCompatActivity {
    private ActivityBussinessWhatsappBinding binding;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBussinessWhatsappBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tabLayout = binding.htabTabs;
        viewPager = binding.htabViewpager;
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Q is API 29, so this branch covers every release up to and including it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            viewPagerAdapter.addFragments(new Whatsapp_Saver_Image_Status(), "Image Status");
            viewPagerAdapter.addFragments(new Whatsapp_Saver_Video_Status(), "Video Status");
        } else {
            // These fragments take the activity in their constructor.
            viewPagerAdapter.addFragments(new WabImageFragment(this), "Image Status");
            viewPagerAdapter.addFragments(new WabVideoFragment(this), "Video Status");
        }
        viewPager.setAdapter(viewPagerAdapter);
        // Tabs are created from the adapter's page titles, so the adapter must be set on the pager
        // first.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
        // This is a 3 dp indicator converted to pixels: at density 2.0 it is 6 px, and the cast
        // drops any fraction.
        tabLayout.setSelectedTabIndicatorHeight((int) (3 * getResources().getDisplayMetrics().density));
        // Unselected tabs use the pale green, and the selected tab uses white.
        tabLayout.setTabTextColors(Color.parseColor("#A0F1CD"), Color.parseColor("#ffffff"));
    }
}
