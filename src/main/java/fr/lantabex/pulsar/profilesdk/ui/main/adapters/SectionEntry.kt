package fr.lantabex.pulsar.profilesdk.ui.main.adapters

import androidx.annotation.StringRes

/**
 * A section header of the profile list, drawn by SectionAdapter.
 */
data class SectionEntry(@StringRes val title: Int) : UserProfileEntry
