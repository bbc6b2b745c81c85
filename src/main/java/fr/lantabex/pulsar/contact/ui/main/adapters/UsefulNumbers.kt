package fr.lantabex.pulsar.contact.ui.main.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.contact.R

/**
 * Defaults make UsefulNumbers() builds the standard entry with its title and picto.
 */
data class UsefulNumbers(
    @StringRes val title: Int = R.string.useful_numbers_title,
    @DrawableRes val picto: Int = R.drawable.ic_useful_numbers
) : ContactMenuEntry
