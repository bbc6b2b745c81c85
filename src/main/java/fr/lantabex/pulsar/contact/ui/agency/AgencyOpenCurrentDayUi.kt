/*
 * Holds the current day's opening state for an agency: an opening indicator and a time label,
 * which defaults to empty() when none is given.
 */
package fr.lantabex.pulsar.contact.ui.agency

import fr.lantabex.pulsar.contact.domain.model.enums.AgencyOpenIndicatorEnum
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty

data class AgencyOpenCurrentDayUi(
    val openingIndicator: AgencyOpenIndicatorEnum,
    val openingTimeLabel: StringFactory = empty(),
)
