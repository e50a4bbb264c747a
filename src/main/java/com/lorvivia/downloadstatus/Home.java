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
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.g2_2;
import androidx.appcompat.widget.j2_2;
import androidx.appcompat.widget.p0_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import b5.t_2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.review.ReviewInfo;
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

import d5.d_2;
import d5.g_2;

import app.delegate.l_2;
import app.delegate.o_2;
import app.delegate.r_2;

import g.m_2;

import g5.e_2;
import g5.i_2;
import g5.k_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

import v4.c_2;
import v4.f_2;
import v4.h_2;
import v4.s_2;

import x0.a_2;

public class Home extends r_2 {
    /**
     * This matches the update flow's result in onActivityResult. It must differ from the
     * activity's other request codes, such as 1011.
     */
    private static final int MY_REQUEST_CODE = 17326;
    public Activity activity;
    public o_2 alertDialog;
    private ActivityHomeBinding binding;
    private a_2 mAppBarConfiguration;
    public d5.a_2 manager;
    public ReviewInfo reviewInfo;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    private v4.b_2 appUpdateManager;
    public ViewPagerAdapter viewPagerAdapter;
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. This fits in an int before widening to long; the int
     * limit is about 2.1 billion.
     */
    private final long ONE_DAY = 24 * 60 * 60 * 1000;
    public int a = 0;
    private final String TAG = "status download";
    public final int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 1011;
    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot_2());

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        checkUpdate();

        try{
            // The launch counter lives under "coin" in the "review" preferences and goes up once
            // per onCreate. Recreating the activity, for example on rotation, also counts as a
            // launch.
            SharedPreferences sharedPreferences3=getSharedPreferences("review", Context.MODE_APPEND);
            a=sharedPreferences3.getInt("coin",0);
            a+=1;
            SharedPreferences.Editor editor= getSharedPreferences("review",0).edit();
            editor.putInt("coin",a);
            // commit() writes synchronously, so the new count is on disk before any prompt is
            // chosen. If the read throws, the counter stays 0 and no prompt matches.
            editor.commit();
        }catch(Exception ignored){
        }

        // The counter is never reset and each prompt matches one exact value, so launches 3, 12,
        // 16 and 18 show the chat prompt, 5 starts the review request, 7 shows the feedback prompt
        // and 8 and 25 show the follow prompt. After launch 25, no prompt appears again.
        if (a==5) {
            try{
                Context applicationContext = getApplicationContext();
                // Uses the application context when it is available and falls back to the activity
                // when it is null.
                d_2 reviewManager = new d_2(new g_2(applicationContext == null ? this : applicationContext));
                manager = reviewManager;
                // The request is asynchronous. The review flow starts only from
                // handleReviewResult.
                reviewManager.a().a(task -> handleReviewResult(task));
            }catch(Exception ignored){

            }
        } else if(a==7) {
            o_2.a_2 add_msg = new o_2.a_2(Home.this);
            l_2 params = add_msg.a;
            params.d = "Add Your Feedback ";
            params.f = "\u0938\u094d\u091f\u0947\u091f\u0938 \u0938\u0947\u0935\u0930 \u0910\u092a  \u0915\u094b \u0906\u092a \u0905\u091a\u094d\u091b\u0947 \u0938\u094d\u091f\u093e\u0930 (\u0930\u0947\u091f\u093f\u0902\u0917) \u0926\u0940\u091c\u093f\u092f\u0947  \u091c\u093f\u0938 \u0938\u0947 \u0939\u092e \u0914\u0930 \u0905\u091a\u094d\u091b\u093e \u0915\u093e\u092e \u0915\u0930 \u0938\u0915\u0947\u0964 ";
            params.k = false;
            params.g = "Ok";
            params.h = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus");
                    Intent intent=new Intent("android.intent.action.VIEW",uri);
                    startActivity(intent);
                }
            };

            params.i = "Cancel";
            params.j = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            add_msg.e();
        } else if(a==8 || a==25) {
            o_2.a_2 add_msg = new o_2.a_2(Home.this);
            l_2 params = add_msg.a;
            params.d = "Connect With Instagram";
            params.f = "Connect With Instagram To Click Ok And Follow Into Instagram Page.";
            params.k = false;
            params.g = "ok";
            params.h = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri=Uri.parse("https://www.instagram.com/example.page/");
                    Intent intent=new Intent("android.intent.action.VIEW",uri);
                    startActivity(intent);
                }
            };

            params.i = "Cancel";
            params.j = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            add_msg.e();
        } else if(a==3 || a==12 || a==16 || a==18 ) {
            o_2.a_2 add_msg = new o_2.a_2(Home.this);
            l_2 params = add_msg.a;
            params.d = "Connect With WhatsApp";
            params.f = "Latest Video Status Watch and Download.\nSave Mobile Number +915550100123 and Send Hi Message.";
            params.k = false;
            params.g = "ok";
            params.h = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent=new Intent(Intent.ACTION_MAIN);
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "Hi YourSatatus App. Save My Number i Also Save Your Number.I Watch Latest Video Status And Share It. Thank you");
                        // The extra and the package restriction aim the share at one chat in that
                        // app. If the app is not installed, startActivity throws and the catch
                        // leaves the dialog without effect.
                        intent.putExtra("jid", "915550100123@s.whatsapp.net");
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);

                    } catch(Exception e) {

                    }
                }
            };

            params.i = "Cancel";
            params.j = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            add_msg.e();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        e.g_2 toggle = new e.g_2(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener
        if (drawer.w == null) {
            drawer.w = new ArrayList<>();
        }
        drawer.w.add(toggle);
        // Sync the toggle indicator with the current drawer state
        DrawerLayout toggleDrawer = toggle.b;
        View drawerView = toggleDrawer.e(Gravity.START);
        // Passes 1.0 when the start drawer is open and 0.0 otherwise.
        toggle.a((drawerView != null ? toggleDrawer.n(drawerView) : false) ? 1.0F : 0.0F);
        m_2 arrowDrawable = toggle.c;
        DrawerLayout stateDrawer = toggle.b;
        View startDrawerView = stateDrawer.e(Gravity.START);
        int contentDescription = (startDrawerView != null ? stateDrawer.n(startDrawerView) : false) ? toggle.e : toggle.d;
        // The flag is set after the warning, so it is logged at most once per toggle.
        if (!toggle.f && !toggle.a.k()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.e(arrowDrawable, contentDescription);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The view is inflated against the content view for its layout params but is not attached;
        // it is handed to the dialog instead.
        View dialogView1 = LayoutInflater.from(this).inflate(R.layout.my_dialog, viewGroup, false);
        o_2.a_2 builder1 = new o_2.a_2(this);
        builder1.a.o = dialogView1;
        // The exit dialog is built once here and reused by onBackPressed, so back presses depend
        // on onCreate having run.
        alertDialog = builder1.a();
        ImageView imageView=dialogView1.findViewById(R.id.getusermessage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus");
                Intent intent=new Intent("android.intent.action.VIEW",uri);
                startActivity(intent);
            }
        });
        Button button=dialogView1.findViewById(R.id.exit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit finishes the activity, while stay only dismisses the dialog.
                finish();
            }
        });
        Button button1=dialogView1.findViewById(R.id.stay);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.htab_tabs);
        viewPager = (ViewPager) findViewById(R.id.htab_viewpager);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        int buildNo = Build.VERSION.SDK_INT;
        // Each step has its own try, so a failure in one step does not skip the ones after it.
        try{
            // API 29 and lower use the older fragment pair, while API 30 and higher use the
            // fragments built with this activity. Both pairs use the same titles in the same
            // order, so tab positions match.
            if (buildNo <= 29){
                viewPagerAdapter.addFragments(new Whatsapp_Saver_Image_Status(), "Image Status");
                viewPagerAdapter.addFragments(new Whatsapp_Saver_Video_Status(), "Video Status");
            }else {
                viewPagerAdapter.addFragments(new WaFragment(this), "Image Status");
                viewPagerAdapter.addFragments(new WaVideoFragment(this), "Video Status");
            }
        }catch (Exception e){

        }try{
            viewPager.setAdapter(viewPagerAdapter);
        }catch (Exception e){

        }try{
            tabLayout.setupWithViewPager(viewPager);
        }catch (Exception e){
        }try{
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
            // Converts 3 dp to pixels. At density 2.0 this gives 6 px; at 1.5 it gives 4.5, which
            // the cast truncates to 4.
            tabLayout.setSelectedTabIndicatorHeight((int) (3 * getResources().getDisplayMetrics().density));
            tabLayout.n(Color.parseColor("#A0F1CD"), Color.parseColor("#ffffff"));
        }catch (Exception e){
        }
        // This is the Download/Status Download folder named in the help text. mkdir creates only
        // the last level, and its result is not checked.
        File direct = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS)
                + "/Status Download");
        if(!direct.exists()) {
            direct.mkdir();
        }

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.a_2() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.nav_home:
                                break;
                            case R.id.save_status:
                                final Intent vklc1= new Intent(Home.this, Save_Status.class);
                                startActivity(vklc1);
                                break;
                            case R.id.B_WA_Status:
                                final Intent vklc2= new Intent(Home.this, Bussiness_Whatsapp.class);
                                startActivity(vklc2);
                                break;
                            case R.id.textstatus:
                                final Intent vklc3= new Intent(Home.this, TextStatus_Whatsapp.class);
                                startActivity(vklc3);
                                break;
                            case R.id.rating:
                                Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus");
                                Intent intent=new Intent("android.intent.action.VIEW",uri);
                                startActivity(intent);
                                break;
                            case R.id.contact_us:
                                final Intent vklc4= new Intent(Home.this, Contact_Us.class);
                                startActivity(vklc4);
                                break;
                            case R.id.remove_add:
                                final Intent vklc5= new Intent(Home.this, Remove_Add.class);
                                startActivity(vklc5);
                                break;
                            case R.id.share_app:
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "\n\n*The status saver app has the functionality to download video status and image. Save photo and video status directly into your mobile*"+"\n\n Status Download App : " +"\n https://play.google.com/store/apps/details?id=com.lorvivia.downloadstatus");
                                startActivity(Intent.createChooser(sendIntent, "share"));
                                break;
                            case R.id.directmessage:
                                final Intent vklc= new Intent(Home.this, directmessage.class);
                                startActivity(vklc);
                                break;
                        }
                        // The drawer closes after every item, including the home item that does
                        // nothing else.
                        drawer.b(Gravity.START);
                        // Returning true marks the tapped item as selected in the NavigationView.
                        return true;
                    }
                });
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

    }


    @Override
    public boolean onSupportNavigateUp() {
        Object compatLock = z.d_2.a;
        View view;
        // requireViewById exists only from API 28. The older path reproduces its exception when
        // the view is missing.
        if (Build.VERSION.SDK_INT >= 28) {
            view = requireViewById(R.id.nav_home);
        } else {
            view = findViewById(R.id.nav_home);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // Walk up the view hierarchy looking for a NavController tag
        while (view != null) {
            Object tag = view.getTag(R.id.nav_controller_view_tag);
            if (tag instanceof WeakReference) {
                p0_2.a(((WeakReference<?>) tag).get());
            }
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
        throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131231080");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.help) {
            o_2.a_2 builder = new o_2.a_2(Home.this);
            l_2 params = builder.a;
            params.d = "How To Use?";
            params.f = "Check the Desired Status/Story..\n" +
                    "\n" +
                    "Come Back to App, Click on any Image or Video to View..\n" +
                    "\n" +
                    "Click the Save Button..\n" +
                    "\n" +
                    "The Image / Video is Instantly saved to your Gallery:)\n\nSave File Location Is /Download/Status Download Folder.";
            params.k = false;
            params.g = "ok";
            params.h = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };
            builder.e();
            return true;
        }
        // Items other than help fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
    private void handleReviewResult(e_2<ReviewInfo> request1) {
        if (request1.d()) {
            reviewInfo = (ReviewInfo) request1.c();

            startreviewflow();
        }
    }


    public void startreviewflow() {
        // reviewInfo is set only in handleReviewResult, so this guard blocks calls made before a
        // review request has completed.
        if (reviewInfo != null) {
            // These locals shadow the fields with the same names.
            d_2 manager = (d_2) this.manager;
            Objects.requireNonNull(manager);
            d5.b_2 reviewInfo = (d5.b_2) this.reviewInfo;
            k_2<Void> reviewTask;
            if (reviewInfo.e) {
                reviewTask = new k_2<>();
                reviewTask.f(null);
            } else {
                final Intent intent = new Intent(this, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a);
                intent.putExtra("window_flags", getWindow().getDecorView().getWindowSystemUiVisibility());
                final i_2 taskSource = new i_2();
                intent.putExtra("result_receiver", new d5.c_2(manager.b, taskSource));
                startActivity(intent);
                reviewTask = taskSource.a;
            }
            // The completion callback is empty, so the outcome of the review flow is ignored.
            reviewTask.a(task -> {
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        // Back always opens the exit dialog instead of closing the activity directly.
        alertDialog.show();

    }

    private void resume() {

        e_2<v4.a_2> task = ((f_2) appUpdateManager).a();
        g5.c_2<v4.a_2> myCallback = new g5.c_2<v4.a_2>() {
            @Override
            public void onSuccess(v4.a_2 appUpdateInfo) {
                // This is the same install-status value the listener in checkUpdate reacts to, so
                // both paths end in notifyUser.
                if (appUpdateInfo.d == 11) {
                    notifyUser();
                }
            }
        };
        k_2 infoTask = (k_2) task;
        Objects.requireNonNull(infoTask);
        infoTask.b(g5.f_2.a, myCallback);


    }
    private z4.a_2 installStateUpdatedListener;
    private void notifyUser() {
        Snackbar snackbar =
                Snackbar.h(
                        findViewById(R.id.action_bar_root),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        // The listener is wrapped with the snackbar before it is attached to the action view.
        View.OnClickListener restartListener = view -> {
            // Ask the update service to complete the downloaded update
            f_2 updateManager = (f_2) appUpdateManager;
            v4.o_2 updateService = updateManager.a;
            // The update is completed for this app's own package.
            String packageName = updateManager.c.getPackageName();
            if (updateService.a == null) {
                v4.o_2.b();
            } else {
                v4.o_2.e.y("completeUpdate(%s)", packageName);
                i_2 completion = new i_2();
                updateService.a.b(new v4.k_2(updateService, completion, completion, packageName), completion);
            }
        };
        TextView restartActionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty("RESTART")) {
            snackbar.s = true;
            restartActionView.setVisibility(View.VISIBLE);
            restartActionView.setText("RESTART");
            restartActionView.setOnClickListener(new g2_2(snackbar, restartListener));
        } else {
            restartActionView.setVisibility(View.GONE);
            restartActionView.setOnClickListener(null);
            snackbar.s = false;
        }
        int snackbarActionTextColor=getResources().getColor(R.color.colorAccent);
        TextView snackbarActionTextView = ((SnackbarContentLayout) snackbar.c.getChildAt(0))
                .getActionView();
        snackbarActionTextView.setTextColor(snackbarActionTextColor);
        snackbar.i();
    }
    private void checkUpdate() {
        installStateUpdatedListener = new z4.a_2() {
            public void onStateUpdate(InstallState installState) {

                if (((z4.b_2) installState).a == 11){
                    Log.d("InstallDownloded","InstallStatus sucsses");
                    notifyUser();
                }
            }
        };

        // The shared update instance is created once under the class lock. The application context
        // is preferred so the static instance does not hold this activity; the activity is used
        // only when that context is null.
        synchronized (c_2.class) {
            if (c_2.a == null) {
                c_2.a = new j2_2(new h_2(getApplicationContext() == null ? this :getApplicationContext(), 0));
            }
            appUpdateManager = (v4.b_2) ((t_2) c_2.a.g).b();
        }

        // Register the install listener with the update manager's listener registry
        f_2 updateManager = (f_2) appUpdateManager;
        // Locks are taken manager first, then registry. Code that holds both must take them in
        // this order to avoid deadlock.
        synchronized (updateManager) {
            c5.b_2 listenerRegistry = updateManager.b;
            synchronized (listenerRegistry) {
                listenerRegistry.a.y("registerListener");
                // The listener is registered before update info is requested, so a state change
                // during the query still reaches it. onDestroy removes the same listener.
                listenerRegistry.d.add(installStateUpdatedListener);
                listenerRegistry.b();
            }
        }
        e_2<v4.a_2> appUpdateInfoTask = ((f_2) appUpdateManager).a();
        g5.c_2<v4.a_2> myCallback = new g5.c_2<v4.a_2>() {
            @Override
            public void onSuccess(v4.a_2 appUpdateInfo) {
                StringBuilder finalString = new StringBuilder();
                finalString.append("packageName :").append(appUpdateInfo.a).append(", ");
                finalString.append("availableVersionCode :").append(appUpdateInfo.b).append(", ");
                finalString.append("updateAvailability :").append(appUpdateInfo.c).append(", ");
                finalString.append("installStatus :").append(appUpdateInfo.d).append(", ");


                Log.e("appUpdateInfo :", finalString.toString());
                // This check uses the options built from 1, the same as requestUpdate. A non-null
                // result here means requestUpdate has something to launch.
                if (appUpdateInfo.c == 2 && (appUpdateInfo.a(s_2.a(1)) != null)) {
                    requestUpdate(appUpdateInfo);
                    Log.d("UpdateAvailable", "update is there ");
                }else if (appUpdateInfo.c == 3){
                    Log.d("Update", "3");
                    notifyUser();
                }
                else{
                    Log.e("NoUpdateAvailable", "update is not there ");
                }
            }
        };
        k_2 infoTask = (k_2) appUpdateInfoTask;
        Objects.requireNonNull(infoTask);
        infoTask.b(g5.f_2.a, myCallback);
    }

    private void requestUpdate(v4.a_2 appUpdateInfo) {
        try {
            v4.b_2 appUpdateManager = this.appUpdateManager;
            Objects.requireNonNull((f_2) appUpdateManager);
            s_2 updateOptions = s_2.a(1);
            // The flag is set before launching, so the same info object never starts the flow
            // twice.
            if (appUpdateInfo != null && (appUpdateInfo.a(updateOptions)) != null && !appUpdateInfo.k) {
                appUpdateInfo.k = true;
                // The result comes back to onActivityResult under MY_REQUEST_CODE. There is no
                // fill-in intent and the flag and extra values are zero.
                startIntentSenderForResult(
                        appUpdateInfo.a(updateOptions).getIntentSender(),
                        MY_REQUEST_CODE,
                        null,
                        0,
                        0,
                        0,null);


            }

            // This runs whether or not the flow was launched.
            resume();

        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();

        }
    }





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
            ((f_2) this.appUpdateManager).b(this.installStateUpdatedListener);
        }catch (RuntimeException exception){

        }
    }
}
