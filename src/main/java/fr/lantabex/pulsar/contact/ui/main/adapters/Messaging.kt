/*
 * State of the messaging menu entry: resource ids, whether the email count is still loading, and
 * how many emails to report, where zero means none.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.contact.R

data class Messaging(
    @StringRes val title: Int = R.string.contact_messaging,
    @PluralsRes val description: Int = R.plurals.contact_messaging_email_number,
    @DrawableRes val picto: Int = R.drawable.ic_messaging,
    val isLoading: Boolean = false,
    val emailNumber: Int = 0
) : ContactMenuEntry
