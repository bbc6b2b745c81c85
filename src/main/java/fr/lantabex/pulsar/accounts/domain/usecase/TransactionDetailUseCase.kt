/*
 * Builds the detail view of one transaction from the stored transaction, the account synthesis and
 * a card lookup, and also changes a transaction's date or flag. Reads start at getTransaction,
 * which loads the stored record and runs it through the helper's processing.
 * getTransactionAndRelationContext pairs that result with the synthesis to work out whether the
 * owning account is professional, and both the details and the download-URL requests build on that
 * pair. Map data is always built but is attached only when the feature flag, the transaction type
 * and the address all allow it.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.Address
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.accountssdk.domain.model.CardSource
import fr.lantabex.pulsar.accountssdk.domain.model.CheckingSource
import fr.lantabex.pulsar.accountssdk.domain.model.PaymentLocationType
import fr.lantabex.pulsar.accountssdk.domain.model.SavingsSource
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionType
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionsSource
import fr.lantabex.pulsar.accountssdk.domain.repository.LocationGeocoderRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.TransactionBapiRepository
import fr.lantabex.pulsar.accountssdk.utils.Optional
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

internal class TransactionDetailUseCase(
    private val transactionRepository: TransactionRepository,
    private val transactionBapiRepository: TransactionBapiRepository,
    private val synthesisRepository: SynthesisBapiRepository,
    private val locationRepository: LocationGeocoderRepository,
    private val transactionHelper: TransactionHelper,
    private val configuration: PulsarConfiguration,
) {

    private fun isProximityPayment(transaction: Transaction): Boolean =
        transaction.finalPaymentLocationType == PaymentLocationType.PROXIMITY

    /**
     * Only proximity card payments, in or out, and cash withdrawals qualify for a map; every other
     * type gives false.
     */
    private fun isEligibleForMap(transaction: Transaction): Boolean =
        when (transaction.type) {
            TransactionType.PaiementCBCashOut,
            TransactionType.PaiementCBCashIn -> isProximityPayment(transaction)

            TransactionType.RetraitEspeces -> true
            else -> false
        }

    /**
     * City, first street line and postal code must all be non-empty; a null address makes each
     * field null, so the result is false.
     */
    private fun isAddressComplete(address: Address?): Boolean =
        !address?.city.isNullOrEmpty() &&
            !address?.streetLine1.isNullOrEmpty() &&
            !address?.postalCode.isNullOrEmpty()

    private fun isTransactionDetailMapEnabled(): Boolean =
        configuration.isFeatureEnabled(AccountsFeatures.TRANSACTION_DETAIL_MAP)

    /**
     * Emits the contract id of the first revolving-credit account that has a non-empty one, or an
     * empty string when no account matches, rather than an error.
     */
    fun getRevolvingCreditProducerContractId(): Single<String> =
        synthesisRepository.fetchSynthesis()
            .map { accounts ->
                accounts.firstOrNull { it.isRevolvingCredit && !it.producerContractId.isNullOrEmpty() }
                    ?.producerContractId.orEmpty()
            }

    fun getTransaction(
        transactionId: Int,
    ): Single<Transaction> =
        transactionRepository.getTransactionById(transactionId)
            .flatMap { transactionHelper.processTransaction(it) }

    /**
     * The card id is chosen from the transaction source; since card lookup errors turn into a null
     * card, only the transaction or synthesis fetch can fail this stream.
     */
    fun getTransactionDetails(transactionId: Int): Single<TransactionDetails> =
        getTransactionAndRelationContext(transactionId)
            .flatMap { (transaction, isPro) ->
                getCard(resolveSourceId(transaction)).map { optionalCard ->
                    val merchant = transaction.merchant
                    val address = merchant?.address
                    // Example: flag on, a cash withdrawal, but the address has no postal code
                    // gives false, so the built MapDetails is dropped and mapDetails is null.
                    val isMapEnabled =
                        isTransactionDetailMapEnabled() && isEligibleForMap(transaction) && isAddressComplete(address)
                    val mapDetails = MapDetails(
                        merchantName = merchant?.name.orEmpty(),
                        merchantAddress = address?.let { formatAddress(it) }.orEmpty(),
                        coordinates = address?.let { toMapCoordinates(it.latitude, it.longitude) }
                    )
                    TransactionDetails(
                        transaction = transaction,
                        card = optionalCard.value,
                        mapDetails = mapDetails.takeIf { isMapEnabled },
                        isPro = isPro,
                    )
                }
            }

    /**
     * The transaction is loaded only to resolve the pro flag; the download URL request uses the
     * configured bank code and the transaction id as a string pfmId.
     */
    fun getBapiTransactionDetails(
        transactionId: Int,
    ) = getTransactionAndRelationContext(transactionId)
        .flatMap { (_, isPro) ->
            transactionBapiRepository.getTransactionDownloadUrl(
                entityCode = configuration.userParameters.bankCode,
                pfmId = transactionId.toString(),
                isPro = isPro,
            )
        }

    /**
     * The lookup query is the merchant name and address joined by a single space.
     */
    fun geocodeMerchantLocation(
        merchantName: String,
        merchantAddress: String,
    ) = locationRepository.getPosition(merchantName + " " + merchantAddress)

    /**
     * Moves the original date by shift months, with negative values moving it back, and stores it
     * as a date-only ISO string; a transaction without an original date fails with
     * IllegalStateException and writes nothing.
     */
    fun updateTransactionDate(transactionId: Int, shift: Int): Completable =
        getTransaction(transactionId)
            .flatMapCompletable { transaction ->
                transaction.originalDate?.let { date ->
                    val newDate = date.plusMonths(shift.toLong())
                        .format(DateFormatter.isoDateOnly)
                    transactionRepository.updateTransactionDate(transactionId, newDate).ignoreElement()
                } ?: Completable.error(IllegalStateException())
            }

    fun setTransactionFlagged(transactionId: Int, isFlagged: Boolean): Completable =
        transactionRepository.updateTransactionFlag(transactionId, isFlagged).ignoreElement()

    private fun toMapCoordinates(
        latitude: String?,
        longitude: String?,
    ): MapCoordinates? {
        val parsedLatitude = latitude?.toDoubleOrNull()
        val parsedLongitude = longitude?.toDoubleOrNull()
        return if (parsedLatitude != null && parsedLongitude != null) {
            MapCoordinates(
                latitude = parsedLatitude,
                longitude = parsedLongitude,
            )
        } else {
            null
        }
    }

    /**
     * Looks up the account whose own pfmId equals the transaction's accountId, and failing that,
     * any account holding a card with that pfmId; with no match isPro is false. An error from
     * either source fails the pair.
     */
    private fun getTransactionAndRelationContext(
        transactionId: Int,
    ): Single<Pair<Transaction, Boolean>> =
        Single.zip(
            synthesisRepository.fetchSynthesis(),
            getTransaction(transactionId),
            BiFunction { accounts: List<Account>, transaction: Transaction ->
                val account = accounts.firstOrNull { it.pfmId == transaction.accountId }
                    ?: accounts.firstOrNull { acc -> acc.cards.any { it.pfmId == transaction.accountId } }
                transaction to (account?.isPro).orFalse()
            }
        )

    /**
     * Checking and savings sources give the card id, card sources give the account id, and any
     * other source gives null.
     */
    private fun resolveSourceId(transaction: Transaction): String? {
        return when (transaction.source) {
            is CheckingSource, is SavingsSource -> transaction.cardId
            is CardSource -> transaction.accountId
            else -> null
        }
    }

    /**
     * A null id is looked up as an empty string; any repository error becomes an Optional holding
     * null.
     */
    private fun getCard(id: String?): Single<Optional<Card?>> {
        return synthesisRepository.getCard(id.orEmpty())
            .map { card -> Optional<Card?>(card) }
            .onErrorReturnItem(Optional(null))
    }

    /**
     * Example: street S, postal code P, city C gives "S, P C"; a blank street is dropped, and a
     * second part that is only a space, when postal code and city are both missing, is dropped
     * too.
     */
    private fun formatAddress(address: Address): String {
        return listOf(
            address.streetLine1,
            "${address.postalCode.orEmpty()} ${address.city.orEmpty()}",
        )
            .filter { it.isNullOrBlank().not() }
            .joinToString(separator = ", ")
    }
}
