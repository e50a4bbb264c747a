/*
 * Lists the status images of the com.whatsapp.w4b package and shows them in a RecyclerView through
 * StoryAdapter, one StoryModel per .jpg entry. From Android 11 it reads a document tree the user
 * picks in the system folder picker, started by grantAnd11permission; the tree URI is saved in the
 * "whatsapp_prefb" preferences under "whatsappb". Below Android 11 it lists two fixed status
 * folders on external storage directly, newest first. onCreateView restores savedTreeUri, checks
 * the write permission and either shows the grant view or builds the list. onActivityResult, a
 * permission grant and a swipe each rebuild the list through setUpRecyclerView, which calls
 * getData.
 */
package com.lorvivia.downloadstatus.bussineswhatsapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.fragment.StoryAdapter;
import com.lorvivia.downloadstatus.model.StoryModel;
import com.lorvivia.downloadstatus.utils.iUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment for one tab's image list; savedTreeUri and the views must be set in onCreateView before
 * any list is built.
 */
public class WabImageFragment extends Fragment {


    /**
     * Request code for the tree picker; onActivityResult reacts to it only together with
     * RESULT_OK.
     */
    public final int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 1011;
    private StoryAdapter recyclerViewAdapter;
    private RecyclerView recyclerView;
    /**
     * Every requestPermissions call passes this value, because onRequestPermissionsResult only
     * reacts to this code.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 123;
    /**
     * Replaced by a new list on each getData call, and that list is handed to a fresh
     * StoryAdapter.
     */
    public ArrayList<Object> filesList = new ArrayList();
    /**
     * Holds the File entries of the current pass below Android 11, sorted in place before models
     * are built.
     */
    private File[] files;
    public Activity activity;
    private SwipeRefreshLayout recyclerLayout;
    /**
     * Clicking it opens the folder picker; it is shown while no usable tree is stored.
     */
    private TextView grantpermissionand11;
    /**
     * String form of the picked tree URI, "" when none was picked; getFromSdcard parses it on
     * every call.
     */
    private String savedTreeUri;


