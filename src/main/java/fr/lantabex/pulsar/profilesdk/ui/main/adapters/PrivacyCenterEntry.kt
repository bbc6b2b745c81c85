/*
 * Privacy center row of the profile list: an icon and two string resource ids, each defaulted, so
 * no arguments are needed.
 */
package fr.lantabex.pulsar.profilesdk.ui.main.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.profilesdk.R

data class PrivacyCenterEntry(
    @DrawableRes val icon: Int = R.drawable.d,
    @StringRes val title: Int = R.string.H0,
    @StringRes val description: Int = R.string.S0
) :
    UserProfileEntry
