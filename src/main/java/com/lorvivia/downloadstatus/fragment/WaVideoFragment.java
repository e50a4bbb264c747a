/*
 * Lists video status files (.mp4) from the app's .Statuses folders and shows them in a
 * RecyclerView through StoryAdapter. On API 30 and above the files are read through a document
 * tree the user picks in the system folder picker. That tree URI is kept in the "whatsapp_pref"
 * preferences under "whatsapp" and is read back in onCreateView. Below API 30, two fixed folders
 * on external storage are listed directly once the write-storage permission is granted.
 * onCreateView, swipe refresh, the picker result and the permission result all end in
 * setUpRecyclerView, which calls getData to rebuild filesList and then swaps in a new adapter.
 */
package com.lorvivia.downloadstatus.fragment;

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
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.model.StoryModel;
import com.lorvivia.downloadstatus.utils.iUtils;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import androidx.documentfile.provider.DocumentFile;

import androidx.core.app.ActivityCompat;

public class WaVideoFragment extends Fragment {
    /**
     * Request code that links the picker started in grantAnd11permission to its branch in
     * onActivityResult.
     */
    public final int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 1011;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 123;
    /**
     * Replaced with a new list on every getData call; setUpRecyclerView reads it afterwards to
     * decide whether to show the no-results view.
     */
    public ArrayList<Object> filesList = new ArrayList<>();
    /**
     * Only set by the second constructor; the methods below call getActivity() instead of reading
     * this field.
     */
    public Activity activity;
    /**
     * Only assigned on the pre-API-30 path of getData, where it holds the combined, sorted folder
     * listing.
     */
    private File[] files;
    private RecyclerView recyclerView;
    private StoryAdapter recyclerViewAdapter;
    /**
     * Tree URI string loaded in onCreateView and replaced when the user picks a folder;
     * getFromSdcard parses it.
     */
    private String savedTreeUri;
    private SwipeRefreshLayout recyclerLayout;
    /**
     * Prompt view that opens the folder picker when tapped; getData hides it once the tree yields
     * any entry.
     */
    private TextView grantpermissionand11;
    private TextView noresultfound;


    public WaVideoFragment() {
    }

    public WaVideoFragment(Activity activity) {
        this.activity = activity;
    }

    /** The rationale dialog's "yes" (through DialogClickListener): asks for the permission. */
    public static void onPermissionDialogYes(WaVideoFragment fragment, DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
    }


    private ArrayList<Object> getData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (filesList != null) {
                this.filesList = new ArrayList<>();
            }
            try {

                // Android 11+: statuses are read through the document tree granted by the user
                DocumentFile[] file = getFromSdcard();

                // If getFromSdcard returned null, the length access here throws and the catch
                // below leaves filesList empty. Entries keep the order listFiles returns, because
                // this branch does no sorting.
                for (int z = 0; z < file.length; z++) {


                    Uri uri = file[z].getUri();
                    StoryModel storyModel = new StoryModel();


                    storyModel.setName("Download");
                    storyModel.setUri(uri);
                    storyModel.setPath(file[z].getUri().toString());

                    storyModel.setFilename(file[z].getUri().getLastPathSegment());
                    storyModel.setPack("com.whatsapp");
                    System.out.println("dhasjhdahsdhas " + file[z].getUri().toString());


                    // Only names ending in .mp4 are added; .nomedia entries, empty URIs, .jpg
                    // files and every other name fall through without being added.
                    if ((file[z].getUri().toString().contains(".nomedia"))) {
                    } else if ((file[z].getUri().toString()).equals("")) {
                    } else if (file[z].getUri().toString().endsWith(".jpg")) {

                    } else if (file[z].getUri().toString().endsWith(".mp4")) {

                       filesList.add(storyModel);
                    }
                    // Runs for every entry, including skipped ones, so the prompt disappears
                    // whenever the tree has at least one child.
                    grantpermissionand11.setVisibility(View.GONE);
                }


            } catch (Exception e) {


                e.printStackTrace();
            }

