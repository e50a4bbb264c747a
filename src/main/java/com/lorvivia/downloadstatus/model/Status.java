/*
 * Value holder for one found status: its file, display title and path.
 */
package com.lorvivia.downloadstatus.model;

import java.io.File;

/**
 * One status file found on storage.
 */
public class Status {
    private final File file;
    private final String title;
    private final String path;

    public Status(File file, String title, String path) {
        this.file = file;
        this.title = title;
        this.path = path;
    }

    public File getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    /**
     * Decided by the title alone, case-sensitively: "a.mp4" is a video, "a.MP4" is not.
     */
    public boolean isVideo() {
        return title.endsWith(".mp4");
    }
}
