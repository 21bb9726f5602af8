/*
 * Drives the start screen: it shows an interstitial ad kept by the splash screen, opens the maps
 * activity from a start button, and fills four horizontal carousels of app entries from the
 * Firebase Realtime Database. Each load method attaches a value listener to its own database path,
 * and on every change that listener rebuilds its list, sorts it by app position and sets a new
 * adapter. Each listener is stored in a map with its reference so onDestroy can detach it. When
 * the device is online a native ad is requested, and bindNativeAd fills the ad layout once it
 * loads.
 */
package com.veldebex.voicelocation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.veldebex.voicelocation.firebase.LL_ExitActivity;
import com.veldebex.voicelocation.firebase.LL_ImageUploadInfo;
import com.veldebex.voicelocation.firebase.LL_RecyclerViewAdapter;
import com.veldebex.voicelocation.firebase.LL_Recycler_Adapter1;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.fabric.sdk.android.Fabric;

/**
 * Passes itself to each LL_RecyclerViewAdapter as the click callback, so it must implement the
 * adapters' RecyclerClick interfaces.
 */
public class LL_Start_Screen extends AppCompatActivity implements View.OnClickListener, LL_RecyclerViewAdapter.RecyclerClick, LL_Recycler_Adapter1.RecyclerClick {
    /**
     * Each carousel gets its horizontal layout manager inside its load method, so onCreate must
     * look these views up before calling the loads.
     */
    RecyclerView topTrendingView, topFreeView, moreAppsView, newReleasesView;
    Toolbar toolbar;
    /**
     * Kept as a field so onAdLoaded can check that a callback belongs to the ad this activity
     * requested.
     */
    private NativeAd nativeAd;
    protected static final String TAG ="LL_Start_Screen";

    /**
     * Ad layout inflated in onCreate only when the network is up; onAdLoaded does nothing while it
     * is null.
     */
    private LinearLayout nativeAdUnit;
    private LinearLayout adChoicesContainer;
    /**
     * Created at most once, because onAdLoaded only builds it while this is still null.
     */
    AdChoicesView adChoicesView;

    /**
     * Each list is created by its load method, then cleared and refilled by that section's
     * listener on every database change.
     */
    List<LL_ImageUploadInfo> moreApps;
    List<LL_ImageUploadInfo> topTrending;
    List<LL_ImageUploadInfo> topFree;
    List<LL_ImageUploadInfo> newReleases;

