/*
 * Robolectric unit tests for standalone helpers in SharedHelpers and for AndroidCompat, each
 * checking one family of helpers with a small worked input: size sums, bundle building, chained
 * futures, a blocking submit, parcel and null guards, and notification and foreground calls. The
 * tests that use App.appContext depend on Robolectric having run App.onCreate.
 */
package app.ads

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import app.platform.AndroidCompat
import com.google.android.gms.internal.ads.ch1
import com.google.android.gms.internal.ads.td0
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.j5_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelderio.v2ray.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedHelpersTest {
    @Test
    fun sizeSumsAddTheTagSize() {
        // Field 1 takes one byte of tag, field 16 two, field 1 shl 28 five.
        for ((tag, size) in listOf(1 to 1, 16 to 2, (1 shl 28) to 5)) {
            assertEquals(size + 6, SharedHelpers.computeVarintSize4(tag, 1, 2, 3))
            assertEquals(size + 6, SharedHelpers.computeTaggedSize4(tag, 1, 2, 3))
            assertEquals(size + 6, SharedHelpers.computeUnsignedSize4(tag, 1, 2, 3))
            assertEquals(size + 6, SharedHelpers.computeVarintSize4b(tag, 1, 2, 3))
            assertEquals(size + 3, SharedHelpers.computeVarintSize3(tag, 1, 2))
            assertEquals(size + 3, SharedHelpers.computeVarintSize3b(tag, 1, 2))
        }
    }

    @Test
    fun bundleWithEqualKeysKeepsTheSecondValue() {
        // Bundle keys are unique, so the second put overwrites the first.
        val bundle = SharedHelpers.newStringBundle("k", "first", "k", "second")
        assertEquals(1, bundle.size())
        assertEquals("second", bundle.getString("k"))
    }

    @Test
    fun futuresGiveTheirTasksResults() {
        // 21 doubled gives 42, and the zip yields both results in argument order.
        val source = SharedHelpers.createFuture(ch1 { it * 2 }, 21)
        assertEquals(42, source.get())
        val zip = SharedHelpers.createFutureZip(source, SharedHelpers.createFuture(ch1 { "x$it" }, 1), 0)
        assertEquals(listOf(42, "x1"), zip.get())
        assertEquals(43, SharedHelpers.createFutureTransform(source, td0 { (it as Int) + 1 }, 0).get())
        // The combine function is handed a two-item list and returns its size.
        assertEquals(2, SharedHelpers.createFutureCombine(source, td0 { (it as List<*>).size }, zip, 0).get())
    }

    @Test
    fun submitAndAwaitReturnsTheDeliveredBundle() {
        val client = FirebaseAnalytics.getInstance(App.appContext).a
        assertEquals(7, SharedHelpers.submitAndAwait(client, f0_2(), 7, 5_000).getInt("r"))
    }

    @Test
    fun parcelAndNullGuards() {
        val parcel = Parcel.obtain()
        parcel.writeStrongBinder(null)
        parcel.setDataPosition(0)
        // A null strong binder reads back as null.
        assertNull(SharedHelpers.readBinderInterface(parcel))
        assertEquals(0, parcel.dataSize())

        SharedHelpers.requireNullParcelable(null)
        // Only null passes; any object throws ClassCastException, and throwClassCast throws even
        // for null.
        assertThrows(ClassCastException::class.java) { SharedHelpers.requireNullParcelable(Bundle()) }
        assertThrows(ClassCastException::class.java) { SharedHelpers.requireNullMeasurementObject(j5_2()) }
        assertThrows(ClassCastException::class.java) { SharedHelpers.throwClassCast(null) }
    }

    class ForegroundService : Service() {
        /**
         * A concrete Service is needed for Robolectric.setupService; returning null from onBind
         * makes it unbindable.
         */
        override fun onBind(intent: Intent?) = null
    }

    @Test
    fun androidCompatDelegatesAndForeground() {
        val nm = App.appContext.getSystemService(NotificationManager::class.java)
        AndroidCompat.setGmsNotificationDelegate(nm)
        // The delegate is the Google Play services package, and clearing sets it back to null.
        assertEquals("com.google.android.gms", nm.notificationDelegate)
        AndroidCompat.clearNotificationDelegate(nm)
        assertNull(nm.notificationDelegate)

        val service = Robolectric.setupService(ForegroundService::class.java)
        AndroidCompat.startForegroundCompat(service, Notification.Builder(service, "c").build())
        // The foreground notification is expected under id 1.
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
    }
}
