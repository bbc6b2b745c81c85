package fr.lantabex.pulsar.directdebit.ui.coremandates.filter

import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry

sealed interface CoreMandateFilterEntry : DirectDebitBaseEntry {

    data class Statuses(
        val statuses: List<CoreMandateStatusType>
    ) : CoreMandateFilterEntry
}
