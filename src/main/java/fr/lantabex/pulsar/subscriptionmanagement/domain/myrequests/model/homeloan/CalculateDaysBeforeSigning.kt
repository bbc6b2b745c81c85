package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan

import fr.lantabex.pulsar.comm.bapi.model.homeloan.CalculateDayBeforeSigningBapi

/**
 * Days the borrower must wait before signing; null when the response has none.
 */
data class CalculateDaysBeforeSigning(val coolingOffPeriodBeforeSigning: Int?) {
    constructor(dto: CalculateDayBeforeSigningBapi) : this(dto.characteristics?.coolingOffPeriodBeforeSigning)
}
