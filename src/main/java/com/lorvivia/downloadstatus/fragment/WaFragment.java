/*
 * Reads status images through a document tree the user grants in the system folder picker.
 * onCreateView loads the stored tree URI; when storage permission is held, it either lists the
 * tree or shows the grant prompt. The prompt opens the picker at the statuses folder.
 * onActivityResult then persists the grant, stores the URI and lists the tree. Listing always runs
 * getFromSdcard, then getData, then setUpRecyclerView, and a swipe repeats it while the same
 * conditions hold.
 */
package com.lorvivia.downloadstatus.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.model.StoryModel;
import com.lorvivia.downloadstatus.utils.iUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists WhatsApp status images (".jpg") on API 30+, read through the document tree whose URI is
 * stored under "whatsapp" in the "whatsapp_pref" preferences. The image twin of WaVideoFragment.
 */
public class WaFragment extends Fragment {
    public final int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 1011;
    public ArrayList<Object> filesList = new ArrayList<>();
    public Activity activity;
    private RecyclerView recyclerView;
    /**
     * The granted tree as a string, or empty when none is stored.
     */
    private String savedTreeUri;
    private SwipeRefreshLayout recyclerLayout;
    private TextView grantpermissionand11;
    private TextView noresultfound;

    /**
     * Used when the system recreates the fragment; activity then stays null.
     */
    public WaFragment() {
    }

    public WaFragment(Activity activity) {
        this.activity = activity;
    }

    /** The rationale dialog's "yes" (through DialogClickListener): asks for the permission. */
    public static void invokeDialogClick(WaFragment fragment, DialogInterface dialogInterface, int which) {
        ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }

    /** Keeps the ".jpg" children of the granted tree; an unreachable tree gives an empty list. */
    private ArrayList<Object> getData() {
        // Each call makes a fresh list. setUpRecyclerView reads this field after getData returns,
        // so both see the same instance.
        filesList = new ArrayList<>();
        DocumentFile[] files = getFromSdcard();
        // A null array from getFromSdcard ends the loop at once and yields an empty list.
        for (int i = 0; files != null && i < files.length; i++) {
            Uri uri = files[i].getUri();
            StoryModel storyModel = new StoryModel();
            storyModel.setName("Download");
            storyModel.setUri(uri);
            storyModel.setPath(uri.toString());
            storyModel.setFilename(uri.getLastPathSegment());
            storyModel.setPack("com.whatsapp");
            // The whole URI string is tested, case-sensitively. A child ending in ".jpg" is kept;
            // one ending in ".mp4" or ".JPG" is not.
            if (uri.toString().endsWith(".jpg")) {
                filesList.add(storyModel);
            }
            // This runs for every child, images or not, so any listed child hides the grant
            // prompt.
            grantpermissionand11.setVisibility(View.GONE);
        }
        return filesList;
    }

    private DocumentFile[] getFromSdcard() {
        DocumentFile file = DocumentFile.fromTreeUri(requireContext().getApplicationContext(), Uri.parse(savedTreeUri));
        // Read, write, existence and directory must all hold. Otherwise the result is null, which
        // callers take as no usable grant.
        if (file != null && file.canRead() && file.canWrite() && file.exists() && file.isDirectory()) {
            return file.listFiles();
        }
        return null;
    }

    private void doRefreshOnSwipe(boolean hasStoragePermission) {
        // A refresh needs three things: the permission captured at view creation, a stored tree,
        // and a tree that can be listed. Otherwise the spinner is just stopped.
        if (hasStoragePermission && !savedTreeUri.equals("") && getFromSdcard() != null) {
            recyclerLayout.setRefreshing(true);
            setUpRecyclerView();
            // The list is rebuilt at once. The spinner stops and the toast shows 500 ms later on
            // the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                recyclerLayout.setRefreshing(false);
                Toast.makeText(getActivity(), R.string.refre, Toast.LENGTH_SHORT).show();
            }, 500);
        } else {
            recyclerLayout.setRefreshing(false);
        }
    }

    private void setUpRecyclerView() {
        StoryAdapter recyclerViewAdapter = new StoryAdapter(getActivity(), getData());
        recyclerView.setAdapter(recyclerViewAdapter);
        // This reflects only the filtered ".jpg" count, so a tree holding only videos shows the
        // empty message.
        noresultfound.setVisibility(filesList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // The URL-encoded relative path of the statuses folder, the scoped-storage one if it exists.
    public String getWhatsupFolder() {
        // The Android/media location wins when it exists as a directory. Slashes are written as
        // %2F so the whole path fits inside one document ID.
        if (new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").isDirectory()) {
            return "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        }
        return "WhatsApp%2FMedia%2F.Statuses";
    }

    // Opens the folder picker at the statuses folder.
    @SuppressLint("WrongConstant")
    public void grantAnd11permission() {
        StorageManager sm = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
        Intent intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        Uri initial = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // Turns the volume's root URI into a document URI so the picker opens at the statuses
        // folder. "/root/" becomes "/document/", and an encoded ':' plus the folder path follow
        // the root ID.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(initial.toString().replace("/root/", "/document/") + "%3A" + getWhatsupFolder()));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_ACTION_OPEN_DOCUMENT_TREE);
    }

    // The picker's answer: keeps the tree and lists it.
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_ACTION_OPEN_DOCUMENT_TREE && resultCode == Activity.RESULT_OK) {
            Uri treeUri = data.getData();
            try {
                // Persisting keeps access across restarts. A failure is only logged, and the URI
                // is still stored.
                requireContext().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The URI is also kept in memory, so the listing below doesn't depend on the
            // asynchronous apply.
            savedTreeUri = treeUri.toString();
            SharedPreferences.Editor edit = requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit();
            edit.putString("whatsapp", treeUri.toString());
            edit.apply();
            // The new tree is listed 500 ms later on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(this::setUpRecyclerView, 500);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_status, container, false);
        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerLayout = v.findViewById(R.id.swipeRecyclerViewlayout);
        grantpermissionand11 = v.findViewById(R.id.grantpermissionand11);
        noresultfound = v.findViewById(R.id.noresultfound);
        // An empty string means no tree has been granted yet.
        savedTreeUri = requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
        grantpermissionand11.setOnClickListener(view -> grantAnd11permission());
        // checkPermission may open a dialog or send a request and return false. In that case
        // nothing is listed now.
        boolean hasStoragePermission = checkPermission();
        if (hasStoragePermission) {
            // Short-circuit: getFromSdcard runs only when a URI is stored.
            if (savedTreeUri.equals("") || getFromSdcard() == null) {
                grantpermissionand11.setVisibility(View.VISIBLE);
            } else {
                grantpermissionand11.setVisibility(View.GONE);
                setUpRecyclerView();
            }
        }
        // The permission result is captured once here, and later swipes reuse it.
        recyclerLayout.setOnRefreshListener(() -> doRefreshOnSwipe(hasStoragePermission));
        return v;
    }

    // True when storage permission is held; otherwise asks (after a rationale if due) and returns false.
    public boolean checkPermission() {
        // Below API 23 permissions are granted at install, so the permission counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // When a rationale is due, the dialog's yes reaches invokeDialogClick. Otherwise the
        // request goes out at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(requireActivity()).setCancelable(true).setTitle(R.string.pernecessory)
                    .setMessage(R.string.write_neesory).setPositiveButton(R.string.yes, new DialogClickListener(this)).create().show();
        } else {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }
        return false;
    }
}
