// Stand-in for a measurement message type; no member is called.
package com.google.android.gms.internal.measurement;

public final class j5_2 {
}
