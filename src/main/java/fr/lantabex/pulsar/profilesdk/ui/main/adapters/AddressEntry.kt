/*
 * Describes the postal-address row of the profile list, which MediaAdapter shows as a title and a
 * detail line.
 */
package fr.lantabex.pulsar.profilesdk.ui.main.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.ui.model.PostalAddress
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

/**
 * details falls back to the N0 string resource when there is no address or its text is empty; for
 * example, address "" shows the resource text instead of a blank line.
 */
data class AddressEntry(
    @StringRes var title: Int = R.string.R0,
    val postalAddress: PostalAddress?,
    val details: StringFactory = postalAddress?.address?.takeIf { it.isNotEmpty() }
        ?.fromText() ?: R.string.N0.fromResources()
) : UserProfileEntry
