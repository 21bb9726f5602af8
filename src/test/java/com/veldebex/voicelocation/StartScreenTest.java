package com.veldebex.voicelocation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.veldebex.voicelocation.firebase.LL_ExitActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Holds the JSON file and is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        database("Top Trending", "Top Free", "More Apps", "New Release");
        // The static field would otherwise carry over an ad from whichever test last ran a splash
        // screen or set it.
        LL_Splesh_Screen.interstitialAd = null;
        network(true);
    }

    /** A database with the given lists, each holding apps at positions 10 and 9, in that key order. */
    private void database(String... lists) throws Exception {
        JSONObject studio = new JSONObject();
        for (String list : lists) {
            // Keys "a" then "b" put position 10 before 9 in key order, and as text "10" also sorts
            // before "9", so a list showing 9 first proves it was ordered by numeric position.
            studio.put(list, new JSONObject().put("a", app(list, "10")).put("b", app(list, "9")));
        }
        File file = new File(folder.getRoot(), "database.json");
        // The lists sit under root and then the studio key, as one JSON document.
        Files.write(file.toPath(), new JSONObject().put("root", new JSONObject().put("Crstal App Studio", studio)).toString().getBytes());
        System.setProperty("firebase.database", file.getPath());
    }

    private static JSONObject app(String list, String position) throws Exception {
        // Names take the form "list position", for example "Top Free 9", and the URL ends in the
        // position, which the sorting and tapping tests match.
        return new JSONObject().put("imageName", list + " " + position).put("appURL", "https://example.org/" + position)
                .put("appPosition", position);
    }

    private void network(boolean on) {
        // Off clears the active network info, so connectivity checks find no network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(!on ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    private static LL_Start_Screen open() {
        LL_Start_Screen screen = Robolectric.buildActivity(LL_Start_Screen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Checks that a list shows its two apps by position. */
    private static void assertSorted(Activity screen, int list, String name) {
        RecyclerView view = screen.findViewById(list);
        // Both entries must already be laid out as children, which holds only after open() has
        // idled the looper.
        assertEquals(2, view.getChildCount());
        assertEquals(name + " 9", ((TextView) view.getChildAt(0)).getText());
        assertEquals(name + " 10", ((TextView) view.getChildAt(1)).getText());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherLoadsInterstitialAndOpensStartScreenWithToolbar() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher must be the splash screen.
        assertEquals(LL_Splesh_Screen.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(LL_Splesh_Screen.class, launch).setup().get();
        assertTrue(LL_Splesh_Screen.interstitialAd.isAdLoaded() && splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LL_Start_Screen.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(LL_Start_Screen.class, next).setup().get();
        assertEquals("Voice Location", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void listsShowTheirAppsByPositionAndAnEmptyPathStaysEmpty() throws Exception {
        LL_Start_Screen screen = open();
        assertSorted(screen, R.id.recyclerViewtoptrending, "Top Trending");
        assertSorted(screen, R.id.recyclerViewtopfree, "Top Free");
        assertSorted(screen, R.id.recyclerViewnewrelease, "New Release");
        assertSorted(screen, R.id.recyclerViewmore, "More Apps");

        // Drops More Apps, so its path resolves to nothing: that list gets no rows while the
        // others still fill.
        database("Top Trending", "Top Free", "New Release");
        screen = open();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerViewmore)).getChildCount());
        assertSorted(screen, R.id.recyclerViewtopfree, "Top Free");

        // a screen closed before the data comes gets none
        screen = Robolectric.buildActivity(LL_Start_Screen.class).create().destroy().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.topTrending.isEmpty() && screen.topFree.isEmpty()
                && screen.moreApps.isEmpty() && screen.newReleases.isEmpty());
    }

    @Test
    public void tappingAnAppOpensItsUrl() {
        LL_Start_Screen screen = open();
        ((RecyclerView) screen.findViewById(R.id.recyclerViewtoptrending)).getChildAt(0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/9", intent.getDataString());
    }

    @Test
    public void startButtonOpensMaps() {
        LL_Start_Screen screen = open();
        screen.findViewById(R.id.startbtn).performClick();
        assertEquals(LL_MapsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interstitialIsShownOnlyWhenLoaded() {
        open(); // interstitialAd is null: nothing to show
        LL_Splesh_Screen.interstitialAd = new InterstitialAd(context, "id");
        LL_Splesh_Screen.interstitialAd.loadAd();
        open();
        assertFalse(LL_Splesh_Screen.interstitialAd.isAdLoaded());
    }

    @Test
    public void nativeAdIsShownWithTheNetworkOnly() {
        ViewGroup container = open().findViewById(R.id.native_ad_container);
        // The network is on from setUp, so the container must be visible and hold the inflated ad
        // unit as child 0.
        assertEquals(View.VISIBLE, container.getVisibility());
        View unit = container.getChildAt(0);
        assertTrue(((ViewGroup) unit.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        NativeAd ad = new NativeAd(context, context.getString(R.string.fbnative));
        assertEquals(ad.getAdvertiserName(), text(unit, R.id.native_ad_title));
        assertEquals(ad.getAdBodyText(), text(unit, R.id.native_ad_body));
        assertEquals(ad.getAdSocialContext(), text(unit, R.id.native_ad_social_context));
        assertEquals(ad.getAdCallToAction(), text(unit, R.id.native_ad_call_to_action));
        assertEquals(ad.getSponsoredTranslation(), text(unit, R.id.native_ad_sponsored_label));

        // Without a network the container must be emptied and hidden.
        network(false);
        container = open().findViewById(R.id.native_ad_container);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void menuOpensDeveloperPageShareAndRate() {
        ShadowActivity screen = shadowOf(open());
        // Shared prefix of the store links checked below.
        String store = "play.google.com/store/apps/";
        screen.clickMenuItem(R.id.more);
        Intent more = screen.getNextStartedActivity();
        assertTrue(more.getAction().equals(Intent.ACTION_VIEW) && more.getDataString().contains(store + "developer?id="));

        screen.clickMenuItem(R.id.share);
        // Share goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT.
        Intent share = screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Action and type are joined into one string so that a mismatch shows both.
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store + "details?id=com.veldebex.voicelocation"));

        screen.clickMenuItem(R.id.rate);
        Intent rate = screen.getNextStartedActivity();
        // endsWith, not contains, so nothing may follow the package id in the rate link.
        assertTrue(rate.getAction().equals(Intent.ACTION_VIEW) && rate.getDataString().endsWith(store + "details?id=com.veldebex.voicelocation"));
    }

    @Test
    public void backFinishesAndTheExitScreenClosesTheApp() {
        LL_Start_Screen screen = open();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // The exit intent is read from the application's shadow rather than the screen's.
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LL_ExitActivity.class.getName(), exit.getComponent().getClassName());
        // Building the exit activity checks that it finishes itself during creation.
        assertTrue(Robolectric.buildActivity(LL_ExitActivity.class, exit).setup().get().isFinishing());
    }

    @Test
    public void storagePermissionIsRequestedOnlyWhenNotGranted() {
        ShadowActivity.PermissionsRequest request = shadowOf(open()).getLastRequestedPermission();
        // The screen must ask with request code 5 and include write access to external storage.
        assertEquals(5, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A fresh screen opened after the grant records no request at all.
        assertNull(shadowOf(open()).getLastRequestedPermission());
    }
}
