/*
 * Shows an array of status texts as rows in a RecyclerView, each row with four actions: tapping
 * the text opens Viewstatus with it, and three icon buttons copy it, save it as a JPEG image, or
 * share it. The fragments in this package build the adapter from a fetched response, passing the
 * row texts and a second parallel array. Every action reads texts[position] for the position
 * captured when the row was bound, and the three buttons first give a 20 ms vibration. Saving
 * renders the row's text view to a bitmap, writes it under the public Downloads folder, then
 * registers the file with MediaStore.
 */
package com.lorvivia.downloadstatus.textstatus;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivia.downloadstatus.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Adapter_All_TextStatus extends RecyclerView.Adapter<Adapter_All_TextStatus.ProgrammingViewHolder> {
    /**
     * Used for system services, starting activities, toasts and the content resolver; the
     * fragments pass getContext().
     */
    private Context context;

    /**
     * Row texts; their length is the item count, and each row and its actions use the entry at
     * that row's position.
     */
    public String[] texts;
    public String[] items;
    public String[] altTexts;

    public Adapter_All_TextStatus(Context c, String[] texts,String[] altTexts) {
        context = c;
        this.texts = texts;
        this.altTexts = altTexts;
    }

    /**
     * Holds one row's views, looked up once per inflated row so that binding only sets text and
     * listeners.
     */
    public class ProgrammingViewHolder extends RecyclerView.ViewHolder {
        public TextView textstatus;
        public ImageView share, save, download;
        public LinearLayout layout;

        public ProgrammingViewHolder(View itemView) {
            super(itemView);

            download = itemView.findViewById(R.id.download);
            save = itemView.findViewById(R.id.save);
            share = itemView.findViewById(R.id.btn3);
            textstatus = itemView.findViewById(R.id.textstatus);
            layout = itemView.findViewById(R.id.abc);
        }
    }

    @Override
    public ProgrammingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself; passing
        // parent still lets the row's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.textstatus_adapterview, parent, false);

        return new ProgrammingViewHolder(itemView);
    }

    /**
     * Adds a MediaStore row that points at an already written file through its path in the DATA
     * column, with the current time as DATE_TAKEN and a JPEG MIME type, so gallery apps can list
     * the saved status. It only records the file and writes no image data.
     */
    public void addImageToGallery(final String filePath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATA, filePath);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    @Override
    public void onBindViewHolder(final ProgrammingViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.textstatus.setText(texts[position]);

        // Opens Viewstatus with the full text under the extra key textstatus_view.
        holder.textstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Viewstatus.class);
                intent.putExtra("textstatus_view", texts[position]);
                context.startActivity(intent);
            }
        });


        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short 20 ms buzz as tap feedback; API 26 and up use VibrationEffect, older
                // versions the millisecond overload.
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //deprecated in API 26
                    vibrator.vibrate(20);
                }
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is the text framed by blank lines and followed by the store link, so
                // pasting gives the status plus the link; the label copy text is not part of what
                // is pasted.
                ClipData clip = ClipData.newPlainText("copy text", "\n\n" + texts[position] + "\n\n Status Download App : \n https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus");
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Text Copy", Toast.LENGTH_SHORT).show();
            }
        });

        holder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //deprecated in API 26
                    vibrator.vibrate(20);
                }

                // Captures the text view as it is drawn, so the image has the view's on-screen
                // size, font and background.
                holder.textstatus.setDrawingCacheEnabled(true);
                Bitmap bitmap = holder.textstatus.getDrawingCache();

                File dir = null;
                File SaveFile = null;
                // Without mounted external storage, dir and SaveFile stay null, no stream opens,
                // and the tap ends with Status Not Saved.
                boolean isSDPresent = android.os.Environment.getExternalStorageState()
                        .equals(android.os.Environment.MEDIA_MOUNTED);
                if (isSDPresent) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "Status Download");

                    if (!dir.exists()) {
                        // Creates the folder and any missing parents; if that fails, opening the
                        // file below throws FileNotFoundException and nothing is saved.
                        dir.mkdirs();
                    }

                    // Files are named by row position, with a count added while the name is taken,
                    // so no earlier save is overwritten. For example, position 3 gives
                    // "Status Download/3.jpg", then "Status Download/3_1.jpg".
                    SaveFile = new File(dir.getAbsolutePath() + "/" + position + ".jpg");
                    for (int n = 1; SaveFile.exists(); n++) {
                        SaveFile = new File(dir.getAbsolutePath() + "/" + position + "_" + n + ".jpg");
                    }

                }

                FileOutputStream fos = null;
                try {
                    if (SaveFile != null) {
                        // A FileNotFoundException here, such as no folder or no write access,
                        // leaves fos null, which makes saved false below.
                        fos = new FileOutputStream(SaveFile);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // JPEG, as the file name, the MIME type and the toast say. Nothing is saved when
                // the file did not open or the bitmap was not written.
                boolean saved = fos != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                try {
                    if (fos != null) {
                        // Closed whether or not compress succeeded; a close failure is only logged
                        // and does not change saved.
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!saved) {
                    Toast.makeText(context, "Status Not Saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only after a file was written, so SaveFile is non-null here.
                addImageToGallery(SaveFile.getAbsolutePath());
                Toast.makeText(context, "Save Status In Gallery JPG Formate", Toast.LENGTH_SHORT).show();
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //deprecated in API 26
                    vibrator.vibrate(20);
                }
                // Sends the same framed text as the copy button, with a different app name before
                // the store link, through the system chooser titled share.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareSub = "Subject Here";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n\n" + texts[position] + "\n\n YourStatus App : \n https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus");
                context.startActivity(Intent.createChooser(sharingIntent, "share"));
            }
        });

    }


    @Override
    public int getItemCount() {
        // The row count comes from texts alone, matching the index used in onBindViewHolder.
        return texts.length;
    }
}
