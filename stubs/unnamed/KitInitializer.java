// Stand-in for the Fabric kit start-up that the app calls: it starts no service.
package unnamed;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class KitInitializer {
    public static void init(Context context, Crashlytics... kits) {
    }
}
