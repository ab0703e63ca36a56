// Stand-in for the Firebase Realtime Database (a server, not served here): one tree of values held in memory.
package com.google.firebase.database;

import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    final TreeMap<String, Object> root = new TreeMap<>();
    long pushes;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }
}
