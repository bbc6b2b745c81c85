/*
 * Carries the self-care permissions returned with a mandate detail as four booleans.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.comm.bapi.model.mandate.consentment.ConsentmentAllowedSelfCareBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class CompanyMandateActions(
    val validationEnabled: Boolean,
    private val modificationEnabled: Boolean,
    val revocationEnabled: Boolean,
    private val rejectionEnabled: Boolean) {

    /**
     * Positional arguments map validate, modify, revocate and refuse onto the fields in declared
     * order, so reordering the fields would swap permissions; each flag passes through orFalse.
     */
    constructor(dto: ConsentmentAllowedSelfCareBapi?): this(
            dto?.validate.orFalse(),
            dto?.modify.orFalse(),
            dto?.revocate.orFalse(),
            dto?.refuse.orFalse()
    )
}
