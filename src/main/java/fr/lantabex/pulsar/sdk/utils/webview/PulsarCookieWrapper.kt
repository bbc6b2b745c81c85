/*
 * Forwards every CookieContract call to the system CookieManager, which is fetched afresh on each
 * call. When fetching it throws, the call is skipped and getCookie returns null. If the exception
 * message says no WebView is installed, a high-importance notification is posted, but only when
 * notification permission is granted. The notification text and tap target come from
 * StoreProvider's store info. On Android O and later the channel is created first, because
 * notifications there need a channel. The permission and store dependencies are resolved lazily
 * from Koin.
 */
package fr.lantabex.pulsar.sdk.utils.webview

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import fr.lantabex.pulsar.comm.bapi.cookie.CookieContract
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionChecker
import fr.lantabex.pulsar.ui.utils.getColorCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Cookie manager to get cookie manager from system
 * Shows a notification when system doesn't return a cookie manager as a result of a failing WebView
 */
class PulsarCookieWrapper(private val context: Context) : CookieContract, KoinComponent {

    companion object {
        /**
         * Shared by the channel in createNotificationChannel and the builder in showNotification;
         * the two must match for the notification to show on Android O and later.
         */
        private const val WEBKIT_CHANNEL_ID = "webkit_id"
    }

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * by inject() resolves from Koin on first access, so a missing binding fails only once a
     * notification is attempted.
     */
    private val permissionChecker: PermissionChecker by inject()
    private val storeProvider: StoreProvider by inject()

    @Suppress("DEPRECATION")
    private fun showNotification() {
        val notificationBuilder = NotificationCompat.Builder(context, WEBKIT_CHANNEL_ID)
            .setColor(context.getColorCompat(R.color.a1))
            .setSmallIcon(R.drawable.d)
            .setContentTitle(context.getString(R.string.a1))
            .setAutoCancel(true)
            .setGroup("fr.lantabex.android.mobilebanking.webKit")

        val storeInfo = storeProvider.getStoreInfo(context)

        // Without a store intent the notification has no tap action. With one, NEW_TASK lets it
        // start from a non-activity context, and FLAG_ONE_SHOT lets the PendingIntent fire only
        // once.
        storeInfo.intent?.let { intent ->
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                    context, 0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        val notification = notificationBuilder
            .setContentText(storeInfo.description)
            .setStyle(NotificationCompat.BigTextStyle().bigText(storeInfo.description))
            .build()

        // The fixed id 11 makes a repeated failure replace the earlier notification instead of
        // adding another.
        notificationManager.notify(11, notification)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        // Create the NotificationChannel
        val name = context.getString(R.string.Z0)
        val importance = NotificationManager.IMPORTANCE_HIGH
        // Creating a channel that already exists with this id does not reset settings the user has
        // changed.
        val mChannel = NotificationChannel(WEBKIT_CHANNEL_ID, name, importance)
        mChannel.enableLights(true)
        mChannel.enableVibration(true)
        mChannel.importance = importance
        mChannel.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )

        notificationManager.createNotificationChannel(mChannel)
    }

    @Suppress("MissingPermission")
    private fun showNotificationIfPermitted() {
        // Le but est de créer la notification uniquement si
        // l'utilisateur a accepté la permission

        if (permissionChecker.isGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            // Channels exist only from API 26, so older versions post without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel()
            }
            showNotification()
        }
    }

    /**
     * Fetched on every call instead of cached, so each cookie operation retries. While WebView
     * stays missing, each call can post the notification again, replacing the previous one by id.
     */
    private fun getCookieManager(): CookieManager? {
        return try {
            CookieManager.getInstance()
        } catch (exception: Exception) {
            // Only the missing-WebView failure notifies; any other exception is swallowed and also
            // yields null.
            if (exception.message?.contains("No WebView installed") == true) {
                showNotificationIfPermitted()
            }
            // Do nothing because this manager does nothing anyway
            null
        }
    }

    override fun getCookie(url: String): String? {
        return getCookieManager()?.getCookie(url)
    }

    override fun setAcceptThirdPartyCookies(webView: WebView, accept: Boolean) {
        getCookieManager()?.setAcceptThirdPartyCookies(webView, accept)
    }

    override fun setCookie(
        url: String,
        value: String,
        domain: String?,
        expiredDate: String?,
        isSecure: Boolean
    ) {
        // Builds a single cookie string; e.g. value "a=1", domain "example.com", no expiry and
        // secure give "a=1; Domain=example.com; Secure".
        val cookieData = value +
                (if (domain != null) "; Domain=${domain}" else "") +
                (if (expiredDate != null) "; Expires=${expiredDate}" else "") +
                (if (isSecure) "; Secure" else "")
        // If no manager is available, the cookie is dropped without error.
        getCookieManager()?.setCookie(url, cookieData)
    }

    override fun setAcceptCookie(accept: Boolean) {
        getCookieManager()?.setAcceptCookie(accept)
    }

    override fun removeAllCookies(callback: ValueCallback<Boolean>?) {
        // When the manager is unavailable the callback is not invoked.
        getCookieManager()?.removeAllCookies(callback)
    }
}
