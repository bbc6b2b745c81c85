/*
 * Holds the company-mandate status row of the filter screen, carrying the chosen status, or null
 * when none is chosen.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.filter

import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateStatusEnum
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry

sealed interface CompanyMandateFilterEntry : DirectDebitBaseEntry {

    data class Status(
        val selectedStatus: CompanyMandateStatusEnum?
    ) : CompanyMandateFilterEntry
}
