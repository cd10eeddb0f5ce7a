// Stand-in for the ads library's zip task: both futures' results, as a list. The int is the
// caller's executor id; the stand-in runs in place.
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class lt implements Callable<Object> {
    private final eh1 first;
    private final eh1 second;

    public lt(eh1 first, eh1 second, int executor) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() throws Exception {
        return Arrays.asList(first.get(), second.get());
    }
}
