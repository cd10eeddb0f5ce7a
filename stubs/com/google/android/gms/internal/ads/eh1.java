// Stand-in for the ads library's listenable future: a FutureTask.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class eh1 extends FutureTask<Object> {
    public eh1(Callable<Object> task) {
        super(task);
    }
}
