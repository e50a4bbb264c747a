package com.lorvivia.downloadstatus.fragment;

import android.os.Environment;

import java.io.File;

/**
 * The business app's status folders, read directly up to API 29.
 */
public class Common_BWA {
    public static final File STATUS_DIRECTORY = new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/.Statuses");
    public static final File STATUS_DIRECTORY_NEW = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
}
