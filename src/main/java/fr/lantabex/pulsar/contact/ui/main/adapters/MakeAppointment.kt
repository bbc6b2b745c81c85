/*
 * Title and picto resource ids for the make-appointment menu entry, defaulting to this module's
 * resources.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.contact.R

data class MakeAppointment(
    @StringRes val title: Int = R.string.contact_make_appointment,
    @DrawableRes val picto: Int = R.drawable.ic_make_appointment
) : ContactMenuEntry
