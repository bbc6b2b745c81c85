/*
 * Describes the email row of the profile list, with the flags MediaAdapter uses to enable the row
 * and show a warning.
 */
package fr.lantabex.pulsar.profilesdk.ui.main.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText

/**
 * Unlike the address and landline entries, details has no resource fallback here, so an empty
 * resolved detail is what makes the adapter show the J0 warning.
 */
data class EmailEntry(
    @StringRes val title: Int = R.string.O0,
    val media: Media?,
    val details: StringFactory = media?.reference.fromNullableText(),
    val hasSecureMobile: Boolean,
    val usage: MediaUsage
) : UserProfileEntry
