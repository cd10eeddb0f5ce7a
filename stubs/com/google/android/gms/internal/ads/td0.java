// Stand-in for the ads library's future transform function.
package com.google.android.gms.internal.ads;

public interface td0 {
    Object a(Object value) throws Exception;
}
