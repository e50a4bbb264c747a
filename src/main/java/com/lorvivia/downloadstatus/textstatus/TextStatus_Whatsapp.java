/*
 * Puts five text-status fragments into a tabbed pager. Each addFragments call pairs a fragment
 * with its tab title, the pager takes the filled adapter, and the tab strip reads its titles back
 * from it.
 */
package com.lorvivia.downloadstatus.textstatus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivia.downloadstatus.adapter.ViewPagerAdapter;
import com.lorvivia.downloadstatus.databinding.ActivityTextstatusWhatsappBinding;

/**
 * Hosts the five text-status categories as swipeable tabs (started from Home's drawer).
 */
public class TextStatus_Whatsapp extends AppCompatActivity {

    public ActivityTextstatusWhatsappBinding binding;
    public ViewPagerAdapter viewPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTextstatusWhatsappBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Uses the activity's own fragment manager to hold the five tab fragments.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Tabs appear in the order the fragments are added.
        viewPagerAdapter.addFragments(new Attitude_Status(), "Attitude Status");
        viewPagerAdapter.addFragments(new Friendship_Status(), "FriendShip Status");
        viewPagerAdapter.addFragments(new Love_Status(), "Love Status");
        viewPagerAdapter.addFragments(new Cool_Status(), "Cool Status");
        viewPagerAdapter.addFragments(new Quotes_Status(), "Quotes Status");

        // setupWithViewPager follows setAdapter, so the tabs are created from the adapter's five
        // titles. Renaming a tab means changing its addFragments string.
        binding.htabViewpager.setAdapter(viewPagerAdapter);
        binding.htabTabs.setupWithViewPager(binding.htabViewpager);
    }
}
