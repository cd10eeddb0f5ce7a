// Stand-in for the ads library's future runner: runs the task and returns its future.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

public final class wg1 {
    public static eh1 b(Callable<Object> task) {
        eh1 future = new eh1(task);
        future.run();
        return future;
    }
}
