/*
 * Lists the notification action buttons. Each entry pairs a key with a label string, a drawable
 * and a redirect flag. The receiver turns each entry into an action button, using key as the
 * button id and redirect as the perform-in-foreground setting.
 */
package fr.lantabex.pulsar.sdk.utils.notification

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.R

enum class AirshipNotificationButton(
    val key: String,
    @StringRes val labelRes: Int,
    @DrawableRes val drawableRes: Int,
    val redirect: Boolean
) {
    /**
     * Every entry passes Resources.ID_NULL as its drawable, so no button names an icon resource;
     * only DECLINE, DISLIKE and NO set redirect to false.
     */
    ACCEPT("accept", R.string.p1, Resources.ID_NULL, true),
    YES("yes", R.string.E1, Resources.ID_NULL, true),
    DECLINE("decline", R.string.t1, Resources.ID_NULL, false),
    DISLIKE("dislike", R.string.v1, Resources.ID_NULL, false),
    LIKE("like", R.string.w1, Resources.ID_NULL, true),
    MORE_INFO("more_info", R.string.x1, Resources.ID_NULL, true),
    NO("no", R.string.y1, Resources.ID_NULL, false),
    REGISTER("register", R.string.z1, Resources.ID_NULL, true),
    REMIND_LATER("remind_later", R.string.A1, Resources.ID_NULL, true),
    SUBSCRIBE("subscribe", R.string.C1, Resources.ID_NULL, true),
    APPOINTMENT("appointment", R.string.q1, Resources.ID_NULL, true),
    DISCOVER("discover", R.string.u1, Resources.ID_NULL, true),
    VOTE("vote", R.string.D1, Resources.ID_NULL, true),
    SIMULATE("simulate", R.string.B1, Resources.ID_NULL, true),
    CONTACT_ADVISOR("contact_advisor", R.string.s1, Resources.ID_NULL, true),
    BENEFIT("benefit", R.string.r1, Resources.ID_NULL, true)
}
