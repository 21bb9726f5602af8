// Stand-in for Firebase's app start-up: the stand-in database in this package needs no set-up.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static void initializeApp(Context context) {
    }
}
