/*
 * Runs one of four UI actions on the main activity, picked by an integer code. Code 0 opens the
 * navigation drawer, 1 and 2 open the VPN settings and the server list, and any other value posts
 * the connection-limit notification. The notification path creates a channel on Android O and
 * later, fills the activity's notificationManager lazily and stores the builder on the activity,
 * so later code can reuse both. Errors in the notification path are logged, not thrown.
 */
package app.peldero

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.view.GravityCompat
import com.pelderio.v2ray.app.ui.home.MainActivity
import com.pelderio.v2ray.app.utils.SecurityUtils.logException
import com.saffetuunrl.km.R

class MainActionRunnable(
    private val activity: MainActivity,
    private val action: Int
) : Runnable
{
    override fun run() {
        when(action){
            0 ->{
                // binding!! throws if the activity's view binding is not set, and this branch has
                // no try around it.
                activity.binding!!.drawerLayout.openDrawer(GravityCompat.START)
            }
            1 ->{
                activity.openVpnSettings()
            }
            2 ->{
                activity.openServerList()
            }
            else -> {
                try {
                    // Stays empty below Android O, where notification channels do not exist and
                    // NotificationCompat ignores the channel id.
                    var channelId = ""

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        ca.h_2.r()

                        val notificationChannel: NotificationChannel = com.google.firebase.messaging.e_2.c()
                        com.google.firebase.messaging.e_2.n(notificationChannel)
                        com.google.firebase.messaging.e_2.B(notificationChannel)
                        com.google.firebase.messaging.e_2.D(notificationChannel)
                        // The manager is fetched lazily and cached on the activity, so the same
                        // check is repeated before notify at the end.
                        if(activity.notificationManager == null){
                            activity.notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        }
                        activity.notificationManager?.createNotificationChannel(notificationChannel)
                        channelId = "GEM_CONNECT_CH_ID"
                    }
                    // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with the same request
                    // code and replaces its extras. FLAG_IMMUTABLE stops other apps from changing
                    // the intent.
                    val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    val notifyIntent = Intent(activity, MainActivity::class.java)
                    val notifyPendingIntent = PendingIntent.getActivity(activity, 0, notifyIntent, flags)

                    // The broadcast is limited to the app's own package with setPackage and
                    // carries key 4.
                    val intent = Intent("com.saffetuunrl.km.action.service")
                    intent.setPackage("com.saffetuunrl.km")
                    intent.putExtra("key", 4)
                    PendingIntent.getBroadcast(activity, activity.broadcastRequestCode, intent, flags)
                    // Built with the connection-limit texts. setOnlyAlertOnce keeps reposts from
                    // alerting again. PRIORITY_MAX matters only below Android O, since from O
                    // onward the channel's settings govern.
                    activity.notificationBuilder = NotificationCompat.Builder(activity, channelId)
                        .setSmallIcon(R.drawable.ic_vpn_notification)
                        .setContentTitle(activity.getString(R.string.notification_connection_limit_title))
                        .setContentText(activity.getString(R.string.notification_connection_limit_content))
                        .setAutoCancel(true)
                        .setOngoing(true)
                        .setShowWhen(false)
                        .setChannelId(channelId)
                        .setOnlyAlertOnce(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(notifyPendingIntent)

                    if(activity.notificationManager == null){
                        activity.notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    }
                    // Uses the fixed id 121, so each post replaces the previous notification of
                    // this kind.
                    activity.notificationManager?.notify(121, activity.notificationBuilder!!.build())
                } catch (e: Exception) {
                    logException(activity.logTag, "addNotification", e, "")
                }
            }
        }
    }
}