    /**
     * Shared by all four sections, so it holds whichever adapter an onDataChange built most
     * recently.
     */
    RecyclerView.Adapter adapter;
    /**
     * Reassigned by every load method, so after onCreate it points at the last section loaded.
     */
    DatabaseReference databaseReference;
    /**
     * Maps each listener to the reference it was added to; onDestroy uses these pairs to detach
     * them, since the single reference field above is overwritten.
     */
    Map<ValueEventListener, DatabaseReference> listeners = new HashMap<>();
    String[] requiredPermissions = {
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Fills an inflated native ad layout with the loaded ad's text, registers the icon, media view
     * and call-to-action button as the clickable areas, and tags each view with its ad component.
     */
    public static void bindNativeAd(final NativeAd nativeAd, View adView, Context context) {

        final com.facebook.ads.AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        final TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        final TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        final MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        final TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        // The media listener only logs playback and fullscreen events; it does not change the
        // layout.
        nativeAdMedia.setListener(new MediaViewListener(){
            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {
                Log.i("MediaViewEvent", "MediaViewEvent: Volume " + volume);
            }

            @Override
            public void onPause(MediaView mediaView) {
                Log.i("MediaViewEvent", "MediaViewEvent: Paused");
            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.i("MediaViewEvent", "MediaViewEvent: Play");
            }

            @Override
            public void onComplete(MediaView mediaView) {
                Log.i("MediaViewEvent", "MediaViewEvent: Completed");
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                Log.i("MediaViewEvent", "MediaViewEvent: FullscreenForeground");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                Log.i("MediaViewEvent", "MediaViewEvent: FullscreenBackground");
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                Log.i("MediaViewEvent", "MediaViewEvent: EnterFullscreen");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                Log.i("MediaViewEvent", "MediaViewEvent: ExitFullscreen");
            }
        });

        // Setting the Text
        final TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
       nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only these three views react to clicks; the title, body and social context text stay
        // inert.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // Hands the ad library the whole ad view plus the media and icon views so it can render
        // media and track impressions and clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Tagging tells the ad library which view shows which ad component.
        NativeAd.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAd.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAd.NativeComponentTag.tagView(nativeAdBody, NativeAd.NativeComponentTag.AD_BODY);
        NativeAd.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAd.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

    /**
     * Builds the new releases carousel; the other three load methods repeat this same pattern with
     * their own list, view and database path.
     */
    private void loadNewReleases() {
        newReleases = new ArrayList<>();
        newReleases.clear();

        LinearLayoutManager LayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        newReleasesView.setLayoutManager(LayoutManager);
        // Each section reads its entries from its own child path under the same root node.
        databaseReference = FirebaseDatabase.getInstance().getReference("root/Crstal App Studio/New Release/");
        // addValueEventListener returns the listener it was given, so the map key is the listener
        // and the value is the reference it must later be removed from.
        listeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The listener fires once with the current data and again on every change, so the
                // list is emptied first to avoid duplicated entries.
                newReleases.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    LL_ImageUploadInfo imageUploadInfo = postSnapshot.getValue(LL_ImageUploadInfo.class);
                    newReleases.add(imageUploadInfo);
                }

                // Sorts ascending by app position, so entries at positions 3, 1, 2 show as 1, 2,
                // 3; entries with equal positions keep the database's order.
                Collections.sort(newReleases, new Comparator<LL_ImageUploadInfo>() {
                    @Override
                    public int compare(LL_ImageUploadInfo o1, LL_ImageUploadInfo o2) {
                        return Integer.valueOf(o1.getAppPosition()).compareTo(Integer.valueOf(o2.getAppPosition()));
                    }
                });

                for (LL_ImageUploadInfo imageUploadInfo : newReleases) {
                }
                // A fresh adapter is built on every change, so the carousel always shows the
                // latest sorted list.
                adapter = new LL_RecyclerViewAdapter(LL_Start_Screen.this, newReleases, LL_Start_Screen.this);
                newReleasesView.setAdapter(adapter);
            }
            // On a cancelled read nothing happens and the carousel keeps whatever it showed
            // before.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        }), databaseReference);
    }
    /**
     * Builds the more apps carousel in the same way, from its own database path.
     */
    private void loadMoreApps() {
        moreApps = new ArrayList<>();
        moreApps.clear();

        LinearLayoutManager LayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        moreAppsView.setLayoutManager(LayoutManager);
        databaseReference = FirebaseDatabase.getInstance().getReference("root/Crstal App Studio/More Apps/");
        listeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                moreApps.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    LL_ImageUploadInfo imageUploadInfo = postSnapshot.getValue(LL_ImageUploadInfo.class);
                    moreApps.add(imageUploadInfo);
                }

                Collections.sort(moreApps, new Comparator<LL_ImageUploadInfo>() {
                    @Override
                    public int compare(LL_ImageUploadInfo o1, LL_ImageUploadInfo o2) {
                        return Integer.valueOf(o1.getAppPosition()).compareTo(Integer.valueOf(o2.getAppPosition()));
                    }
                });

