/*
 * Fetches documents awaiting signature from the signatures facade, drops CONSO or IMMO folders
 * when their feature flags are on, and maps the rest to Contract. Selected contracts then go
 * through two chained remote calls, which yield a Session holding the ICG link and a recording
 * link. recordSignature posts the ICG return code to that recording link, so it needs a Session
 * from prepareSignatures first.
 */
package fr.lantabex.pulsar.requestblue.domain.repositories

import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures
import fr.lantabex.pulsar.requestblue.domain.models.Canal
import fr.lantabex.pulsar.requestblue.domain.models.Contract
import fr.lantabex.pulsar.requestblue.domain.models.Session
import fr.lantabex.pulsar.requestblue.domain.models.Status
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.SignaturesWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures.BankFileSignatures
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures.BankFileSignaturesRequest
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures.EtatScenario
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures.SignaturesDocument
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures.SignaturesSession
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc.NatureDossierVente
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class RequestsBlueSignaturesRepository internal constructor(
    private val signaturesFacade: SignaturesWapiFacade,
    private val configuration: PulsarConfiguration
) {

    /**
     * The filters run before mapping, so dropped documents skip the checks below. A missing name,
     * bank code or folder id, or an unparseable date, throws inside map and fails the whole list
     * rather than one entry. The dates are read with their offset, and only the local date part is
     * kept.
     */
    fun getContracts(): Single<List<Contract>> =
        signaturesFacade.retrieveContractsToSigns()
            .map { documents ->
                documents
                    .filterConsoIfRequired()
                    .filterImmoIfRequired()
                    .map { document ->
                        val status = Status.statusFor(document)
                        // Eligibility needs an eligible status and the connected-subscriber flag
                        // set exactly to true, with null counting as false. Multi-signature is
                        // never allowed for CONSO folders, and a missing nature code counts as not
                        // CONSO. Missing nature or scenario codes reach their lookups as an empty
                        // string.
                        Contract(
                            canal = Canal.fromCode(document.canalDeVente?.code),
                            name = checkNotNull(document.libelle) { "Missing name" },
                            subscriptionDate = LocalDate.parse(
                                document.dateSouscription,
                                DateTimeFormatter.ISO_OFFSET_DATE_TIME
                            ),
                            expirationDate = LocalDate.parse(
                                document.dateFinValidite,
                                DateTimeFormatter.ISO_OFFSET_DATE_TIME
                            ),
                            status = status,
                            isEligible = Status.isEligible(status) && document.attenteSignatureAbonneConnecte == true,
                            multiSignature = document.natureDossier?.code != NatureDossierVente.CONSO.code
                                    && document.signatureMultiDossiersPossible.orFalse(),
                            bankCode = checkNotNull(document.idDossier?.bankCode) { "Missing bankcode" },
                            idDossier = checkNotNull(document.idDossier?.identifier) { "Missing idDossier" },
                            natureDossierVente = NatureDossierVente.getNatureDossierVenteFromCode(
                                document.natureDossier?.code.orEmpty()
                            ),
                            etatScenario = EtatScenario.getEtatScenarioFromCode(document.etatScenario?.code.orEmpty())
                        )
                    }
            }

    /**
     * Counts by fetching the full contract list, so it shares that list's filters and fails on the
     * same missing fields.
     */
    fun getSignaturesCount(): Single<Int> = getContracts().map { it.size }

    fun prepareSignatures(
        selectedContract: List<Contract>,
        cloudcardStatus: SecurPassInbandStatus
    ): Single<Session> {
        // Builds one entry per selected contract, keyed by its folder id and bank code, in list
        // order.
        val signatures = selectedContract.map {
            BankFileSignatures(
                identifiant = IdentifierWapi(
                    identifier = it.idDossier,
                    bankCode = it.bankCode
                )
            )
        }
        // The prepare result feeds the session call, and an error in either call ends the Single.
        return BankFileSignaturesRequest(signatures)
            .let(signaturesFacade::preparerSignatures)
            .flatMap {
                // Only the INBAND status sends true; every other status sends false.
                signaturesFacade.preparerSessionSignatures(it, cloudcardStatus == SecurPassInbandStatus.INBAND)
            }
            .map {
                // The recording link with the error code is preferred over the plain one. If
                // neither is present, the mapping throws and the Single fails.
                Session(
                    icgUrl = it.getLink(SignaturesSession.LINK_URL_ICG),
                    recordingUrl = it.getLinkOrNull(SignaturesSession.LINK_ENREGISTRER_SIGNATURE_WITH_ERROR_CODE)
                        ?: it.getLinkOrNull(SignaturesSession.LINK_ENREGISTRER_SIGNATURE)
                        ?: error("Missing record link")
                )
            }
    }

    /**
     * Sends the ICG return code, which may be null, to the recording link in the Session.
     */
    fun recordSignature(session: Session, icgReturnCode: String?): Completable =
        signaturesFacade.notifyIcgReturnCode(session.recordingUrl, icgReturnCode)

    /**
     * When the CONSO flag is on, removes CONSO folders but keeps those with no nature code;
     * otherwise returns the same list unchanged.
     */
    private fun List<SignaturesDocument>.filterConsoIfRequired(): List<SignaturesDocument> =
        if (configuration.isFeatureEnabled(RequestsBlueFeatures.CONSO_FILTER)) {
            filter { it.natureDossier?.code != NatureDossierVente.CONSO.code }
        } else this

    private fun List<SignaturesDocument>.filterImmoIfRequired(): List<SignaturesDocument> =
        if (configuration.isFeatureEnabled(RequestsBlueFeatures.IMMO_FILTER)) {
            // Applies the same rule for IMMO through filterNot: IMMO folders are removed, and
            // folders with a missing nature code stay.
            filterNot { it.natureDossier?.code == NatureDossierVente.IMMO.code }
        } else this
}
