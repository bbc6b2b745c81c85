/*
 * Holds everything needed to show one interstitial and choose its action, and is parcelable so it
 * can be passed in a bundle. Only title and actionType have no default. The presenter receives
 * notificationId, actionType and navigationKey.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial.generic

import android.os.Parcelable
import android.view.Gravity
import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericInterstitialParams(
    val notificationId: String = "",
    val title: String,
    val message: String = "",
    @DrawableRes val picto: Int? = null,
    @DrawableRes val illu: Int? = null,
    val isHtmlFormat: Boolean = false,
    val gravity: Int = Gravity.CENTER,
    val actionType: GenericInterstitialAction,
    val navigationKey: NavigationKey? = null
) : Parcelable
