/*
 * Lists status videos (.mp4 only) in a RecyclerView through StoryAdapter, reading either a
 * document tree the user picked with the storage access framework (Android R and later) or two
 * status folders on external storage (earlier versions). onCreateView loads the saved tree URI
 * from the "whatsapp_prefb" preferences and checks the storage permission, then either shows the
 * grant text or calls setUpRecyclerView, which rebuilds the adapter from getData. Tapping the
 * grant text opens the folder picker, and onActivityResult stores the chosen tree URI and reloads.
 * Swipe refresh, a granted permission result and the picker result all reload through
 * setUpRecyclerView.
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
import android.os.storage.StorageVolume;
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

public class WabVideoFragment extends Fragment {
    /**
     * Request code for the folder picker started in grantAnd11permission; onActivityResult saves a
     * tree only for results under this code.
     */
    public final int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 1011;
    /**
     * Used for every storage permission request here; onRequestPermissionsResult handles only this
     * code.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 123;

    /**
     * Replaced with a fresh list at the start of each getData run, then handed to a new
     * StoryAdapter.
     */
    public ArrayList<Object> filesList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SwipeRefreshLayout recyclerLayout;
    private TextView grantPermissionAnd11;

    private StoryAdapter recyclerViewAdapter;
    /**
     * String form of the picked document tree URI, empty when none was saved. getFromSdcard parses
     * it on every call, so it has to be set before that method runs, as onCreateView does.
     */
    private String savedTreeUri;

    public Activity activity;

    /**
     * Returns true below Android M, where the permission is granted at install, and true when
     * WRITE_EXTERNAL_STORAGE is already held. Otherwise it starts a request, through a rationale
     * dialog if the system asks for one or else directly, and returns false. The answer arrives
     * later in onRequestPermissionsResult, which loads the list on a grant.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            if (!(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());

                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle(R.string.pernecessory);
                    alertBuilder.setMessage(R.string.write_neesory);
                    alertBuilder.setPositiveButton(R.string.yes, this::onCheckPermissionConfirm);

                    alertBuilder.create().show();
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Lists the children of the saved tree, or returns null when the tree can't be resolved or
     * isn't an existing directory that is both readable and writable. Callers take null as the
     * sign that a new folder must be picked.
     */
    private DocumentFile[] getFromSdcard() {
        DocumentFile file = DocumentFile.fromTreeUri(requireContext().getApplicationContext(), Uri.parse(savedTreeUri));
        if (file != null && file.canRead() && file.canWrite() && file.isDirectory() && file.exists()) {
            return file.listFiles();
        }
        return null;
    }

    /**
     * Builds the adapter's list, keeping only entries whose path ends in .mp4 and skipping
     * .nomedia. From Android R it walks the picked tree; before R it reads the status folders
     * directly by path.
     */
    private ArrayList<Object> getData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (filesList != null) {
                filesList = new ArrayList<>();
            }
            try {
                // A null listing makes treeFiles.length throw, and the catch then leaves filesList
                // empty.
                DocumentFile[] treeFiles = getFromSdcard();
                for (int i = 0; i < treeFiles.length; i++) {
                    DocumentFile file = treeFiles[i];
                    Uri uri = file.getUri();
                    // A model is built for every child, but only those whose URI path ends in .mp4
                    // are added.
                    StoryModel mediaModel = new StoryModel();

                    mediaModel.setName("Download");
                    mediaModel.setUri(uri);
                    mediaModel.setPath(treeFiles[i].getUri().toString());
                    mediaModel.setFilename(treeFiles[i].getName());
                    mediaModel.setPack("com.whatsapp.w4b");
                    System.out.println("dhasjhdahsdhas "+treeFiles[i].getUri().toString());
                    if (!treeFiles[i].getUri().toString().contains(".nomedia") && !treeFiles[i].getUri().toString().equals("")) {
                        if (!uri.getPath().endsWith(".jpg")) {
                            if (uri.getPath().endsWith(".mp4")) {
                                filesList.add(mediaModel);
                            }
                        }
                    }
                    grantPermissionAnd11.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The grant text is hidden here as well as in the loop, so it is gone even when the
            // tree is empty or the listing throws.
            grantPermissionAnd11.setVisibility(View.GONE);
        } else {
            if (filesList != null) {
                filesList = new ArrayList<>();
            }
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("whatsapp_prefb", Context.MODE_PRIVATE);
            String appname = sharedPreferences.getString("whatsappb","main");
            // There are two candidate status folders, the one under the storage root and the one
            // under Android/media. Both are read because either may hold the files.
            String SAFPATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp Business" + "/Media/.Statuses";

            String NSAFPATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/media/com.whatsapp.w4b/WhatsApp Business" + "/Media/.Statuses";

            File dirSAF = new File(SAFPATH);
            File dirNSAF = new File(NSAFPATH);

            // listFiles() returns null for a missing or unreadable folder. A File("") is put in
            // its place so both folders can be merged; its empty path is dropped by the check in
            // the loop below.
            List<File> listSAF = new ArrayList<>(Arrays.asList(dirSAF.listFiles() != null ? dirSAF.listFiles() : new File[]{new File("")}));
            listSAF.addAll(Arrays.asList(dirNSAF.listFiles() != null ? dirNSAF.listFiles() :new File[]{new File("")}));
            File[] listFile = new File[listSAF.size()];

            // From Android N the merged array from both folders is used. Before N only the
            // root-level folder is listed, and a null listing there makes the sort throw, which
            // the catch turns into an empty list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Arrays.setAll(listFile, listSAF::get);
                files = listFile;
            } else {
                files = dirSAF.listFiles();
            }

            try {
                // Newest first
                Arrays.sort(files, new Comparator() {
                    // Example: o1 modified at 2000 and o2 at 1000 gives -1, so o1 sorts first;
                    // equal times give 0.
                    public int compare(Object o1, Object o2) {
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
                    File file = files[i];
                    StoryModel mediaModel = new StoryModel();

                    mediaModel.setName("Download");
                    mediaModel.setUri(Uri.fromFile(file));
                    mediaModel.setPath(files[i].getAbsolutePath());
                    mediaModel.setFilename(file.getName());
                    mediaModel.setPack("com.whatsapp.w4b");

                    if (!file.getName().equals(".nomedia") && !file.getPath().equals("")) {
                        if (!file.getPath().endsWith(".jpg")) {
                            if (file.getPath().endsWith(".mp4")) {
                                filesList.add(mediaModel);
                            }
                        }
                    }
                    grantPermissionAnd11.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            grantPermissionAnd11.setVisibility(View.GONE);
        }
        return filesList;
    }

    /**
     * Holds the sorted pre-R listing from the last getData run; only getData writes or reads it.
     */
    private File[] files;

    /** The framework recreates the fragment through this one on rotation or process restore. */
    public WabVideoFragment() {
    }

    /**
     * Stores the given activity in the activity field, while the methods shown use getActivity().
     * The no-argument constructor leaves the field null.
     */
    public WabVideoFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * Binds the views and reads the saved tree URI. The list loads at once only if the permission
     * is held and the saved tree still lists. Without a usable tree the grant text stays visible
     * for the user to tap. Without the permission nothing loads until onRequestPermissionsResult.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerLayout = view.findViewById(R.id.swipeRecyclerViewlayout);

        grantPermissionAnd11 = view.findViewById(R.id.grantpermissionand11);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("whatsapp_prefb", Context.MODE_PRIVATE);

        // onActivityResult writes the picked tree URI under this same key; an empty value means no
        // tree has been picked yet.
        savedTreeUri = sharedPreferences.getString("whatsappb","");

        grantPermissionAnd11.setOnClickListener(this::onGrantClick);
        // Checked when the view is created; swipe refresh checks again.
        final boolean checkPermission = checkPermission();

        if (checkPermission) {
            if (savedTreeUri.equals("")||getFromSdcard() == null) {
                grantPermissionAnd11.setVisibility(View.VISIBLE);
            } else {
                grantPermissionAnd11.setVisibility(View.GONE);
                setUpRecyclerView();
            }
        }

        // The permission is read again at swipe time rather than reusing the result from above.
        recyclerLayout.setOnRefreshListener(() -> onSwipeRefresh(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
        return view;
    }

    private void onGrantClick(View view) {
        grantAnd11permission();
    }

    /**
     * Reloads only when the permission is held and the saved tree still lists; otherwise the swipe
     * loads nothing.
     */
    private void onSwipeRefresh(boolean checkPermission) {
        try {
            if (checkPermission) {
                if (!savedTreeUri.equals("") && getFromSdcard() != null) {
                    // The grant text is shown here, but getData, run through setUpRecyclerView
                    // below, sets it back to GONE.
                    grantPermissionAnd11.setVisibility(View.VISIBLE);

                    recyclerLayout.setRefreshing(true);
                    setUpRecyclerView();
                    // The load has already finished synchronously, so this only stops the spinner
                    // and shows the toast 500 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerLayout.setRefreshing(false);
                            Toast.makeText(getActivity(), R.string.refre, Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Error in swipe refresh " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs getData on the calling thread and swaps in a new StoryAdapter. It needs recyclerView
     * bound, so it can only follow onCreateView.
     */
    private void setUpRecyclerView() {
        recyclerViewAdapter = new StoryAdapter(getActivity(), getData());
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.notifyDataSetChanged();

    }

    /**
     * Picks the statuses path under Android/media when that folder exists, else the path under the
     * storage root. grantAnd11permission appends the result to the picker's initial URI.
     */
    public String getWhatsupFolder() {
        String folder = "";
        File whatsApp = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business" + File.separator + "Media" + File.separator + ".Statuses");

        // URL-encoded relative path used as the initial document tree location
        if (whatsApp.isDirectory())
            folder = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
        else
            folder = "WhatsApp Business%2FMedia%2F.Statuses";
        return folder;
    }

    @SuppressLint("WrongConstant")
    public void grantAnd11permission()
    {
        String pkg = "com.whatsapp";
        iUtils.isPackageInstalled(getActivity(), pkg);
        Intent intent;
        StorageManager sm = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
        String folder = getWhatsupFolder();

        String initialUri = folder;
        // From Android Q the primary volume's picker intent supplies a root URI. Swapping /root/
        // for /document/ and appending %3A (an encoded colon) plus the folder points it at the
        // statuses folder. Example: a URI ending in /root/primary becomes .../document/primary%3A
        // followed by the folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StorageVolume volume = sm.getPrimaryStorageVolume();

            intent = volume.createOpenDocumentTreeIntent();

            String uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();

            initialUri = uri.replace("/root/", "/document/") + "%3A" + folder;

        } else {
            // Before Q the initial URI is just the relative folder string, not a full content URI.
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }

        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(initialUri));

        // Read and write grants are requested here; onActivityResult then makes them persistent.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);

        startActivityForResult(intent, REQUEST_ACTION_OPEN_DOCUMENT_TREE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1239 only reloads the list.
        if (requestCode == 1239) {
            setUpRecyclerView();
        } else if (requestCode == REQUEST_ACTION_OPEN_DOCUMENT_TREE) {

            // Cancelled picks are ignored, and the saved tree stays as it was.
            if (resultCode == Activity.RESULT_OK) {
                Uri treeUri = data.getData();
                try {
                    // Keeps read and write access after the app restarts, as getFromSdcard needs both.
                    // A failure is only printed, and the URI is still saved below.
                    requireContext().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The URI is saved both in the field, for getFromSdcard now, and in preferences,
                // for onCreateView on later launches.
                savedTreeUri = treeUri.toString();

                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("whatsapp_prefb", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("whatsappb",treeUri.toString());
                editor.apply();

                // The reload runs 500 ms later on the main looper, after the grant has been taken.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setUpRecyclerView();
                    }
                }, 500);

            }
        }
    }

    /**
     * Positive button of checkPermission's rationale dialog. Asking through the fragment's
     * requestPermissions routes the answer to onRequestPermissionsResult.
     */
    private void onCheckPermissionConfirm(DialogInterface dialog, int which) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // Only code 123 is handled. A cancelled request (the system cancels one made while another
        // tab's is open) gives empty grantResults and is left alone.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setUpRecyclerView();

                } else if (grantResults.length > 0) {
                    checkAgain();
                }
                return;
            }
        }
    }



    /**
     * Uses the same request code. The dialog's request answers to onRequestPermissionsResult; the
     * direct one, reached only after "don't ask again", answers to the activity.
     */
    public void checkAgain() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());

            alertBuilder.setCancelable(true);
            alertBuilder.setTitle(R.string.pernecessory);
            alertBuilder.setMessage(R.string.write_neesory);
            alertBuilder.setPositiveButton(R.string.yes, this::onCheckAgainConfirm);

            alertBuilder.create().show();
        } else {
            // After "don't ask again" the system denies this at once; the answer goes to the
            // activity, as onRequestPermissionsResult would ask again without end.
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE
            );
        }
    }

    /**
     * Positive button of checkAgain's dialog. Like onCheckPermissionConfirm it asks through the
     * fragment, so a further denial calls checkAgain again.
     */
    private void onCheckAgainConfirm(DialogInterface dialog, int which) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
    }

}
