package com.lorvivia.downloadstatus.status;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorvivia.downloadstatus.adapter.ViewPagerAdapter;
import com.lorvivia.downloadstatus.fragment.WaFragment;
import com.lorvivia.downloadstatus.fragment.WaVideoFragment;
import com.lorvivia.downloadstatus.fragment.Whatsapp_Saver_Image_Status;
import com.lorvivia.downloadstatus.fragment.Whatsapp_Saver_Video_Status;

/** Hosts the status tabs the way Home builds them (Home is joined elsewhere). */
public class TabsHost extends AppCompatActivity {
    public ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (Build.VERSION.SDK_INT <= 29) {
            adapter.addFragments(new Whatsapp_Saver_Image_Status(), "Image Status");
            adapter.addFragments(new Whatsapp_Saver_Video_Status(), "Video Status");
        } else {
            adapter.addFragments(new WaFragment(this), "Image Status");
            adapter.addFragments(new WaVideoFragment(this), "Video Status");
        }
        setContentView(pager);
        pager.setAdapter(adapter);
    }

    public View tab(int position) {
        Fragment fragment = adapter.getItem(position);
        return fragment.requireView();
    }
}
