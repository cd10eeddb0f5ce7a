/*
 * Stateless static helpers that shorten repeated call sequences: adding a tag size to field sizes
 * the caller has already computed, building strings and two-entry bundles, wrapping tasks into
 * futures through wg1.b, reading a binder from a parcel, and checks that throw ClassCastException.
 * The app-open ad classes use newStringBundle to build every analytics event's parameters.
 */
package app.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.fragment.app.x_2;

import b6.z2_2;

import com.google.android.gms.internal.ads.bd1;
import com.google.android.gms.internal.ads.ch1;
import com.google.android.gms.internal.ads.eh1;
import com.google.android.gms.internal.ads.ic1;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.ou;
import com.google.android.gms.internal.ads.td0;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.wg1;
import com.google.android.gms.internal.ads.xz;
import com.google.android.gms.internal.ads.ya0;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.j5_2;
import com.google.android.gms.internal.measurement.u4_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.protobuf.CodedOutputStream;

import java.util.HashMap;

import org.xml.sax.Attributes;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Shared static helpers: size sums, string building, bundles, future wiring
 * and parcel reads.
 */
public abstract class SharedHelpers {

    /**
     * Adds the tag size from u4_2.Y to three sizes; this is plain int arithmetic, so sums past
     * Integer.MAX_VALUE wrap negative.
     */
    public static int computeVarintSize4(int tag, int a, int b, int c) {
        return u4_2.Y(tag) + a + b + c;
    }

    /**
     * Same shape as computeVarintSize4, with the tag term taken from CodedOutputStream instead.
     */
    public static int computeTaggedSize4(int tag, int a, int b, int c) {
        // Example: tag 1 encodes in one byte, so computeTaggedSize4(1, 2, 3, 4) returns 10.
        return CodedOutputStream.computeTagSize(tag) + a + b + c;
    }

    public static int computeVarintSize3(int tag, int a, int b) {
        return ic1.I(tag) + a + b;
    }

    public static int computeUnsignedSize4(int tag, int a, int b, int c) {
        // Uses the CodedOutputStream copy packaged under androidx.datastore instead of the main
        // protobuf one.
        return androidx.datastore.preferences.protobuf.CodedOutputStream.computeTagSize(tag) + a + b + c;
    }

    public static int parseElementType(Attributes a, int i) {
        // Returns the ordinal of whatever z2_2.fromString gives for the local name of attribute i.
        return z2_2.fromString(a.getLocalName(i)).ordinal();
    }

    /**
     * The w0_2 work is handed to client before a.r(c) is called, and the returned Bundle is
     * whatever a.r(c) yields.
     */
    public static Bundle submitAndAwait(g1_2 client, f0_2 a, int b, long c) {
        client.c(new w0_2(client, a, b));

        return a.r(c);
    }

    /**
     * If key equals key2, the second putString overwrites the first and only val2 remains.
     */
    public static Bundle newStringBundle(String key, String val, String key2, String val2) {
        Bundle bundle = new Bundle();
        bundle.putString(key, val);
        bundle.putString(key2, val2);

        return bundle;
    }

    /**
     * s and e go only to the log; the returned RemoteException has no message or cause.
     */
    public static RemoteException logAndCreateRemoteException(String s, Throwable e) {
        ou.zzh(s, e);

        return new RemoteException();
    }

    /**
     * Each createFuture variant wraps its arguments in one task object and returns the eh1 that
     * wg1.b gives for it.
     */
    public static eh1 createFuture(ch1 task, int callable) {
        return wg1.b(new xz(task, callable));
    }

    public static eh1 createFutureTransform(eh1 future, td0 callable, int executor) {
        return wg1.b(new ya0(future, callable, executor));
    }

    public static eh1 createFutureCombine(eh1 future1, td0 executor, eh1 future2, int callable) {
        return wg1.b(new us(future1, executor, future2, callable));
    }

    public static eh1 createFutureZip(eh1 future1, eh1 future2, int executor) {
        return wg1.b(new lt(future1, future2, executor));
    }

    /**
     * Example: concatWithInts("w=", 3, ",h=", 4) returns "w=3,h=4".
     */
    public static String concatWithInts(String a, int b, String c, int d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String concatWithObject(String a, x_2 b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatTwo(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    /**
     * The append helpers change the caller's builder and return its whole contents, not just the
     * appended part.
     */
    public static String appendLongAndString(StringBuilder b, long l, String s) {
        b.append(l);
        b.append(s);

        return b.toString();
    }

    public static String appendStringAndChar(StringBuilder b, String s, char c) {
        b.append(s);
        b.append(c);

        return b.toString();
    }

    public static String appendTwoStrings(StringBuilder b, String s, String s1) {
        b.append(s);
        b.append(s1);

        return b.toString();
    }

    public static StringBuilder newBuilderWithThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * Each call builds a new IndexedProvider and a new DoubleCheck, so caching is per returned
     * provider, not per index; callers must keep the result to reuse the cached value.
     */
    public static Provider<Object> providePooled(SingletonComponentImpl factory, int index) {
        return DoubleCheck.provider(new IndexedProvider(factory, index));
    }

    /** Reads a strong binder as an interface and recycles the parcel. */
    public static y6.a_2 readBinderInterface(Parcel p) {
        // The binder is read before recycle, because a recycled parcel must not be read again.
        y6.a_2 a = y6.b_2.r(p.readStrongBinder());
        p.recycle();

        return a;
    }

    /**
     * val comes before map and key in the argument order; if both keys are the same, val2 is kept.
     */
    public static void putTwoEntries(int val, HashMap map, String key, int val2, String key2) {
        map.put(key, Integer.valueOf(val));
        map.put(key2, Integer.valueOf(val2));
    }

    /**
     * These checks throw ClassCastException for any non-null argument and return normally only on
     * null.
     */
    public static void requireNullParcelable(Parcelable p) {
        if (p != null) throw new ClassCastException();
    }

    public static void requireNullAdsObject(bd1 p) {
        if (p != null) throw new ClassCastException();
    }

    public static void requireNullMeasurementObject(j5_2 p) {
        if (p != null) throw new ClassCastException();
    }

    /**
     * Throws for every argument, null included.
     */
    public static void throwClassCast(Object o) {
        throw new ClassCastException();
    }

    /**
     * Three-size form of the u4_2.Y sum in computeVarintSize4.
     */
    public static int computeVarintSize3b(int tag, int a, int b) {
        return u4_2.Y(tag) + a + b;
    }

    /**
     * Four-size form of the ic1.I sum in computeVarintSize3.
     */
    public static int computeVarintSize4b(int tag, int a, int b, int c) {
        return ic1.I(tag) + a + b + c;
    }

}
