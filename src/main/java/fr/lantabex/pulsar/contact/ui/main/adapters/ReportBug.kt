/*
 * Resource ids for the report-bug menu entry, with defaults drawn from this module's title string
 * and picto.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.contact.R

data class ReportBug(
    @StringRes val title: Int = R.string.contact_report_bug,
    @DrawableRes val picto: Int = R.drawable.ic_report_bug
) : ContactMenuEntry
