// Stand-in for the crash-report SDK's custom keys: kept in memory and written to Logcat.
package keyvalue;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueStore {
    private final Map<String, String> values = new HashMap<>();

    public synchronized void setValue(String key, String value) {
        if (key == null) throw new IllegalArgumentException("Custom attribute key must not be null.");
        values.put(key, value);
        Log.i("CrashReporter", "custom key " + key + " = " + value);
    }
}
