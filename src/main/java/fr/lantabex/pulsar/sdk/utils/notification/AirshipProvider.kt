/*
 * Wraps the Airship SDK behind NotificationProvider. Every operation first checks isAirshipReady.
 * Calls made before Airship is ready are dropped without error, and the getters return null. The
 * receiver reads pushManager and legacyInAppMessageManager through it, so those features also
 * depend on readiness.
 */
package fr.lantabex.pulsar.sdk.utils.notification

import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.iam.LegacyInAppMessageManager
import com.urbanairship.push.PushManager
import com.urbanairship.push.PushMessage
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.NotificationTagType
import timber.log.Timber

class AirshipProvider : NotificationProvider {

    override val channelId: String?
        get() {
            return if (isAirshipReady()) UAirship.shared().channel.id else null
        }

    override fun trackEvent(eventName: String) {
        if (isAirshipReady()) {
            CustomEvent.newBuilder(eventName).build().track()
        }
    }

    override fun addTag(tag: NotificationTagType) {
        if (isAirshipReady()) {
            UAirship.shared().channel.editTags().a(tag.getTagName()).c()
        }
    }

    override fun addTags(vararg tags: NotificationTagType) {
        if (isAirshipReady()) {
            UAirship.shared().channel.editTags().run {
                // Tag names are gathered into a set, so duplicate tag types collapse into one
                // entry before they reach the editor.
                e(tags.map { it.getTagName() }.toMutableSet()).c()
            }
        }
    }

    override fun removeTags(vararg tags: NotificationTagType) {
        if (isAirshipReady()) {
            UAirship.shared().channel.editTags().run {
                b(tags.map { it.getTagName() }.toMutableSet()).c()
            }
        }
    }

    override fun setCustomAttributes(mapOf: Map<String, String>) {
        Timber.d("AIRSHIP| Set Custom attributes")
        if (isAirshipReady()) {
            // All attributes go into one editor and are applied together once the loop ends; an
            // empty map still calls apply, with nothing set.
            val attributeEditor = UAirship.shared().channel.editAttributes()
            mapOf.forEach { (key, value) ->
                attributeEditor.setAttribute(key, value)
            }
            attributeEditor.apply()
        }
    }

    override fun setNamedUser(namedUser: String?) {
        if (isAirshipReady()) {
            val namedUserManager = UAirship.shared().contact
            // A non-null id identifies the contact; null resets it, matching the interface's
            // documented removal path.
            if (namedUser != null) {
                namedUserManager.identify(namedUser)
            } else {
                namedUserManager.reset()
            }

        }
    }

    fun init() {
        // channelId is null here if Airship is not ready, and the listener is then never added,
        // even if Airship becomes ready later.
        Timber.d("AIRSHIP|My Application Channel ID: $channelId")

        addDefaultChannelListener()
    }

    fun isPushMessage(data: Map<String, String>): Boolean {
        Timber.d("AIRSHIP|Is push message")
        // Returns true if either of two checks on a PushMessage built from the same data succeeds;
        // the message is built twice, once per check.
        return PushMessage(data).I() || PushMessage(data).G()
    }

    private fun addDefaultChannelListener() {
        if (isAirshipReady()) {
            UAirship.shared().channel.addChannelListener(object : AirshipChannelListener {
                override fun onChannelCreated(channelId: String) {
                    Timber.d("AIRSHIP|My Application Channel ID: $channelId")
                }

                override fun onChannelUpdated(channelId: String) {
                    Timber.d("AIRSHIP|My Application Channel ID: $channelId")
                }
            })
        }
    }

    private fun isAirshipReady(): Boolean {
        return UAirship.H()
    }

    val legacyInAppMessageManager: LegacyInAppMessageManager?
        get() {
            return if (isAirshipReady()) LegacyInAppMessageManager.shared() else null
        }

    val pushManager: PushManager?
        get() {
            return if (isAirshipReady()) UAirship.shared().pushManager else null
        }

}
