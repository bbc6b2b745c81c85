/*
 * Carries the name, identifier text, bank region and optional company name for the user details
 * row.
 */
package fr.lantabex.pulsar.profilesdk.ui.main.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class UserDetailsEntry(
    val name: String,
    val identifier: StringFactory,
    val bankRegion: String,
    val companyName: String? = null
) : UserProfileEntry