    /**
     * Asks again after a denial; the rationale dialog's Yes goes through onCheckAgainConfirmed,
     * which asks through the fragment so the answer comes back to onRequestPermissionsResult here.
     */
    public void checkAgain() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder dialogBuilder =
                    new AlertDialog.Builder(getActivity());
            dialogBuilder.setCancelable(true);
            dialogBuilder.setTitle(R.string.pernecessory);
            dialogBuilder.setMessage(R.string.write_neesory);
            dialogBuilder.setPositiveButton(R.string.yes, (dialog, which) -> onCheckAgainConfirmed(dialog, which));
            dialogBuilder.create().show();
        } else {
            // After "don't ask again" the system denies this at once; the answer goes to the
            // activity, as onRequestPermissionsResult would ask again without end.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
        }
    }
    /**
     * Returns true only when the permission is already held; otherwise it starts a request,
     * directly or after the dialog, and returns false, so onCreateView builds nothing and a later
     * grant builds the list.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkPermission() {
        // Below 23 the permission is granted at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setCancelable(true);
            dialogBuilder.setTitle(R.string.pernecessory);
            dialogBuilder.setMessage(R.string.write_neesory);
            dialogBuilder.setPositiveButton(R.string.yes, (dialog, which) -> onCheckPermissionConfirmed(dialog, which));
            dialogBuilder.create().show();
            return false;
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
        }
        return false;
    }

    /** The framework recreates the fragment through this one on rotation or process restore. */
    public WabImageFragment() {
    }

    /**
     * The activity is kept in the public field; grantAnd11permission uses getActivity(), which a
     * recreated fragment has too.
     */
    public WabImageFragment(Activity activity) {
        this.activity = activity;
    }


    /**
     * Builds the models for .jpg entries only: for example "a.jpg" is kept while "b.png" and
     * "c.mp4" are dropped. Any exception is logged and the models gathered so far are returned.
     */
    private ArrayList<Object> getData() {

        // The tree branch keeps the order listFiles returns; only the File branch below sorts by
        // date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // filesList starts non-null, so each pass begins with an empty list and earlier
            // results are not kept.
            if (filesList != null) {
                filesList = new ArrayList<>();
            }
            try {
                DocumentFile[] files = getFromSdcard();

                // Only the tree's direct children are listed; subfolders are not walked.
                for (int j = 0; j < files.length; j++) {
                    Uri uri = files[j].getUri();
                    StoryModel model = new StoryModel();
                    model.setName("Download");
                    model.setUri(uri);
                    model.setPath(files[j].getUri().toString());
                    model.setFilename(files[j].getName());
                    model.setPack("com.whatsapp.w4b");
                    System.out.println("dhasjhdahsdhas "+files[j].getUri().toString());
                    // The test runs on the whole URI string, whose end is the encoded document
                    // name, so a name ending in ".jpg" still leaves the URI ending in ".jpg".
                    if (files[j].getUri().toString().contains(".nomedia") || files[j].getUri().toString().equals("")||files[j].getUri().toString().endsWith(".mp4")) {
                    } else {
                        if (files[j].getUri().toString().endsWith(".jpg"))
                            filesList.add(model);
                    }
                    grantpermissionand11.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            if (filesList != null) {
                filesList = new ArrayList<>();
            }


            SharedPreferences sharedPreferences =
                    getActivity().getSharedPreferences("whatsapp_prefb", Context.MODE_PRIVATE);
            String value =
                    sharedPreferences.getString("whatsappb", "main");

            // The first path sits under the storage root, the second under
            // Android/media/com.whatsapp.w4b; both are listed and merged.
            String WhatsAppStatusesLocation =
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/" + ".Statuses";
            String WhatsAppStatusesLocation11 =
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b" + "/WhatsApp Business/Media/" + ".Statuses";
            File list = new File(WhatsAppStatusesLocation);
            File file = new File(WhatsAppStatusesLocation11);
            // A missing or unreadable folder gives null from listFiles, and a File("") is added in
            // its place. With only the second folder present and holding 3 files, mainFiles has 4
            // entries, one of them that File("").
            List mainFiles = new ArrayList<>(Arrays.asList(list.listFiles() != null ? list.listFiles() : new File[]{new File("")}));
            mainFiles.addAll(Arrays.asList(file.listFiles() != null ? file.listFiles() : new File[]{new File("")}));
            // this will make a new list of
            // files and it's size will be based
            // on list.length & file.length(existing main list)
            File[] allFiles = new File[mainFiles.size()];

            // Arrays.setAll needs API 24, so from Android 7 the merged array is used; below it
            // only the first folder is listed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // this will take all the data from mainFiles list
                // and put it on allFiles
                Arrays.setAll(allFiles, (i) -> (File) mainFiles.get(i));
                files = allFiles;

            } else {
                files = list.listFiles();
            }

            try {
                // newest first
                Arrays.sort(files, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        // A larger timestamp returns -1: a file modified at 2000 sorts before one
                        // at 1000. The File("") entry has lastModified 0 and so sorts last.
                        if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                            return -1;
                        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

                for (int i = 0; i < files.length; i++) {
                    File file1 = files[i];


                    StoryModel model = new StoryModel();
                    model.setName("Download");
                    model.setUri(Uri.fromFile(file1));
                    model.setPath(files[i].getAbsolutePath());
                    model.setFilename(file1.getName());
                    model.setPack("com.whatsapp.w4b");
                    // The File("") entries have an empty path and are dropped here, together with
                    // ".nomedia" and ".mp4".
                    if (file1.getName().equals(".nomedia") || file1.getPath().equals("")||file1.getPath().endsWith(".mp4")) {
                    } else {
                        if (file1.getPath().endsWith(".jpg"))
                            filesList.add(model);
                    }
                    grantpermissionand11.setVisibility(View.GONE);
                }




            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // Hides the grant view even when the loop never ran, as with an empty folder or an
        // exception before it.
        grantpermissionand11.setVisibility(View.GONE);

        return filesList;
    }
    /**
     * Returns the tree's children only when the stored URI resolves to an existing directory that
     * is both readable and writable; otherwise null. Callers treat null as "no usable tree" and
     * show the grant view.
     */
    private DocumentFile[] getFromSdcard() {
        DocumentFile file = DocumentFile.fromTreeUri(requireContext().getApplicationContext(), Uri.parse(savedTreeUri));

        if (file != null && file.canRead() && file.isDirectory() && file.exists() && file.canWrite()) {
            return file.listFiles();
        } else {
            return null;
        }
    }

    /**
     * Asks through the fragment, not the activity, so the result reaches this fragment's
     * onRequestPermissionsResult.
     */
    private void onCheckAgainConfirmed(DialogInterface dialog, int which) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
    }

    /**
     * Same request as onCheckAgainConfirmed, reached from the dialog in checkPermission.
     */
    private void onCheckPermissionConfirmed(DialogInterface dialog, int which) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
    }

    /**
     * Refresh only runs when permission is held and a stored tree is still reachable; otherwise
     * the swipe does nothing.
     */
    private void onRefreshRequested(boolean value) {
        try {
            if( value && !savedTreeUri.equals("") ) {
                if(getFromSdcard() != null ){
                    // The grant view is shown first; getData hides it again once the listing has
                    // run.
                    grantpermissionand11.setVisibility(View.VISIBLE);
                    recyclerLayout.setRefreshing(true);
                    setUpRecyclerView();
                    // The list is built on the main thread before this is posted; the spinner is
                    // then cleared after 500 ms and a toast is shown.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            recyclerLayout.setRefreshing(false);
                            Toast.makeText(getActivity(), R.string.refre, Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                }
            }
        } catch (Exception e) {
            // Any exception while refreshing is shown as a toast with its message instead of being
            // thrown.
            Toast.makeText(getActivity(), "Error in swipe refresh "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Makes a new adapter from a fresh getData result on every call; recyclerView must already be
     * set by onCreateView.
     */
    private void setUpRecyclerView() {
        recyclerViewAdapter = new StoryAdapter(getActivity(), getData());
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.notifyDataSetChanged();
    }
    /**
     * Returns a folder path percent-encoded for a document ID (%2F is "/"). When the newer folder
     * exists, the result is "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp
     * Business%2FMedia%2F.Statuses"; otherwise it is the path under the storage root.
     */
    public String getWhatsupFolder() {
        String folder = "";
        if (new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business" + File.separator + "Media" + File.separator + ".Statuses").isDirectory()) {
            folder = "Android%2Fmedia%2Fcom.whatsapp.w4b%2F" + "WhatsApp Business%2FMedia%2F.Statuses";
        } else {
            folder = "WhatsApp Business%2FMedia%2F.Statuses";
        }
        return folder;
    }

    @SuppressLint({"WrongConstant"})
    public void grantAnd11permission() {
        boolean isPackageInstalled = iUtils.isPackageInstalled(getActivity(), "com.whatsapp");
        StorageManager storageManager = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
        String initialUri = getWhatsupFolder();
        Intent intent;
        // From Android 10 the volume's own tree intent carries a root URI. Swapping "/root/" for
        // "/document/" and appending "%3A" (an encoded ":") and the folder turns ".../root/X" into
        // ".../document/X%3A<folder>", the document the picker opens at.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            String uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
            initialUri = uri.replace("/root/", "/document/") + "%3A" + initialUri;
        } else {
            // Below Android 10 initialUri stays the bare relative path with no scheme.
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(initialUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // The persistable flag lets onActivityResult keep access to the tree after the app
        // restarts.
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The picked tree comes back to onActivityResult under REQUEST_ACTION_OPEN_DOCUMENT_TREE.
        startActivityForResult(intent, REQUEST_ACTION_OPEN_DOCUMENT_TREE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1239 just rebuilds the list, whatever the result code.
        if (requestCode == 1239) {
            setUpRecyclerView();
        } else if (requestCode == REQUEST_ACTION_OPEN_DOCUMENT_TREE && resultCode == Activity.RESULT_OK) {
            Uri treeUri = data.getData();
            try {
                // Read and write access are persisted, as getFromSdcard needs both. A failure is
                // logged, and the URI is still saved.
                requireContext().getContentResolver().takePersistableUriPermission(treeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The field serves the current view; the preference lets the next onCreateView restore
            // the same tree.
            savedTreeUri = treeUri.toString();
            SharedPreferences.Editor edit = getActivity().getSharedPreferences("whatsapp_prefb", Context.MODE_PRIVATE).edit();
            edit.putString("whatsappb", treeUri.toString());
            edit.apply();
            // The rebuild runs on the main looper 500 ms later rather than inside the result
            // callback.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    setUpRecyclerView();
                }
            }, 500);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_STORAGE) {
            // An empty result array, as from a cancelled request (the system cancels one made while
            // another tab's is open), is left alone; a denial asks again.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                checkAgain();
            } else if (grantResults.length > 0) {
                // On a grant the list is built right away.
                setUpRecyclerView();
            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up before any list is built, as getData and onRefreshRequested use
        // them.
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerLayout = view.findViewById(R.id.swipeRecyclerViewlayout);
        grantpermissionand11 = view.findViewById(R.id.grantpermissionand11);
        SharedPreferences sharedPreferences =
                getActivity().getSharedPreferences("whatsapp_prefb", Context.MODE_PRIVATE);
        // The "" default means no tree has been picked yet.
        savedTreeUri =
                sharedPreferences.getString("whatsappb", "");
        grantpermissionand11.setOnClickListener(v -> grantAnd11permission());

        // When this returns false, a request may already be pending and nothing is loaded here;
        // the grant view keeps its layout visibility.
        boolean checkPermission = checkPermission();
        if (checkPermission) {
            // Short-circuit: getFromSdcard is only called once a URI string is stored.
            if( savedTreeUri.equals("") || getFromSdcard() == null){
                grantpermissionand11.setVisibility(View.VISIBLE);
            } else {
                grantpermissionand11.setVisibility(View.GONE);
                setUpRecyclerView();
            }

        }
        // The permission is checked again on each swipe, so a grant given later enables refresh.
        recyclerLayout.setOnRefreshListener(() -> onRefreshRequested(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
        return view;
    }

}
