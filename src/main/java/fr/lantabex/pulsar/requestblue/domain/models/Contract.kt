/*
 * Holds one signable contract as the signatures repository builds it from a remote document:
 * channel, name, dates, eligibility, bank identifiers, and the sale-nature and scenario codes.
 */
package fr.lantabex.pulsar.requestblue.domain.models

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures.EtatScenario
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc.NatureDossierVente
import java.time.LocalDate

data class Contract(
    val canal: Canal,
    val name: String,
    val subscriptionDate: LocalDate,
    val expirationDate: LocalDate,
    val status: Status,
    val isEligible: Boolean,
    val multiSignature: Boolean,
    val bankCode: String,
    val idDossier: String,
    val natureDossierVente: NatureDossierVente,
    val etatScenario: EtatScenario
)
