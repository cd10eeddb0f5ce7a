// Stand-in for the messaging library's notification-channel helpers.
package com.google.firebase.messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class e_2 {
    public static NotificationChannel c() {
        return new NotificationChannel("GEM_CONNECT_CH_ID", "Connection", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void n(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void B(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void D(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
