// Stand-in for the Firebase Realtime Database client, which is not served here: the database is the
// JSON file (the Realtime Database's export form) that the system property firebase.database names.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Needs no FirebaseApp here, whereas the client's getInstance() fails when no default app is
     * initialized.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * The path is not checked, unlike the client, which rejects characters such as #.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
