// Stand-in for the ads library's future source function.
package com.google.android.gms.internal.ads;

public interface ch1 {
    Object a(int value) throws Exception;
}
