// Stand-in for Firebase Cloud Messaging: a random token made once per install, as a real Task.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.pelderio.v2ray.app.App;

import java.util.UUID;

public final class FirebaseMessaging {
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging();
    }

    public Task<String> getToken() {
        SharedPreferences prefs = App.appContext.getSharedPreferences("fcm", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
