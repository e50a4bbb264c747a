/*
 * Sets up the main screen: a toolbar with a navigation drawer, two tabs of image and video status
 * fragments, and an exit dialog that Back opens. On each launch it increments a stored counter
 * and, on certain counts, asks for an in-app review or shows one of several prompt dialogs. At
 * creation it also asks the Play in-app update service for update info. When an immediate update
 * is allowed it starts the update flow, and once an update has downloaded it shows a restart
 * Snackbar. checkUpdate sets the appUpdateManager field, which resume, notifyUser and
 * requestUpdate use later, and it registers an install listener that onDestroy removes.
 */
package com.lorvivia.downloadstatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lorvivia.downloadstatus.activity.directmessage;
import com.lorvivia.downloadstatus.adapter.ViewPagerAdapter;
import com.lorvivia.downloadstatus.bussineswhatsapp.Bussiness_Whatsapp;
import com.lorvivia.downloadstatus.contactus.Contact_Us;
import com.lorvivia.downloadstatus.databinding.ActivityHomeBinding;
import com.lorvivia.downloadstatus.fragment.WaFragment;
import com.lorvivia.downloadstatus.fragment.WaVideoFragment;
import com.lorvivia.downloadstatus.fragment.Whatsapp_Saver_Image_Status;
import com.lorvivia.downloadstatus.fragment.Whatsapp_Saver_Video_Status;
import com.lorvivia.downloadstatus.removeadd.Remove_Add;
import com.lorvivia.downloadstatus.savestatus.Save_Status;
import com.lorvivia.downloadstatus.textstatus.TextStatus_Whatsapp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

