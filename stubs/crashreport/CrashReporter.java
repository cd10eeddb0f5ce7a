// Stand-in for the crash-report SDK (Crashlytics): recorded exceptions go to Logcat.
package crashreport;

import android.content.Context;
import android.util.Log;

import crashcontrol.ReportController;

public final class CrashReporter {
    public final Core core;

    public CrashReporter(Context context) {
        core = new Core(new ReportController(context));
    }

    public void recordException(Throwable throwable) {
        // Only logs; Crashlytics queues a non-fatal report for upload instead.
        Log.e("CrashReporter", "non-fatal exception", throwable);
    }

    public static final class Core {
        public final ReportController controller;

        Core(ReportController controller) {
            this.controller = controller;
        }
    }
}
