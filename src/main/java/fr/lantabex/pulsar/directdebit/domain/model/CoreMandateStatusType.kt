/*
 * Derives a displayable core mandate status from indicator flags and the list type. Each status
 * carries a title resource.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseStatusEnum

enum class CoreMandateStatusType(@StringRes val title: Int) : DirectDebitBaseStatusEnum {
    AUTHORIZED(R.string.W),
    LIMITED(R.string.a0),
    BLOCKED(R.string.X),
    NOT_AUTHORIZED(R.string.k0);

    companion object {

        /**
         * Returns null for an ordinal outside 0..3.
         */
        fun findByOrdinal(ordinal: Int): CoreMandateStatusType? {
            return entries.firstOrNull { it.ordinal == ordinal }
        }

        fun fromIndicators(
            listType: CoreMandateIndicatorListType,
            mandateLimitIndicator: Boolean,
            mandateListIndicator: Boolean,
            mandateOppositionIndicator: Boolean,
            presenceListIndicator: Boolean
        ): CoreMandateStatusType {
            // Branch order sets precedence: opposition beats limit, and limit beats the list
            // check.
            return when {
                mandateOppositionIndicator -> BLOCKED
                mandateLimitIndicator -> LIMITED
                // A listed mandate is not authorized when presence matches a BLACK list. For
                // example, listed, WHITE and presence false gives NOT_AUTHORIZED.
                mandateListIndicator && (presenceListIndicator == (listType == CoreMandateIndicatorListType.BLACK)) ->
                    NOT_AUTHORIZED

                else -> AUTHORIZED
            }
        }
    }

    val isBlockedOrNotAuthorized
        get() = this == BLOCKED || this == NOT_AUTHORIZED
}
