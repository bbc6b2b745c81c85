/*
 * Describes the landline phone row of the profile list, which MediaAdapter renders with a title
 * and detail only and never a warning.
 */
package fr.lantabex.pulsar.profilesdk.ui.main.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

/**
 * details uses the media reference when it is non-empty and otherwise the L0 string resource, so a
 * null media and an empty reference both show the resource text.
 */
data class LandLinePhoneEntry(
    @StringRes val title: Int = R.string.P0,
    val media: Media?,
    val details: StringFactory = media?.reference?.takeIf { it.isNotEmpty() }
        ?.fromText() ?: R.string.L0.fromResources(),
    val usage: MediaUsage
) : UserProfileEntry