                for (LL_ImageUploadInfo imageUploadInfo : moreApps) {
                }
                adapter = new LL_RecyclerViewAdapter(LL_Start_Screen.this, moreApps, LL_Start_Screen.this);
                moreAppsView.setAdapter(adapter);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        }), databaseReference);
    }
    /**
     * Builds the top free carousel in the same way, from its own database path.
     */
    private void loadTopFree() {
        topFree = new ArrayList<>();
        topFree.clear();

        LinearLayoutManager LayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        topFreeView.setLayoutManager(LayoutManager);
        databaseReference = FirebaseDatabase.getInstance().getReference("root/Crstal App Studio/Top Free/");
        listeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                topFree.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    LL_ImageUploadInfo imageUploadInfo = postSnapshot.getValue(LL_ImageUploadInfo.class);
                    topFree.add(imageUploadInfo);
                }

                Collections.sort(topFree, new Comparator<LL_ImageUploadInfo>() {
                    @Override
                    public int compare(LL_ImageUploadInfo o1, LL_ImageUploadInfo o2) {
                        return Integer.valueOf(o1.getAppPosition()).compareTo(Integer.valueOf(o2.getAppPosition()));
                    }
                });

                for (LL_ImageUploadInfo imageUploadInfo : topFree) {
                    // Logs each entry's image name and app link after sorting.
                    Log.d("MyLog", " All Data  " + imageUploadInfo.getImageName() + " \n " + imageUploadInfo.getAppURL());
                }
                adapter = new LL_RecyclerViewAdapter(LL_Start_Screen.this, topFree, LL_Start_Screen.this);
                topFreeView.setAdapter(adapter);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        }), databaseReference);
    }
    /**
     * Builds the top trending carousel in the same way, from its own database path.
     */
    private void loadTopTrending() {
        topTrending = new ArrayList<>();
        topTrending.clear();

        LinearLayoutManager LayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        topTrendingView.setLayoutManager(LayoutManager);
        databaseReference = FirebaseDatabase.getInstance().getReference("root/Crstal App Studio/Top Trending/");
        listeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                topTrending.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    LL_ImageUploadInfo imageUploadInfo = postSnapshot.getValue(LL_ImageUploadInfo.class);
                    topTrending.add(imageUploadInfo);
                }

                Collections.sort(topTrending, new Comparator<LL_ImageUploadInfo>() {
                    @Override
                    public int compare(LL_ImageUploadInfo o1, LL_ImageUploadInfo o2) {
                        return Integer.valueOf(o1.getAppPosition()).compareTo(Integer.valueOf(o2.getAppPosition()));
                    }
                });

                for (LL_ImageUploadInfo imageUploadInfo : topTrending) {
                }
                adapter = new LL_RecyclerViewAdapter(LL_Start_Screen.this, topTrending, LL_Start_Screen.this);
                topTrendingView.setAdapter(adapter);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        }), databaseReference);
    }

    /**
     * Returns false when there is no active network at all, where getActiveNetworkInfo gives null,
     * as well as when that network is not connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return  activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Only asks at runtime on Android 6.0 and later; older versions grant manifest permissions at
     * install time.
     */
    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Asks for write storage, read storage and internet together under request code 5.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET}, 5);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and the exit screen is then started on
        // top.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), LL_ExitActivity.class));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start__screen);

        {

            // The splash screen's interstitial is shown only if it exists and has finished
            // loading, so a failed or slow load is skipped silently.
            if (LL_Splesh_Screen.interstitialAd != null) {
                if (LL_Splesh_Screen.interstitialAd.isAdLoaded()) {
                    LL_Splesh_Screen.interstitialAd.show();
                }
            }
            Button mapsbtn = findViewById(R.id.startbtn);
            // Opens the maps activity first, then tries the same interstitial again, so the ad can
            // appear over the new screen.
            mapsbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LL_Start_Screen.this, LL_MapsActivity.class);
                    startActivity(intent);

                    if (LL_Splesh_Screen.interstitialAd != null) {
                        if (LL_Splesh_Screen.interstitialAd.isAdLoaded()) {
                            LL_Splesh_Screen.interstitialAd.show();
                        }
                    }
                }
            });
        }

        // Asks for storage permission before any content loads.
        requestStoragePermission();

        topTrendingView = findViewById(R.id.recyclerViewtoptrending);
        topFreeView = findViewById(R.id.recyclerViewtopfree);
        newReleasesView = findViewById(R.id.recyclerViewnewrelease);
        moreAppsView = findViewById(R.id.recyclerViewmore);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Firebase is initialised before the four loads because each one calls
        // FirebaseDatabase.getInstance.
        FirebaseApp.initializeApp(this);
        Fabric.with(this,new Crashlytics());

        // Each call attaches a listener and returns at once; the carousels fill when the data
        // arrives.
        loadTopTrending();
        loadTopFree();
        loadMoreApps();
        loadNewReleases();

        final LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The ad container starts hidden and is only shown by a successful load.
        nativeAdContainer.setVisibility(View.GONE);
        // No ad is requested offline, so nativeAd and nativeAdUnit stay null in that case.
        if (isNetworkConnected()) {
            nativeAdContainer.setVisibility(View.GONE);
            // Inflate the Ad view.
            nativeAdUnit = (LinearLayout) getLayoutInflater().inflate(R.layout.native_ad_unit, nativeAdContainer, false);
            nativeAdContainer.addView(nativeAdUnit);
            adChoicesContainer = findViewById(R.id.ad_choices_container);

            // The placement ID comes from a string resource.
            nativeAd = new NativeAd(getApplicationContext(), getString(R.string.fbnative));
            nativeAd.setAdListener(new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    nativeAdContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignore callbacks for any ad other than the current one
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Without the inflated layout there is nothing to bind the ad to.
                    if (nativeAdUnit == null) return;
                    // Unregister last ad
                    nativeAd.unregisterView();
                    // Show the ad container
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    // The AdChoices view goes in at index 0 of its container, and only once even
                    // if the ad loads again.
                    if (adChoicesView == null && adChoicesContainer != null) {
                        adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                        adChoicesContainer.addView(adChoicesView, 0);
                    }
                    // Bind the ad to its views
                    bindNativeAd(nativeAd, nativeAdUnit, getApplicationContext());
                    // Logs which ad part was touched on ACTION_DOWN, using the view IDs to tell
                    // the call-to-action button and media view from the rest.
                    nativeAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                int id = view.getId();
                                Log.d("MediaViewEvent", id == R.id.native_ad_call_to_action ? "Call to action button clicked" : id == R.id.native_ad_media ? "Main image clicked" : "Other ad component clicked");
                            }
                            // Returning false leaves the touch unconsumed, so the ad's own click
                            // handling still runs.
                            return false;
                        }
                    });

                }
                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked

                }
                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            });

            // Request an ad
            nativeAd.loadAd();
            if (nativeAd.isAdLoaded()) {
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every listener stops database callbacks from setting adapters on views of a
        // destroyed activity.
        for (ValueEventListener listener : listeners.keySet()) {
            listeners.get(listener).removeEventListener(listener);
        }
        // Listeners are detached before the superclass tears the activity down.
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        switch (id) {
            // Opens the developer's store page in whatever app handles the link.
            case R.id.more: {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(intent);
                return true;
            }
            case R.id.share: {
                // Shares a plain-text link to this app's store page through a chooser, so the user
                // picks the target app.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject/Title");
                String appPackageName = getPackageName();
                // The link is built from the running package name, so it follows the app's
                // application ID.
                String strAppLink = " Create By : https://play.google.com/store/apps/details?id=" + appPackageName;
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, strAppLink);
                startActivity(Intent.createChooser(shareIntent, "Choose sharing method"));
                return true;
            }
            case R.id.rate: {
                // Opens this app's store details page so the user can rate it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName()));
                startActivity(intent);
                return true;
            }
            default:
                // Items not handled here go to the default menu handling.
                return super.onOptionsItemSelected(item);
        }
    }

}
