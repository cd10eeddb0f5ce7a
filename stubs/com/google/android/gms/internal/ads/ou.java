// Stand-in for the ads library's logger: writes to Logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ou {
    public static void zzh(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
