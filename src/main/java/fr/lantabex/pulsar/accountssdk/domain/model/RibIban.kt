package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.contractsynthesis.AccountSynthesisViewCurrentAccountBapi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField

/**
 * @param iban Contain IBAN (RIB)
 * @param bic Contain BIC
 * @param rib [Rib] Contain RIB object
 * @param domiciliation Contain Domiciliation
 */
data class RibIban(
    val iban: String,
    val bic: String,
    val rib: Rib?,
    val domiciliation: String
) {
    /**
     * Only the RIB is optional and is built when the DTO has one, while the IBAN, BIC and
     * domiciliation label are required.
     */
    constructor(dto: AccountSynthesisViewCurrentAccountBapi) : this(
        iban = dto.iban.requireNonNullField("iban"),
        bic = dto.bic.requireNonNullField("bic"),
        rib = dto.rib?.let { Rib(it) },
        domiciliation = dto.bankDomiciliationLabel.requireNonNullField("bankDomiciliationLabel")
    )
}
