/*
 * Gives AgencyOpenDaysUi a label built from a string resource, formatted with its opening start
 * time and its schedule.
 */
@file:JvmName("AgencyOpenCurrentDayUIKt")

package fr.lantabex.pulsar.contact.ui.agency

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

val AgencyOpenDaysUi.openingDayLabel: StringFactory
    get() = fromResources(R.string.A, openingStartTime, schedule)
