package com.lorvivia.downloadstatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.databinding.ActivityDirectmessageBinding;

/**
 * Opens a chat with the entered number in the messaging app, with the entered message, the way
 * Home's "Connect With WhatsApp" dialog does: a text share aimed at the app, with the chat's "jid".
 */
public class directmessage extends AppCompatActivity {

    private ActivityDirectmessageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDirectmessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.sendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    // Only digits count: "+91" and "98 765-43210" give the jid 919876543210@s.whatsapp.net.
    private void sendMessage() {
        String number = binding.numberEntry.getText().toString().replaceAll("\\D", "");
        if (number.isEmpty()) {
            Toast.makeText(this, R.string.directmessage_enter_number, Toast.LENGTH_SHORT).show();
            return;
        }
        String isdCode = binding.isdCode.getText().toString().replaceAll("\\D", "");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, binding.messagetext.getText().toString());
        intent.putExtra("jid", isdCode + number + "@s.whatsapp.net");
        intent.setPackage("com.whatsapp");
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp Not Installed", Toast.LENGTH_SHORT).show();
        }
    }
}
