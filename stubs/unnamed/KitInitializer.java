// Stand-in for the Fabric kit start-up that the app calls: it logs each kit and starts no service.
package unnamed;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class KitInitializer {
    public static void init(Context context, Crashlytics... kits) {
        for (Crashlytics kit : kits) {
            Log.i("KitInitializer", "Started kit " + kit.getClass().getSimpleName());
        }
    }
}
