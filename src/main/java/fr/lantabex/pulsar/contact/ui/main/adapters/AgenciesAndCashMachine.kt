/*
 * Holds the string and drawable resource ids for the agencies and cash machines menu entry, both
 * defaulting to this module's resources.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.contact.R

data class AgenciesAndCashMachine(
    @StringRes val title: Int = R.string.contact_agencies_and_cash_machine,
    @DrawableRes val picto: Int = R.drawable.ic_agencies_and_cash_machine
) : ContactMenuEntry