            return this.filesList;
        }


        if (filesList != null) {
            this.filesList = new ArrayList<>();
        }
        getActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "main");


        // The legacy statuses location; path2 is the same folder under Android/media, and both are
        // listed so either layout is found.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

        File f = new File(path);
        File f2 = new File(path2);

        // A missing or unreadable folder becomes a single File("") placeholder, which the
        // empty-path branch below skips. If neither folder exists, the combined array holds two
        // such placeholders and the result is an empty list.
        File[] files1 = f.listFiles() != null ? f.listFiles() : new File[]{new File("")};
        File[] files2 = f2.listFiles() != null ? f2.listFiles() : new File[]{new File("")};

        ArrayList<File> myList = new ArrayList<File>(Arrays.asList(files1));
        myList.addAll(Arrays.asList(files2));
        File[] combinedFiles = new File[myList.size()];
        // Arrays.setAll needs API 24, so below that level only the legacy folder's listing is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Arrays.setAll(combinedFiles, myList::get);
            files = combinedFiles;
        } else files = f.listFiles();

        try {
            // newest first
            Arrays.sort(files, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    // Larger lastModified sorts first, so the newest file comes first; equal times
                    // compare as 0 and keep no particular order.
                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }

            });
            for (int i = 0; i < files.length; i++) {
                File file = files[i];



                StoryModel storyModel = new StoryModel();
                storyModel.setName("Download");
                storyModel.setUri(Uri.fromFile(file));
                storyModel.setPath(files[i].getAbsolutePath());
                storyModel.setFilename(file.getName());
                storyModel.setPack("com.whatsapp");
                // Uses the same filter as the tree branch: only paths ending in .mp4 reach
                // filesList.
                if ((file.getName().equals(".nomedia"))) {
                } else if (file.getPath().equals("")) {
                } else if (file.getPath().endsWith(".jpg")) {

                } else if (file.getPath().endsWith(".mp4")) {

                   filesList.add(storyModel);
                }
                grantpermissionand11.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return filesList;
    }

    /**
     * Returns the children of the stored tree only if it is readable, writable, an existing
     * directory, and resolvable; otherwise null. savedTreeUri must already be loaded, because
     * onCreateView sets it.
     */
    private DocumentFile[] getFromSdcard() {

        // Every check below must pass, so a tree whose grant was revoked or whose folder was
        // removed yields null, and callers treat that as no folder chosen.
        DocumentFile file = DocumentFile.fromTreeUri(this.requireContext().getApplicationContext(), Uri.parse(this.savedTreeUri));
        DocumentFile documentFile = null;
        if (file != null && file.canRead() && file.canWrite() && file.exists() && file.isDirectory()) {
            documentFile = file;
        }
        return documentFile != null ? documentFile.listFiles() : null;
    }


    /**
     * hasStoragePermission is the value captured when the view was created, not a fresh check. The
     * prompt is shown first and getData hides it again if the tree has entries. Below API 30 no
     * tree is needed. When nothing is reloaded, the swipe's spinner is stopped at once.
     */
    private void doRefreshOnSwipe(boolean hasStoragePermission) {
        try {
            // Below API 30 the saved URI is not consulted. On API 30 and above, an empty
            // savedTreeUri stops the check here, before getFromSdcard would try to parse it.
            if (hasStoragePermission && (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !this.savedTreeUri.equals(""))) {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || getFromSdcard() != null) {
                    grantpermissionand11.setVisibility(View.VISIBLE);

                    // The spinner is turned on explicitly because the reload runs synchronously
                    // before the delayed callback turns it off.
                    this.recyclerLayout.setRefreshing(true);
                    this.setUpRecyclerView();
                    // A Handler without a Looper argument uses the calling thread's looper, which
                    // here is the main thread of the refresh listener. After 500 ms the spinner
                    // stops and a toast is shown.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            recyclerLayout.setRefreshing(false);

                            Toast.makeText(getActivity(), R.string.refre, Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                    return;
                }

            }
            // Reached when permission is missing or no readable tree exists, so the swipe spinner
            // does not keep spinning.
            this.recyclerLayout.setRefreshing(false);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Error in swipe refresh " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private void setUpRecyclerView() {
        // getData is evaluated as the constructor argument before the isEmpty check below, so the
        // no-results view reflects the list that was just built.
        recyclerViewAdapter = new StoryAdapter(getActivity(), getData());
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.notifyDataSetChanged();
        noresultfound.setVisibility(filesList.isEmpty() ? View.VISIBLE : View.GONE);
    }


    // Returns the URL-encoded relative path of the WhatsApp statuses folder on primary storage.
    public String getWhatsupFolder() {
        // Checks the newer Android/media location first; if it is not a directory, the legacy
        // relative path is returned. In both results %2F is the URL-encoded slash that document
        // IDs expect.
        File whatsAppFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses");

        if (whatsAppFolder.isDirectory()) {
            return "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        } else {
            return "WhatsApp%2FMedia%2F.Statuses";

        }

    }

    // this method run the intent which open the picker popup to granted permision to saf folder of whatsapp all the videos.

    @SuppressLint("WrongConstant")
    public void grantAnd11permission() {
        String uri;

        iUtils.isPackageInstalled(getActivity(), "com.whatsapp");


        // On API 29 and above, the primary volume's own tree intent supplies a root URI, which is
        // rewritten into a document URI that points the picker at the statuses folder.
        StorageManager sm = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);

        String desiredFolder = getWhatsupFolder();


        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            StorageVolume volume = sm.getPrimaryStorageVolume();
            intent = volume.createOpenDocumentTreeIntent();

            Uri initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            uri = initialUri.toString();

            // For a root URI ending in /root/<id>, this gives /document/<id>%3A<folder>, where %3A
            // is the encoded colon that separates the volume id from the relative path in a
            // document id.
            uri = uri.replace("/root/", "/document/") + "%3A" + desiredFolder;

        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            // Below API 29, only the encoded relative folder path is passed as the initial
            // location.
            uri = desiredFolder;
        }

        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(uri));            // this is help to open intent on paricular path that is in targeted

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);

        startActivityForResult(intent, REQUEST_ACTION_OPEN_DOCUMENT_TREE);


    }

    // this method runs when user selects the statuses folder in the picker popup

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any result for request 1239 rebuilds the list, whatever the resultCode; the picker
        // branch needs RESULT_OK.
        if (requestCode == 1239) {
            this.setUpRecyclerView();
        } else if (requestCode == REQUEST_ACTION_OPEN_DOCUMENT_TREE && resultCode == Activity.RESULT_OK) {
            Uri treeUri = data.getData();

            try {
                // Persists the read and write grants the picker was asked for, which getFromSdcard
                // needs across restarts. A failure is only logged, and the URI is still saved.
                this.requireContext().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Stored in the field for the current view and in the same preference key that
            // onCreateView reads, so later launches reuse the tree without asking again.
            this.savedTreeUri = treeUri.toString();
            SharedPreferences.Editor edit = getActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit();
            edit.putString("whatsapp", treeUri.toString());
            edit.apply();

            // The rebuild is posted 500 ms later on the main looper instead of running immediately
            // inside the result callback.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUpRecyclerView();
                }
            }, 500);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_status, container, false);
        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerLayout = v.findViewById(R.id.swipeRecyclerViewlayout);

        grantpermissionand11 = v.findViewById(R.id.grantpermissionand11);
        noresultfound = v.findViewById(R.id.noresultfound);

        // Must be read before getFromSdcard is called below. An empty value means no tree has been
        // chosen yet.
        savedTreeUri = getActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");


        grantpermissionand11.setOnClickListener(view -> grantAnd11permission());
        // This may show a dialog or start a permission request and return false; in that case
        // nothing is loaded here, and the list is built later by onRequestPermissionsResult.
        boolean hasStoragePermission = checkPermission();

        if (hasStoragePermission) {
            // Because of short-circuiting, getFromSdcard only runs when a URI was saved. Either
            // failure leaves the grant prompt visible and the list unloaded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && (savedTreeUri.equals("") || getFromSdcard() == null)) {
                grantpermissionand11.setVisibility(View.VISIBLE);
            } else {
                grantpermissionand11.setVisibility(View.GONE);
                setUpRecyclerView();
            }
        }


        // The lambda captures the value from this call, so a permission granted later does not
        // change what a swipe sees.
        recyclerLayout.setOnRefreshListener(() -> doRefreshOnSwipe(hasStoragePermission));


        return v;
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_STORAGE) {
            // An empty grantResults array counts as a denial, which leads to checkAgain and
            // another request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setUpRecyclerView();
            } else {
                checkAgain();
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkPermission() {
        // Returns true below API 23, where the permission is granted at install time, or when it
        // is already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            return true;
        }
        // The rationale dialog only asks again when "yes" is pressed; cancelling it leaves the
        // permission unrequested. Every path past the first check returns false.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder dialogUtils = new AlertDialog.Builder(this.getActivity());
            dialogUtils.setCancelable(true);
            dialogUtils.setTitle(R.string.pernecessory);
            dialogUtils.setMessage(R.string.write_neesory);
            dialogUtils.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(WaVideoFragment.this.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            });
            dialogUtils.create().show();
        } else {
            ActivityCompat.requestPermissions(this.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
        }
        return false;
    }


    public void checkAgain() {
        // Repeats checkPermission's request logic without checking the current grant first,
        // because it is only called after a denial.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder dialogUtils = new AlertDialog.Builder(this.getActivity());
            dialogUtils.setCancelable(true);
            dialogUtils.setTitle(R.string.pernecessory);
            dialogUtils.setMessage(R.string.write_neesory);
            dialogUtils.setPositiveButton(R.string.yes, (dialogInterface, which) ->
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE));
            dialogUtils.create().show();
            return;
        }
        ActivityCompat.requestPermissions(this.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
    }
}
