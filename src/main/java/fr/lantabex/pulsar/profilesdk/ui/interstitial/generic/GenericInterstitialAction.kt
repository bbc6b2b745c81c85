/*
 * Lists the behaviours an interstitial action can take, which the presenter turns into view calls
 * or acknowledgements.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial.generic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class GenericInterstitialAction : Parcelable {
    CLOSE_PARENT,
    BACK,
    NEXT,
    CLOSE_AND_ACKNOWLEDGE,
    ACKNOWLEDGE_AND_NAVIGATE_TO,
}
