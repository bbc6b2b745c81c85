package fr.lantabex.pulsar.contact.ui.main.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.contact.R

/**
 * Defaults make SupportAndBlockingPro() builds the standard entry with its title and picto.
 */
data class SupportAndBlockingPro(
    @StringRes val title: Int = R.string.contact_support_and_blocking_pro,
    @DrawableRes val picto: Int = R.drawable.ic_support_and_blocking_pro
) : ContactMenuEntry
