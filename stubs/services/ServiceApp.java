// Stand-in for the Firebase app that holds the crash-report component (crash reports go to Logcat).
package services;

import android.content.Context;

import crashreport.CrashReporter;

import java.util.HashMap;
import java.util.Map;

public final class ServiceApp {
    private static ServiceApp defaultApp;

    public final Map<Class<?>, Object> components = new HashMap<>();

    private ServiceApp(Context context) {
        components.put(CrashReporter.class, new CrashReporter(context));
    }

    public static void initialize(Context context) {
        // Each call replaces the default app; Firebase keeps the first one.
        defaultApp = new ServiceApp(context.getApplicationContext());
    }

    public static ServiceApp getDefault() {
        if (defaultApp == null) throw new IllegalStateException("Default ServiceApp is not initialized.");
        return defaultApp;
    }

    public void checkActive() {
    }
}
