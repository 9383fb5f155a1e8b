// Stand-in for the Firebase Realtime Database client: a key of the JSON file that FirebaseDatabase reads.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String key;
    private final Handler mainLooper = new Handler(Looper.getMainLooper());

    DatabaseReference(String key) {
        this.key = key;
    }

    /** Answers on the main looper, as the real client does, with the key's value or why it can't be read. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        String file = System.getProperty("firebase.database");
        Runnable answer;
        try {
            if (file == null) throw new IllegalStateException("the system property firebase.database is not set");
            // The file is read once, when the listener is attached. Unlike the real client, later
            // changes are never delivered, so each listener hears exactly one answer.
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            // The key is taken as one top-level name, not walked as a path at each slash as the
            // client does. A missing key or a JSON null gives a null value.
            Object value = data.isNull(key) ? null : data.get(key);
            answer = () -> listener.onDataChange(new DataSnapshot(value));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError("Cannot read the database " + file + ": " + e.getMessage());
            answer = () -> listener.onCancelled(error);
        }
        // The listener is the token that removeEventListener matches. Posting at the current
        // uptime places the answer behind the messages already queued.
        mainLooper.postAtTime(answer, listener, SystemClock.uptimeMillis());
        return listener;
    }

    /** Detaches the listener: an answer that is posted and not yet heard is dropped. */
    public void removeEventListener(ValueEventListener listener) {
        // Matches by token, so a listener attached twice loses both of its pending answers.
        mainLooper.removeCallbacksAndMessages(listener);
    }
}
