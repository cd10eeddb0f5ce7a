// Stand-in for an analytics client task: answers its receiver with a Bundle that holds the
// requested value under "r". The stand-in's client needs nothing back from it.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class w0_2 implements Runnable {
    private final f0_2 receiver;
    private final int value;

    public w0_2(g1_2 client, f0_2 receiver, int value) {
        this.receiver = receiver;
        this.value = value;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putInt("r", value);
        receiver.a(bundle);
    }
}