public class Home extends AppCompatActivity {
    /**
     * Request code passed to startUpdateFlowForResult; onActivityResult compares against it to
     * pick out the update flow's result.
     */
    private static final int MY_REQUEST_CODE = 17326;
    public Activity activity;
    public AlertDialog alertDialog;
    private ActivityHomeBinding binding;
    /**
     * Set only on launch 5, when the review flow is requested; startreviewflow needs it to be
     * non-null whenever reviewInfo has been set.
     */
    public ReviewManager manager;
    /**
     * Filled by handleReviewResult from a successful review-info task and null otherwise, in which
     * case startreviewflow does nothing.
     */
    public ReviewInfo reviewInfo;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    private AppUpdateManager appUpdateManager;
    public ViewPagerAdapter viewPagerAdapter;
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private final long ONE_DAY = 24 * 60 * 60 * 1000;
    /**
     * Launch number for this start, read from the "review" preferences and incremented in
     * onCreate; it stays 0 if reading or writing throws, so no launch prompt appears on that
     * start.
     */
    public int launchCount = 0;
    private final String TAG = "status download";
    public final int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 1011;
    /**
     * Order matters: the binding root becomes the content view before any findViewById, and the
     * toolbar is made the support action bar before the drawer toggle is bound to it. The update
     * check starts first and runs asynchronously, so its callback may arrive after the rest of
     * setup.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated once through view binding; findViewById below and
        // binding.drawerLayout in onSupportNavigateUp both look up views in this same root.
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        checkUpdate();

        try{
            // Reads the count stored under key "coin", adds one and writes it back with commit,
            // which writes synchronously. Example: a stored 4 becomes 5 and selects the review
            // branch below.
            SharedPreferences reviewPreferences=getSharedPreferences("review", Context.MODE_APPEND);
            launchCount=reviewPreferences.getInt("coin",0);
            launchCount+=1;
            SharedPreferences.Editor editor= getSharedPreferences("review",Context.MODE_PRIVATE).edit();
            editor.putInt("coin",launchCount);
            editor.commit();
        }catch(Exception ignored){
        }

        // A count maps to at most one prompt: 5 asks for a review, 7 shows the rating dialog, 8
        // and 25 the Instagram dialog, and 3, 12, 16 and 18 the WhatsApp dialog. Any other count,
        // including 0 after a failed read, shows nothing, and because each launch raises the count
        // by one, each prompt matches only on its exact launch numbers.
        if (launchCount==5) {
            try{
                // The review-info request completes asynchronously and its task goes to the
                // completion listener; any exception thrown here is swallowed, so a missing review
                // service only skips the prompt.
                ReviewManager reviewManager = ReviewManagerFactory.create(this);
                manager = reviewManager;
                reviewManager.requestReviewFlow().addOnCompleteListener(new RefreshDispatcher(this));
            }catch(Exception ignored){

            }
        } else if(launchCount==7) {
            AlertDialog.Builder add_msg = new AlertDialog.Builder(Home.this);
            add_msg.setTitle("Add Your Feedback ");
            add_msg.setMessage("\u0938\u094d\u091f\u0947\u091f\u0938 \u0938\u0947\u0935\u0930 \u0910\u092a  \u0915\u094b \u0906\u092a \u0905\u091a\u094d\u091b\u0947 \u0938\u094d\u091f\u093e\u0930 (\u0930\u0947\u091f\u093f\u0902\u0917) \u0926\u0940\u091c\u093f\u092f\u0947  \u091c\u093f\u0938 \u0938\u0947 \u0939\u092e \u0914\u0930 \u0905\u091a\u094d\u091b\u093e \u0915\u093e\u092e \u0915\u0930 \u0938\u0915\u0947\u0964 ");
            // Not cancelable, so the user leaves this dialog only through one of its two buttons.
            add_msg.setCancelable(false);
            add_msg.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the app's Play Store page in whichever app handles the view intent.
                    Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus");
                    Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            });

            add_msg.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            add_msg.show();
        } else if(launchCount==8 || launchCount==25) {
            AlertDialog.Builder add_msg = new AlertDialog.Builder(Home.this);
            add_msg.setTitle("Connect With Instagram");
            add_msg.setMessage("Connect With Instagram To Click Ok And Follow Into Instagram Page.");
            // Same non-cancelable pattern as the rating dialog: Ok opens the page link, Cancel
            // just dismisses.
            add_msg.setCancelable(false);
            add_msg.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri=Uri.parse("https://www.instagram.com/example.page/");
                    Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            });

            add_msg.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            add_msg.show();
        } else if(launchCount==3 || launchCount==12 || launchCount==16 || launchCount==18 ) {
            AlertDialog.Builder add_msg = new AlertDialog.Builder(Home.this);
            add_msg.setTitle("Connect With WhatsApp");
            add_msg.setMessage("Latest Video Status Watch and Download.\nSave Mobile Number +915550100123 and Send Hi Message.");
            add_msg.setCancelable(false);
            add_msg.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // setAction replaces the ACTION_MAIN given to the constructor, so this is sent
                    // as ACTION_SEND with plain text. Setting the package to com.whatsapp targets
                    // that app directly, and the "jid" extra carries the recipient address. If no
                    // matching activity exists, startActivity throws and the empty catch leaves
                    // nothing opened.
                    try {
                        Intent intent=new Intent(Intent.ACTION_MAIN);
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "Hi YourSatatus App. Save My Number i Also Save Your Number.I Watch Latest Video Status And Share It. Thank you");
                        intent.putExtra("jid", "915550100123@s.whatsapp.net");
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);

                    } catch(Exception e) {

                    }
                }
            });

            add_msg.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            add_msg.show();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener
        drawer.addDrawerListener(toggle);
        // Sync the toggle indicator with the current drawer state
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps each menu icon's own colors instead of the theme tint.
        navigationView.setItemIconTintList(null);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content view is passed only so layout params resolve (attach is false); this one
        // view and the dialog built from it are reused on every Back press.
        View exitDialogView = LayoutInflater.from(this).inflate(R.layout.my_dialog, viewGroup, false);
        AlertDialog.Builder exitDialogBuilder = new AlertDialog.Builder(this);
        exitDialogBuilder.setView(exitDialogView);
        // Kept in a field so the stay button and onBackPressed both act on this single dialog
        // instance.
        alertDialog = exitDialogBuilder.create();
        ImageView imageView=exitDialogView.findViewById(R.id.getusermessage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus");
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });
        Button exitButton=exitDialogView.findViewById(R.id.exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing happens only here, because onBackPressed shows this dialog instead of
                // closing the activity.
                finish();
            }
        });
        Button stayButton=exitDialogView.findViewById(R.id.stay);
        stayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tabLayout = findViewById(R.id.htab_tabs);
        viewPager = findViewById(R.id.htab_viewpager);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        try{
            // Up to and including Android 10 (API 29) the Whatsapp_Saver fragments are used; later
            // versions get WaFragment and WaVideoFragment, which are given this activity. Both
            // paths add the image page first and the video page second, so the tab order matches
            // either way.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){
                viewPagerAdapter.addFragments(new Whatsapp_Saver_Image_Status(), "Image Status");
                viewPagerAdapter.addFragments(new Whatsapp_Saver_Video_Status(), "Video Status");
            }else {
                viewPagerAdapter.addFragments(new WaFragment(this), "Image Status");
                viewPagerAdapter.addFragments(new WaVideoFragment(this), "Video Status");
            }
        }catch (Exception e){

        }try{
            // Each setup step has its own try block, so an exception in one step does not stop the
            // steps after it.
            viewPager.setAdapter(viewPagerAdapter);
        }catch (Exception e){

        }try{
            // Builds the tabs from the pager's adapter, so it runs after setAdapter.
            tabLayout.setupWithViewPager(viewPager);
        }catch (Exception e){
        }try{
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
            // 3dp converted to pixels and truncated: at density 2.0 this is 6 px, and at 2.75 it
            // is (int) 8.25 = 8 px.
            tabLayout.setSelectedTabIndicatorHeight((int) (3 * getResources().getDisplayMetrics().density));
            // The first color is for unselected tab text, the second for the selected tab.
            tabLayout.setTabTextColors(Color.parseColor("#A0F1CD"), Color.parseColor("#ffffff"));
        }catch (Exception e){
        }
        // Creates the Download/Status Download folder on shared storage if it is absent; mkdir
        // creates only this last level, and its boolean result is not checked.
        File direct = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS)
                + "/Status Download");
        if(!direct.exists()) {
            direct.mkdir();
        }

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Each item either does nothing (home), starts another screen, or sends an
                        // intent. After any item, including ids not listed, the drawer closes, and
                        // returning true marks the item as handled.
                        switch (item.getItemId()) {
                            case R.id.nav_home:
                                break;
                            case R.id.save_status:
                                startActivity(new Intent(Home.this, Save_Status.class));
                                break;
                            case R.id.B_WA_Status:
                                startActivity(new Intent(Home.this, Bussiness_Whatsapp.class));
                                break;
                            case R.id.textstatus:
                                startActivity(new Intent(Home.this, TextStatus_Whatsapp.class));
                                break;
                            case R.id.rating:
                                Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus");
                                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                                startActivity(intent);
                                break;
                            case R.id.contact_us:
                                startActivity(new Intent(Home.this, Contact_Us.class));
                                break;
                            case R.id.remove_add:
                                startActivity(new Intent(Home.this, Remove_Add.class));
                                break;
                            case R.id.share_app:
                                // The chooser makes the user pick the sharing app each time,
                                // rather than using a default handler.
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "\n\n*The status saver app has the functionality to download video status and image. Save photo and video status directly into your mobile*"+"\n\n Status Download App : " +"\n https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus");
                                startActivity(Intent.createChooser(sendIntent, "share"));
                                break;
                            case R.id.directmessage:
                                startActivity(new Intent(Home.this, directmessage.class));
                                break;
                        }
                        drawer.closeDrawer(GravityCompat.START);
                        return true;
                    }
                });

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Home is the top screen and has no NavController: Up opens the drawer, as the toolbar's
        // toggle does.
        binding.drawerLayout.openDrawer(GravityCompat.START);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the help item is handled here; other ids fall through to the superclass.
        if(item.getItemId()==R.id.help) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
            builder.setTitle("How To Use?");
            builder.setMessage("Check the Desired Status/Story..\n" +
                    "\n" +
                    "Come Back to App, Click on any Image or Video to View..\n" +
                    "\n" +
                    "Click the Save Button..\n" +
                    "\n" +
                    "The Image / Video is Instantly saved to your Gallery:)\n\nSave File Location Is /Download/Status Download Folder.");
            builder.setCancelable(false);
            // The listener is empty; tapping the button alone dismisses this non-cancelable
            // dialog.
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Only a successful task yields a ReviewInfo; on failure nothing is stored and no review
     * appears.
     */
    void handleReviewResult(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewInfo = task.getResult();

            startreviewflow();
        }
    }


    /**
     * Runs only when reviewInfo is set, and manager must then be non-null, since requireNonNull
     * throws NullPointerException otherwise. The completion listener is empty, so the outcome of
     * the review flow is not acted on.
     */
    public void startreviewflow() {
        if (reviewInfo != null) {
            Objects.requireNonNull(manager);
            manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task -> {
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code get no handling here beyond the superclass call
        // above.
        if (requestCode == MY_REQUEST_CODE) {
            // Both branches return before reaching their log call
            if (resultCode != RESULT_OK) {
                if (resultCode != RESULT_CANCELED || resultCode == RESULT_CANCELED) {
                    return;
                }
                Log.d("RESULT_CANCELED  :", resultCode + "");
            } else {
                if (resultCode == RESULT_OK) {
                    return;
                }
                Log.d("RESULT_OK  :", resultCode + "");
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; it shows the exit dialog built in onCreate,
        // whose exit button calls finish.
        alertDialog.show();

    }

    /**
     * Requests update info again and shows the restart Snackbar if an update has already finished
     * downloading; requestUpdate calls it right after starting the flow.
     */
    private void resume() {

        Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();
        OnSuccessListener<AppUpdateInfo> myCallback = new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    notifyUser();
                }
            }
        };
        task.addOnSuccessListener(myCallback);


    }
    /**
     * Created and registered in checkUpdate and removed in onDestroy, so it is null only before
     * checkUpdate runs.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;
    /**
     * Shows an indefinite Snackbar anchored on the action_bar_root view, which stays up until it
     * is dismissed or its action is tapped. Three paths lead here: the install-state listener,
     * resume, and the in-progress branch of checkUpdate.
     */
    private void notifyUser() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.action_bar_root),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        // Ask the update service to complete the downloaded update
        View.OnClickListener restartListener = view -> appUpdateManager.completeUpdate();
        snackbar.setAction("RESTART", restartListener);
        int snackbarActionTextColor=getResources().getColor(R.color.colorAccent);
        snackbar.setActionTextColor(snackbarActionTextColor);
        snackbar.show();
    }
    /**
     * The listener is registered before update info is requested, so a download that finishes
     * while the check runs still reaches notifyUser. The info leads to one of three outcomes: an
     * allowed immediate update starts the flow, an update already in progress shows the restart
     * Snackbar, and anything else is only logged.
     */
    private void checkUpdate() {
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            public void onStateUpdate(InstallState installState) {

                if (installState.installStatus() == InstallStatus.DOWNLOADED){
                    Log.d("InstallDownloded","InstallStatus sucsses");
                    notifyUser();
                }
            }
        };

        // Creates the manager that every later update call in this class uses; it is set only
        // here.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        appUpdateManager.registerListener(installStateUpdatedListener);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        OnSuccessListener<AppUpdateInfo> myCallback = new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Builds a one-line log summary of four fields, each as "name :value, " with a
                // trailing comma. The availability and status fields appear as their integer
                // codes.
                StringBuilder finalString = new StringBuilder();
                finalString.append("packageName :").append(appUpdateInfo.packageName()).append(", ");
                finalString.append("availableVersionCode :").append(appUpdateInfo.availableVersionCode()).append(", ");
                finalString.append("updateAvailability :").append(appUpdateInfo.updateAvailability()).append(", ");
                finalString.append("installStatus :").append(appUpdateInfo.installStatus()).append(", ");


                Log.e("appUpdateInfo :", finalString.toString());
                // This check uses the immediate-update options, the same as requestUpdate.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    requestUpdate(appUpdateInfo);
                    Log.d("UpdateAvailable", "update is there ");
                }else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
                    Log.d("Update", "3");
                    notifyUser();
                }
                else{
                    Log.e("NoUpdateAvailable", "update is not there ");
                }
            }
        };
        appUpdateInfoTask.addOnSuccessListener(myCallback);
    }

    private void requestUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            // The library marks the info as used, so the same info object never starts the flow
            // twice. The result comes back to onActivityResult under MY_REQUEST_CODE.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, this,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), MY_REQUEST_CODE);

            // resume runs right after the flow starts, so it checks the install state at that
            // moment, and a download already complete then shows the restart Snackbar.
            resume();

        } catch (IntentSender.SendIntentException e) {
            // If the update intent cannot be sent, the stack trace is printed, no update starts,
            // and resume is skipped.
            e.printStackTrace();

        }
    }





    /**
     * Returning true shows the menu inflated from R.menu.home.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Removing the listener stops the update manager from calling back into this destroyed
            // activity; a RuntimeException thrown while unregistering is swallowed so destruction
            // still completes.
            this.appUpdateManager.unregisterListener(this.installStateUpdatedListener);
        }catch (RuntimeException exception){

        }
    }
}
