// Stand-in for the Firebase Realtime Database client: the value at one key, null where there is none.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> type) {
        // A plain cast: asking for another type throws ClassCastException, where the client
        // converts the value or throws DatabaseException.
        return type.cast(value);
    }
}
