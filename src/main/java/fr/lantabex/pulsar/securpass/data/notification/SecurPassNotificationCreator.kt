/*
 * Builds and posts the SecurPass outband notification, which opens the confirmation screen with
 * the transaction ID as an extra. sendNotification checks the permission and, on Android O and
 * later, ensures the high-importance channel exists before posting. The notification is posted
 * under a fixed ID, which cancelNotification also targets. Because that ID never changes, a new
 * push replaces a notification that is still shown rather than adding another.
 */
package fr.lantabex.pulsar.securpass.data.notification

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionChecker
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.ui.validation.outband.ConfirmOperationOutbandActivity
import fr.lantabex.pulsar.ui.utils.getColorCompat

@SuppressLint("MissingPermission")
class SecurPassNotificationCreator(
    private val application: Application,
    private val permissionChecker: PermissionChecker,
) {

    fun sendNotification(transactionId: String, title: String, text: String) {
        // Without POST_NOTIFICATIONS granted, nothing is shown and no error is raised.
        if (permissionChecker.isGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose ID already exists does not fail, so calling this on
                // every push keeps the channel present before notify.
                createChannel()
            }
            showNotification(transactionId, title, text)
        }
    }

    fun cancelNotification() {
        getNotificationManager().cancel(SECURPASS_OUTBAND_NOTIFICATION_ID)
    }

    @SuppressLint("NewApi")
    private fun showNotification(pushRequestId: String, pushTitle: String, pushText: String) {
        val notificationIntent = Intent(application, ConfirmOperationOutbandActivity::class.java)
        notificationIntent.putExtra(SECURPASS_OUTBAND_INTENT_TRANSACTION_ID, pushRequestId)
        // NEW_TASK is needed to start an activity from the Application context; CLEAR_TOP removes
        // activities above an existing confirmation screen so it comes to the front.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // Every push uses request code 0, so UPDATE_CURRENT puts the newest transaction ID into
        // the shared PendingIntent; IMMUTABLE is required when targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            application,
            0,
            notificationIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val builder = NotificationCompat.Builder(application, SECURPASS_OUTBAND_NOTIFICATION_CHANNEL_ID)
            .setColor(application.getColorCompat(R.color.securpass_notification_color))
            .setSmallIcon(R.drawable.ic_securpass_notification)
            .setContentTitle(pushTitle)
            .setContentText(pushText)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(pushText))
            .setGroup("com.caisseepargne.android.mobilebanking.CLOUDCARD")
            .build()

        getNotificationManager().notify(SECURPASS_OUTBAND_NOTIFICATION_ID, builder)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        val channel = NotificationChannel(
            SECURPASS_OUTBAND_NOTIFICATION_CHANNEL_ID,
            application.getString(R.string.securpass_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH,
        ).apply {
            enableLights(true)
            enableVibration(true)
            importance = NotificationManager.IMPORTANCE_HIGH
            // Channel sound and lights only take effect when the channel is first created; later
            // changes here are ignored by the system.
            setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build(),
            )
        }

        getNotificationManager().createNotificationChannel(channel)
    }

    private fun getNotificationManager(): NotificationManager {
        return application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
