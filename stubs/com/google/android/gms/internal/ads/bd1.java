// Stand-in for an ads library message type; no member is called.
package com.google.android.gms.internal.ads;

public final class bd1 {
}
