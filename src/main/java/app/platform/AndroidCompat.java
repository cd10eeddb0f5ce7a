package app.platform;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.saffetuunrl.km.R;

import java.io.FileNotFoundException;

/**
 * Static helpers that each forward their arguments to a single Android SDK call.
 */
public abstract class AndroidCompat {

    /**
     * Passing null removes any delegate set earlier, for example by setGmsNotificationDelegate.
     */
    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    /** Opens the content at {@code uri} as an {@code image/*} asset. */
    public static AssetFileDescriptor openImageAsset(ContentResolver r, Uri uri, Bundle opts)
            throws FileNotFoundException {
        // The null cancellation signal means the open cannot be cancelled; FileNotFoundException
        // propagates when no image stream is available for the uri.
        return r.openTypedAssetFile(uri, "image/*", opts, null);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint newPerformancePoint(
            int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    /**
     * Undo with clearNotificationDelegate.
     */
    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    /** Starts the service in the foreground with notification id 1 and all manifest service types. */
    public static void startForegroundCompat(Service service, Notification notification) {
        // FOREGROUND_SERVICE_TYPE_MANIFEST sets every type bit, requesting all foreground service
        // types declared in the manifest. Every caller shares notification id 1.
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void setNotMetered(VpnService.Builder builder) {
        builder.setMetered(false);
    }

    /** Saves the styleable attribute data using the coordinator layout's default style attribute. */
    public static void saveCoordinatorStyleable(CoordinatorLayout layout, Context context,
            int[] attrs, AttributeSet set, TypedArray array) {
        // A default style resource of 0 means only the default style attribute is consulted.
        layout.saveAttributeDataForStyleable(context, attrs, set, array,
                R.attr.coordinatorLayoutStyle, 0);
    }
}
