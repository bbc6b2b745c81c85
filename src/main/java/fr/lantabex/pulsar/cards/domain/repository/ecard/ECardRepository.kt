/*
 * Wraps ECardApi for e-card contracts and cards. Responses become domain models through map on
 * each Single, and the other calls pass straight through. Contracts are fetched first, and each
 * contract's enrollmentId then scopes getECards while its cardId is stamped on every resulting
 * ECard.
 */
package fr.lantabex.pulsar.cards.domain.repository.ecard

import fr.lantabex.pulsar.cards.domain.model.ecard.ECard
import fr.lantabex.pulsar.cards.domain.model.ecard.ECardCharacteristics
import fr.lantabex.pulsar.cards.domain.model.ecard.ECardContract
import fr.lantabex.pulsar.cards.domain.model.ecard.ECardContractSubscription
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardInitiateBapi
import fr.lantabex.pulsar.comm.bapi.services.ecard.ECardApi
import fr.lantabex.pulsar.comm.bapi.services.ecard.ECardResourceKey
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import io.reactivex.rxjava3.core.Single
import kotlin.Pair

class ECardRepository(
    private val eCardApi: ECardApi
) {

    fun getContractByUserId(): Single<List<ECardContract>> {
        return eCardApi.getContractsByUser().map { it.items.map { contract -> ECardContract(contract) } }
    }

    fun getECards(
        eCardContract: ECardContract,
        depthHistory: Int? = null,
        filterStatus: String? = null
    ): Single<List<ECard>> {
        // depthHistory and filterStatus default to null and are forwarded unchanged. Each mapped
        // card also receives the contract's cardId.
        return eCardApi.getECards(eCardContract.enrollmentId, depthHistory, filterStatus).map { eCards ->
            eCards.items.map { eCard -> ECard(eCard, eCardContract.cardId) }
        }
    }

    fun confirmECard(
        enrollmentId: String,
        eCardId: String,
        cardId: String,
        publicDynamicKey: String
    ) = eCardApi.eCardsReading(enrollmentId, eCardId, cardId, publicDynamicKey)

    fun deleteContract(eCardContractId: String) = eCardApi.deleteContract(eCardContractId)

    fun eCardSubscription(cardId: String): Single<ECardContractSubscription> =
        eCardApi.eCardSubscription(cardId)
            .map { ECardContractSubscription(it) }

    /**
     * Builds the API payload from the domain characteristics. The limit amount is converted to
     * Double and always sent in euros, so a limit of 150 becomes AmountBapi(150.0, EUROS code).
     */
    fun createECard(
        eCardContractId: Pair<String, String>,
        eCardCharacteristics: ECardCharacteristics,
        publicDynamicKey: String,
        enrollmentId: String?,
        cardId: String?,
        cardExpirationDate: String?
    ): Single<ECardInitiateBapi> {
        // This is true only when enrollmentId is non-null and non-empty, so a null or empty id
        // sends false.
        val isNewContract = enrollmentId.isNullOrEmpty().not()
        return eCardApi.eCardsInitiate(
            eCardContractId,
            isNewContract,
            publicDynamicKey,
            ECardCharacteristicsBapi(
                eCardCharacteristics.eCardExpirationDate,
                AmountBapi(
                    eCardCharacteristics.eCardLimitAmount.toDouble(),
                    CurrencySymbol.EUROS.code
                ),
                eCardCharacteristics.eCardLimitTransactionsNumber,
                eCardCharacteristics.eCardLabel
            ),
            enrollmentId,
            cardId,
            cardExpirationDate
        )
    }

    /**
     * Invalidates the API layer's cache for the contracts resource key. Nothing in this class
     * calls it automatically after deleteContract or createECard.
     */
    fun invalidateContracts() {
        eCardApi.invalidateCache(ECardResourceKey.E_CARD_CONTRACTS)
    }
}
