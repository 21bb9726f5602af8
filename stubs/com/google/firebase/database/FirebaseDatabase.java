// Stand-in for the Firebase Realtime Database: serves the JSON document in the file that the system property
// firebase.database names (stubs/firebase-database.json when it is unset).
package com.google.firebase.database;

public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        // This returns a new instance on every call, unlike the library's shared one.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(System.getProperty("firebase.database", "stubs/firebase-database.json"), path);
    }
}
