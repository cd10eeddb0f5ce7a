// Stand-in for the ads library's transform task: applies its function to the future's result.
// The int is the caller's executor id; the stand-in runs in place.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

public final class ya0 implements Callable<Object> {
    private final eh1 future;
    private final td0 function;

    public ya0(eh1 future, td0 function, int executor) {
        this.future = future;
        this.function = function;
    }

    @Override
    public Object call() throws Exception {
        return function.a(future.get());
    }
}
