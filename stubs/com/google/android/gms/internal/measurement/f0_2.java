// Stand-in for the analytics result receiver: r(ms) waits up to ms for the Bundle a task delivers.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class f0_2 {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Bundle result;

    void a(Bundle bundle) {
        result = bundle;
        done.countDown();
    }

    public Bundle r(long ms) {
        try {
            done.await(ms, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
