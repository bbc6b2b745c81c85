/*
 * Parcelable kind of interstitial; it decides which media selectMedia picks and which tags
 * trackPageLoad sends.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class InterstitialType : Parcelable {
    MOBILE,
    EMAIL,
    EMAIL_PRO,
}
