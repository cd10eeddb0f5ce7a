// Stand-in for the crash-report SDK's controller: its context and the report's custom keys.
package crashcontrol;

import android.content.Context;

import keyvalue.KeyValueStore;

public final class ReportController {
    public final Context context;
    public final Metadata metadata = new Metadata();

    public ReportController(Context context) {
        this.context = context;
    }

    public static final class Metadata {
        public final KeyValueStore customKeys = new KeyValueStore();
    }
}
