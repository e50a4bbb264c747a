/*
 * Binds a list of StoryModel rows (held as Object) to status items, loading each thumbnail with
 * Glide and wiring save, share and open taps. Saving on API 30 and up goes through
 * FilePathUtility.moveFile followed by a media scan. Below API 30 the file is copied through
 * FileChannel into a fixed Download folder, and a notification is posted that opens the copy
 * through FileProvider. Opening sends an ".mp4" row to the video player; any other row goes to the
 * image pager with the path of every row. filesList is read by every bind and click, so each
 * element must be a StoryModel or the casts throw ClassCastException.
 */
package com.lorvivia.downloadstatus.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_ImageViewpager_11;
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_VideoPlay;
import com.lorvivia.downloadstatus.model.StoryModel;
import com.lorvivia.downloadstatus.utils.FilePathUtility;
import com.lorvivia.downloadstatus.utils.iUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Random;

public class StoryAdapter extends RecyclerView.Adapter {
    /**
     * Serves as the channel ID in two places: makeNotificationChannel registers it on API 26 and
     * up, and the builder posts to it.
     */
    private static final String CHANNEL_NAME = "yourstatus";
    public Activity activity;
    /**
     * Every access casts the element to StoryModel, and the list index is the adapter position.
     */
    public ArrayList<Object> filesList;
    /**
     * Rebuilt on each image open so that pager index i is the path of adapter row i.
     */
    public String[] imagePaths;


