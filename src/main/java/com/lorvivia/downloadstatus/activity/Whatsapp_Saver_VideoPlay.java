package com.lorvivia.downloadstatus.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lorvivia.downloadstatus.databinding.WhatsappSaverVideoplayBinding;

/**
 * Plays one status video. Extra "path" is a file path or a content URI string; "position" is the
 * item's index in the list it was opened from.
 */
public class Whatsapp_Saver_VideoPlay extends AppCompatActivity {
    private WhatsappSaverVideoplayBinding binding;
    private SimpleExoPlayer player;
    public String path;
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WhatsappSaverVideoplayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        path = getIntent().getStringExtra("path");
        position = getIntent().getIntExtra("position", 0);

        player = new SimpleExoPlayer.Builder(this).build();
        binding.exoPlayerView.setPlayer(player);
        // The spinner shows while the player buffers.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                binding.progressBar.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
            }
        });
        player.setMediaItem(MediaItem.fromUri(path));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
