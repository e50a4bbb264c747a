package com.lorvivia.downloadstatus.model;

import android.net.Uri;

/**
 * One status as the document-tree fragments list it: its URI, the path or URI string the viewers
 * get, and its file name.
 */
public class StoryModel {
    private String name;
    private Uri uri;
    private String path;
    private String filename;
    private String pack;

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }
}
