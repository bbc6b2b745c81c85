package fr.lantabex.pulsar.contact.ui.main.adapters

import androidx.annotation.StringRes

/**
 * Section title of the contact menu.
 */
data class Header(@StringRes val title: Int) : ContactMenuEntry
