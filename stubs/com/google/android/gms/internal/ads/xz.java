// Stand-in for the ads library's source task: applies its function to its value.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

public final class xz implements Callable<Object> {
    private final ch1 function;
    private final int value;

    public xz(ch1 function, int value) {
        this.function = function;
        this.value = value;
    }

    @Override
    public Object call() throws Exception {
        return function.a(value);
    }
}
