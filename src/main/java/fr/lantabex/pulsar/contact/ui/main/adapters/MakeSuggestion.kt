package fr.lantabex.pulsar.contact.ui.main.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.contact.R

/**
 * Text-only entry: MakeSuggestion() builds the standard entry with its title.
 */
data class MakeSuggestion(
    @StringRes val title: Int = R.string.contact_make_suggestion
) : ContactMenuEntry
