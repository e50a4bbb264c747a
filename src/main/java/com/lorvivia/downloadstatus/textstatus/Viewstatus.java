/*
 * Displays one text status passed in an intent extra.
 */
package com.lorvivia.downloadstatus.textstatus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivia.downloadstatus.databinding.ActivityViewstatusBinding;

/**
 * Shows one text status, handed over in the "textstatus_view" extra by Adapter_All_TextStatus.
 */
public class Viewstatus extends AppCompatActivity {

    public ActivityViewstatusBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewstatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives null, which TextView shows as empty text.
        binding.textstatus.setText(getIntent().getStringExtra("textstatus_view"));
    }
}
