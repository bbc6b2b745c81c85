/*
 * Represents one opening slot of an agency day. fromBapi builds it from the bapi item, and
 * getTimeRange renders it as text.
 */
package fr.lantabex.pulsar.contact.domain.model.agency

import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyOpenDaysItemBapi
import fr.lantabex.pulsar.contact.domain.model.enums.DayPartEnum
import fr.lantabex.pulsar.contact.domain.model.enums.DaysEnum
import fr.lantabex.pulsar.contact.domain.utils.OpenDaysHelper
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class AgencyOpenDaysItem(
    val day: DaysEnum,
    val dayOpeningCode: DayPartEnum,
    val openingTime: String,
    val closingTime: String,
    val appointmentOnlyIndicator: Boolean,
    val open: Boolean
) {
    /**
     * Formats both times through OpenDaysHelper and appends a star when the slot is
     * appointment-only, giving "opening - closing*".
     */
    fun getTimeRange(): String {
        // These locals shadow the properties, so the raw stored strings are what get formatted.
        val openingTime = OpenDaysHelper.formatOpeningTime(openingTime)
        val closingTime = OpenDaysHelper.formatOpeningTime(closingTime)
        val star = if (appointmentOnlyIndicator) "*" else ""
        return "$openingTime - $closingTime$star"
    }

    companion object {
        /**
         * Null bapi codes become empty strings before the fromCode lookups. Null times become
         * empty strings, and null indicators become false.
         */
        fun fromBapi(agencyOpenDaysItemBapi: AgencyOpenDaysItemBapi): AgencyOpenDaysItem = AgencyOpenDaysItem(
            day = DaysEnum.fromCode(agencyOpenDaysItemBapi.dayType?.code.orEmpty()),
            dayOpeningCode = DayPartEnum.fromCode(agencyOpenDaysItemBapi.dayOpeningCode?.code.orEmpty()),
            openingTime = agencyOpenDaysItemBapi.openingTime.orEmpty(),
            closingTime = agencyOpenDaysItemBapi.closingTime.orEmpty(),
            appointmentOnlyIndicator = agencyOpenDaysItemBapi.appointmentOnlyIndicator.orFalse(),
            open = agencyOpenDaysItemBapi.openIndicator.orFalse()
        )
    }
}