    private static void showNotification(Context context, File videoFile, String extension) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            makeNotificationChannel(context);
        }
        // getUriForFile throws IllegalArgumentException when no provider with this authority
        // covers the file's path.
        Uri copyUrl = FileProvider.getUriForFile(context, "com.lorvivia.downloadstatus.provider", new File(videoFile.getAbsolutePath()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(copyUrl, extension.equals(".mp4") ? "video/*" : "image/*");
        // Lets the viewer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_NAME);
        // This path only appears in the notification text; the copy destination is the literal
        // passed in onSaveClick.
        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                + File.separator + "Status Download";
        builder.setSmallIcon(R.drawable.save);
        builder.setContentTitle(videoFile.getName());
        builder.setContentText("File Saved to" + folderPath);
        builder.setAutoCancel(true);
        // The notify call below uses a random ID, so a new save normally adds a notification
        // rather than replacing the previous one.
        builder.setContentIntent(pendingIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(new Random().nextInt(), builder.build());
    }


    /**
     * Caches the thumbnail, save and share views of one item_status row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView savedImage;
        public ImageView downloadID;
        public ImageView share;

        public ViewHolder(View view) {
            super(view);
            savedImage = (ImageView) view.findViewById(R.id.ivThumbnail);
            downloadID = (ImageView) view.findViewById(R.id.save);
            share = (ImageView) view.findViewById(R.id.share);
        }
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are what the adapter reads.
     */
    public StoryAdapter(Activity activity, ArrayList<Object> arrayList) {
        this.activity = activity;
        this.filesList = arrayList;
    }

    /**
     * Vibrates, then saves. From API 30 the helper moves the file; below that the file is copied
     * into a fixed Download folder. Errors are only logged; the "Saved" toast appears only after a
     * successful save (the copy below API 30 shows its own).
     */
    private void onSaveClick(StoryModel storyModel, View view) {

        // Gives a 20 ms buzz; below API 26 the older long-duration overload is used instead.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(20L);
        }

        // Android 11 and later: save through the scoped storage helper
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            iUtils.checkFolder();
            // The path goes through Uri and back to a string unchanged, then is passed to moveFile
            // as the source.
            Uri sourceUri = Uri.parse(storyModel.getPath());
            try {
                // A false result or an exception returns early, so neither the scan nor the toast
                // runs.
                if (!FilePathUtility.moveFile(activity, sourceUri.toString())) return;
            } catch (Exception e){
                e.printStackTrace();
                return;
            }
            // The scan is given only the file name, not a full path.
            iUtils.scanFile(activity, storyModel.getFilename());
        } else {
            // The copy shows its own toast and notification, so this returns before the toast
            // below.
            copyFileOrDirectory(storyModel.getPath(), "/storage/emulated/0/Download/Status Download/");
            return;
        }

        Toast.makeText(activity, "Saved...", Toast.LENGTH_SHORT).show();
    }

    /**
     * The choice between video and image depends only on whether the URI string ends with ".mp4".
     * The launched row is re-read from filesList at the position captured at bind time.
     */
    private void openStatusAt(StoryModel storyModel, int position, View view) {
        if (storyModel.getUri().toString().endsWith(".mp4")) {
            StoryModel selectedModel = (StoryModel) filesList.get(position);
            Intent intent = new Intent(activity, Whatsapp_Saver_VideoPlay.class);
            intent.putExtra("path", selectedModel.getUri().toString());
            intent.putExtra("position", position);
            activity.startActivity(intent);
            return;
        }
        StoryModel selectedModel = (StoryModel) filesList.get(position);
        // Video rows are included as well, so indexes stay aligned with adapter positions.
        imagePaths = new String[filesList.size()];
        for (int i = 0; i < filesList.size(); i++) {
            imagePaths[i] = ((StoryModel) filesList.get(i)).getPath();
        }
        Intent intent = new Intent(activity, Whatsapp_Saver_ImageViewpager_11.class);
        intent.putExtra("url", imagePaths);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    /**
     * On API 26 and up, creating a channel whose ID already exists does not add a second channel,
     * so calling this before every notification is harmless.
     */
    private static void makeNotificationChannel(Context context) {
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_NAME, "Saved", NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setShowBadge(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);
    }

    /**
     * Creates the missing parent folders and an empty destination first. FileOutputStream then
     * truncates the destination, and the whole source is transferred starting at offset 0. The
     * toast runs after the transfer, on the calling thread. The finally blocks close the input
     * channel, then the output channel, even when the transfer throws.
     */
    public void copyFile(File source, File destination) throws IOException {
        FileChannel fileChannel = null;
        if (!destination.getParentFile().exists()) {
            destination.getParentFile().mkdirs();
        }
        if (!destination.exists()) {
            destination.createNewFile();
        }
        try {
            FileChannel newChannel = new FileInputStream(source).getChannel();
            try {
                fileChannel = new FileOutputStream(destination).getChannel();
                fileChannel.transferFrom(newChannel, 0, newChannel.size());
                Toast.makeText(activity, "Saved....", Toast.LENGTH_SHORT).show();
            } finally {
                newChannel.close();
            }
        } finally {
            if (fileChannel != null) {
                fileChannel.close();
            }
        }
    }

    /**
     * Works recursively: a directory maps to a subfolder of targetDir with the same name, and a
     * file is copied and then announced with a notification. Each call catches and logs its own
     * exceptions, so a failing child does not stop its siblings from being copied.
     */
    public void copyFileOrDirectory(String sourcePath, String targetDir) {
        try {
            File file = new File(sourcePath);

            File target = new File(targetDir, file.getName());

            if (file.isDirectory()) {

                // If list() returns null, the resulting NullPointerException is caught below and
                // nothing in this directory is copied.
                for (String child : file.list()) {
                    copyFileOrDirectory(new File(file, child).getPath(), target.getPath());
                }
            } else {
                String absolutePath = target.getAbsolutePath();
                // The extension keeps its dot, so ".../x.mp4" gives ".mp4". A path with no "."
                // makes lastIndexOf return -1, so substring throws before the copy starts.
                String extension = absolutePath.substring(absolutePath.lastIndexOf("."));

                copyFile(file, target);

                // Posts one notification per copied file; directories get none.
                showNotification(activity, target, extension);
            }
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    public int getItemCount() {
        return this.filesList.size();
    }

    /**
     * The click listeners capture position at bind time. The lint check against keeping the
     * position is suppressed for that reason.
     */
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Captured as final so the listeners act on this row's model.
        final StoryModel files = (StoryModel) filesList.get(position);
        Uri.parse(files.getUri().toString());

        // Glide.with(activity) ties the load to the activity's lifecycle.
        RequestManager requestManager = Glide.with(this.activity);
        Uri uri1 = files.getUri();
        requestManager.asBitmap().load(uri1).into(viewHolder.savedImage);
        // The save tap hands the captured model to onSaveClick.
        viewHolder.downloadID.setOnClickListener(view -> onSaveClick(files, view));


        viewHolder.share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) StoryAdapter.this.activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(20L);
                }
                // The model's URI is the shared stream (a file:// URI for rows listed from files); ".mp4" rows go as video, the rest as image.
                boolean video = files.getUri().toString().endsWith(".mp4");
                // The share intent below offers the app link as text alongside the file stream.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(video ? "video/mp4" : "image/jpg");
                intent.putExtra(Intent.EXTRA_TEXT, "Download Now: " + "https://app-link.example/share");
                intent.putExtra(Intent.EXTRA_STREAM, files.getUri());
                StoryAdapter.this.activity.startActivity(Intent.createChooser(intent, video ? "Share video" : "Share image"));
            }
        });

        // The click uses the bind-time position.
        viewHolder.itemView.setOnClickListener(view -> openStatusAt(files, position, view));
    }

    /**
     * RecyclerView calls this raw-typed overload; the cast succeeds because onCreateViewHolder
     * only returns StoryAdapter.ViewHolder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint( "RecyclerView" ) int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    /**
     * The parent is passed for layout params, but attachToRoot is false because RecyclerView
     * attaches the view itself.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status, parent, false));
    }


}
