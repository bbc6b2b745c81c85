/*
 * Holds a card's limit profile codes and date strings, and checks whether a temporary distributor
 * limit applies today.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.toLocalDateTime

data class LimitProfile(
    var permanentCode: String = "",
    var distributorTemporaryCode: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var validity: String = ""
) {

    fun hasDerogatoryThreshold(dateManager: DateManager): Boolean {
        // True only with a temporary code and a start date on or before today; an end date that
        // yields no date counts as open-ended, otherwise it must be after today.
        return distributorTemporaryCode.isNotEmpty()
                && startDate.isNotEmpty()
                && startDate.toLocalDateTime()?.toLocalDate()
            ?.let { dateManager.isToday(it) || dateManager.isBeforeToday(it) }
                ?: false
                && endDate.toLocalDateTime()?.toLocalDate()?.let { dateManager.isAfterToday(it) }
                ?: true
    }
}
