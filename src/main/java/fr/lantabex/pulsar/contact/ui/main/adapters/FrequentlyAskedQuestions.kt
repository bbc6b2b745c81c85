package fr.lantabex.pulsar.contact.ui.main.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.contact.R

/**
 * Text-only entry: FrequentlyAskedQuestions() builds the standard entry with its title.
 */
data class FrequentlyAskedQuestions(
    @StringRes val title: Int = R.string.faq_title
) : ContactMenuEntry
