/*
 * Activity that shows six image-status categories as tabs. Each category is a fragment added to a
 * ViewPagerAdapter together with a title. The ViewPager displays that adapter, and the TabLayout
 * builds its tabs from the pager. It also styles the action bar flat and teal with a white back
 * arrow, and finishes itself when that arrow is pressed.
 */
package com.lorvivia.downloadstatus.imagestatus;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.adapter.ViewPagerAdapter;

import java.text.SimpleDateFormat;

public class ImageStatus_Whatsapp extends AppCompatActivity {

    private final long ONE_DAY = 86400000;// 1 day in millisecond
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    final private String TAG = "Contact_Us";
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ViewPagerAdapter viewPagerAdapter;

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain views with the ids htab_tabs and htab_viewpager; the code below
        // calls methods on both.
        setContentView(R.layout.activity_textstatus_whatsapp);

        // Assumes the theme supplies an action bar; setElevation(0) removes its shadow.
        getSupportActionBar().setElevation(0);
        // An ARGB literal whose alpha byte is 0xFF, so the bar colour is fully opaque.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFF018786));
        Drawable drawable;
        drawable = getResources().getDrawable(R.drawable.backbutton);
        // SRC_ATOP paints white only where the arrow drawable has pixels, so its shape is kept.
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        this.tabLayout = findViewById(R.id.htab_tabs);
        this.viewPager = findViewById(R.id.htab_viewpager);


        try {
            // Color.parseColor throws IllegalArgumentException on a malformed string. The catch
            // keeps a styling error from stopping onCreate.
            this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
            // Three density-independent pixels converted to device pixels: density 2.0 gives 6,
            // and density 2.625 gives 7.875, which the cast truncates to 7.
            this.tabLayout.setSelectedTabIndicatorHeight((int) (3 * getResources().getDisplayMetrics().density));
            // The first colour is for unselected tab text and the second for the selected tab.
            this.tabLayout.setTabTextColors(Color.parseColor("#A0F1CD"), Color.parseColor("#ffffff"));
        } catch (Exception e) {
        }


        this.viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Six fragments are added in a fixed sequence; the pager shows them in the order the
        // adapter holds them.
        this.viewPagerAdapter.addFragments(new Image_Attitude_Status(), "Attitude Status");
        this.viewPagerAdapter.addFragments(new Image_Friendshp_Status(), "FriendShip Status");
        this.viewPagerAdapter.addFragments(new Image_Love_Status(), "Love Status");
        this.viewPagerAdapter.addFragments(new Image_Royal_Status(), "Royal Status");
        this.viewPagerAdapter.addFragments(new Image_Quotes_Status(), "Quotes Status");
        this.viewPagerAdapter.addFragments(new Image_Cool_Status(), "Cool Status");


        this.viewPager.setAdapter(this.viewPagerAdapter);
        // Must come after setAdapter: the TabLayout creates one tab per page from the adapter's
        // titles and keeps in step as pages are swiped.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow in the action bar. Finishing returns to the previous
        // screen, and returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Any other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
