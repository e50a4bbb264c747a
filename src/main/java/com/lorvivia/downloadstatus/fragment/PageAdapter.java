/*
 * Supplies the tab pages; the count given at construction decides how many tabs exist.
 */
package com.lorvivia.downloadstatus.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PageAdapter extends FragmentPagerAdapter {

    private final int totalTabs;

    public PageAdapter(FragmentManager fm, int tabs) {
        super(fm);
        this.totalTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position gets a fresh image-status fragment, whatever its index.
        return new Whatsapp_Saver_Image_Status();
    }

    @Override
    public int getCount() {
        return this.totalTabs;
    }

}
