// Stand-in for the analytics measurement client: logs events to Logcat and runs its tasks on a
// worker thread.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class g1_2 {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void b(String origin, String name, Bundle params, boolean fromApp) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    public void c(Runnable task) {
        worker.execute(task);
    }
}
