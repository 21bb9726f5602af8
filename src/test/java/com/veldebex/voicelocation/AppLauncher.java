// The start of the app, not a test: `mvn -q test -Dtest=AppLauncher` runs the launcher activity under
// Robolectric, follows it to the start screen and prints what that screen shows.
package com.veldebex.voicelocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reports an active Wi-Fi connection so the start screen takes its online path;
        // StartScreenTest shows that the native ad appears only then.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Runs the splash screen, takes the intent it started from its shadow, and runs that
        // screen too; if nothing were started, the null intent would throw in run.
        Activity screen = run(shadowOf(run(launch)).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        print(screen.getWindow().getDecorView(), "screen");
    }

    @SuppressWarnings("unchecked")
    private static Activity run(Intent intent) throws ClassNotFoundException {
        // The intent's component holds the fully qualified class name, which is what Class.forName
        // needs; setup drives the activity through create, start and resume.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks the tree depth-first and prints each shown TextView under the nearest id name. For
     * example, a row with no id inside the list recyclerViewmore prints as "recyclerViewmore: More
     * Apps 9", while views above any id use "screen".
     */
    private static void print(View view, String id) {
        if (view.getId() != View.NO_ID) {
            id = view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView && view.isShown()) {
            System.out.println(id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), id);
            }
        }
    }
}
