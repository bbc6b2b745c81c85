/*
 * Parcelable choice between creating and updating; trackPageLoad uses it to pick its page-load
 * tag.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class InterstitialAction : Parcelable {
    CREATE,
    UPDATE
}
