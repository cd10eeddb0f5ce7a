// Stand-in for the ads library's combine task: applies its function to both futures' results, as
// a list. The int is the caller's id for the call; the stand-in runs in place.
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class us implements Callable<Object> {
    private final eh1 first;
    private final td0 function;
    private final eh1 second;

    public us(eh1 first, td0 function, eh1 second, int callable) {
        this.first = first;
        this.function = function;
        this.second = second;
    }

    @Override
    public Object call() throws Exception {
        return function.a(Arrays.asList(first.get(), second.get()));
    }
}
