/*
 * Shows a static contact screen from its layout. Nothing is read or wired.
 */
package com.lorvivia.downloadstatus.contactus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivia.downloadstatus.databinding.ActivityContactUsBinding;

/**
 * Shows the app's contact text (string contact_us_text, set in activity_contact_us).
 */
public class Contact_Us extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding isn't kept, because no view is used after inflating.
        setContentView(ActivityContactUsBinding.inflate(getLayoutInflater()).getRoot());
    }
}
