// Stand-in for the system's documents provider (com.android.externalstorage.documents), which Robolectric lacks: serves the device's external storage folder.
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileNotFoundException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Answers the calls DocumentFile makes on a tree the folder picker granted (the document, its
 * children, opening one). Document ids are "primary:" + a path below the external storage folder.
 */
public class ExternalStorageProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_MIME_TYPE,
            Document.COLUMN_DISPLAY_NAME, Document.COLUMN_FLAGS, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE};

    /** Registers the provider and the device's primary storage volume, whose picker it serves. */
    public static void register() {
        Robolectric.setupContentProvider(ExternalStorageProvider.class, AUTHORITY);
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
    }

    /** The tree URI the folder picker returns when the user picks that folder. */
    public static Uri treeUri(File folder) {
        String path = folder.getAbsolutePath().substring(Environment.getExternalStorageDirectory().getAbsolutePath().length());
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + path.replaceFirst("^/", ""));
    }

    private static File file(String documentId) {
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
    }

    private static void addRow(MatrixCursor cursor, String documentId) {
        File f = file(documentId);
        // Each row carries a single flag. The system provider also marks documents it can write as
        // deletable and renamable, which this stub never reports.
        cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_MIME_TYPE, getMimeType(f))
                .add(Document.COLUMN_DISPLAY_NAME, f.getName())
                .add(Document.COLUMN_FLAGS, f.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE)
                .add(Document.COLUMN_LAST_MODIFIED, f.lastModified())
                .add(Document.COLUMN_SIZE, f.length());
    }

    private static String getMimeType(File f) {
        // Only .mp4 and .jpg get a real type here; any other file, such as a .png, is
        // application/octet-stream. The system provider looks the type up from any known
        // extension.
        return f.isDirectory() ? Document.MIME_TYPE_DIR : f.getName().endsWith(".mp4") ? "video/mp4" : f.getName().endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** A document URI gives that document's row; a ".../children" URI gives a row per child. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String documentId = DocumentsContract.getDocumentId(uri);
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        if (!uri.getPath().endsWith("/children")) {
            if (file(documentId).exists()) addRow(cursor, documentId);
            return cursor;
        }
        String[] names = file(documentId).list();
        for (String name : names != null ? names : new String[0]) {
            addRow(cursor, documentId + "/" + name);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return getMimeType(file(DocumentsContract.getDocumentId(uri)));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
