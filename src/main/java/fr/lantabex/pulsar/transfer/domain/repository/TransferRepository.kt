/*
 * Wraps the transfer and RIA API calls in RxJava Singles and Completables and converts their wire
 * models to domain models through three mappers. Feature flags read from the configuration choose
 * which create-transfer request is sent, whether accounts are marked as pro, and whether pro or
 * revolving-credit accounts are filtered out of lists. Each update method first fetches the
 * current server record, merges the edited domain object into it, and only then sends the merged
 * record back. Transfer history is loaded by following "next" links recursively and joining the
 * pages. The paginated creditor search helper records next-page numbers in a per-instance map
 * keyed by IBAN and page.
 */
package fr.lantabex.pulsar.transfer.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.transfer.TransferDebtorSettingsBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.CreditorDetailV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.CreditorV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.TransferCreditorsSearchByCriteriaV2Bapi
import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferApi
import fr.lantabex.pulsar.comm.ria.services.TransferRiaApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapper
import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapperV2
import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapperV3
import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.TransferDebtorSettings
import fr.lantabex.pulsar.transfer.domain.model.TransferSearchCreditorCriteria
import fr.lantabex.pulsar.transfer.domain.model.TransferSearchDebtorCriteria
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class TransferRepository(
    private val transferApi: TransferApi,
    private val transferRiaApi: TransferRiaApi,
    private val configuration: PulsarConfiguration,
    private val transferMapper: TransferMapper,
    private val transferMapperV2: TransferMapperV2,
    private val transferMapperV3: TransferMapperV3,
) {

    /**
     * Maps an IBAN and page index to the pageNumber value taken from that search's "next" link.
     * Only SearchCreditorsPaginatedFunction writes to it, and the shown code never removes
     * entries.
     */
    private val pageLinkCache = mutableMapOf<CreditorIdToPage, String>()
    data class CreditorIdToPage(
        val iban: String?,
        val pageToLoad: Int
    )

    /**
     * Sends the older request shape built by the V2 mapper. The `!!` turns a null mapping result
     * into a NullPointerException, so the Single fails with that error.
     */
    private fun createTransfer(transfer: Transfer): Single<Transfer> =
        transferApi.addTransferRequest(transferMapperV2.toRequestInteraction(transfer))
            .map { transferMapperV2.toTransfer(it)!! }

    /**
     * Builds the request with the V3 mapper, and the flag decides whether the creditor owner label
     * is used.
     */
    private fun createTransferV2(transfer: Transfer): Single<Transfer> =
        transferApi.addTransferRequestV2(
            transfer = transferMapperV3.createTransferRequest(
                transfer = transfer,
                useCreditorOwnerLabel = configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_REQUEST_V2_USE_CREDITOR_OWNER_LABEL)
            )
        ).map { transferMapperV3.toTransfer(it)!! }

    /**
     * Recomputed on every access. It is true only when the REVOLVING_CREDIT flag is on and the
     * user parameters' isNotPrivate is false.
     */
    private val isRevolvingCreditEnabled: Boolean
        get() {
            return (
                    configuration.isFeatureEnabled(TransfersFeatures.REVOLVING_CREDIT) &&
                            !configuration.userParameters.isNotPrivate
                    )
        }

    /**
     * After adding the payee, the whole payee list is reloaded. The entry whose IBAN equals the
     * reference returned by the server is emitted, and the input payee is emitted if no entry
     * matches.
     */
    fun addPayeeAndLoadPayeeListResult(payee: Payee): Single<Payee> =
        transferApi.addPayee(
            payee = transferMapperV2.toCreditorDetail(payee)
        ).flatMap { payeeBapi ->
            getPayeeList().map { creditorList ->
                creditorList.firstOrNull { it.iban == payeeBapi.reference } ?: payee
            }
        }

    fun deletePayee(payeeIdToDelete: String): Completable =
        transferApi.deletePayee(
            payeeId = payeeIdToDelete
        )

    fun deleteTransfer(transferToDelete: Transfer): Completable =
        transferApi.deleteTransfer(
            transferId = transferToDelete.transferId.coreId
        )

    fun getAllowedCountryCodes() =
        transferRiaApi.getAllowedCountryCodes().map {
            // A null country code list becomes an empty list.
            it.countryCodes.orEmpty()
        }

    /**
     * `first` throws NoSuchElementException when no payee has this IBAN, and the Single then fails
     * with that error.
     */
    fun getPayee(iban: String): Single<Payee> =
        getPayeeList().map { payeeList ->
            payeeList.first { it.iban == iban }
        }

    fun getPayeeList(): Single<List<Payee>> =
        transferApi.getCreditors().map { creditorList ->
            creditorList.items.map(Payee::fromCreditor)
        }

    /**
     * isPro is true only when the creditor is pro and DISPLAY_PRO_INDICATOR is on. The filter
     * drops pro entries unless revolving credit is enabled. For example, with the indicator flag
     * off no entry is marked pro, so nothing is removed.
     */
    fun getTransferAccountCreditList(): Single<List<TransferAccount>> =
        transferApi.getCreditors().map { accountCreditList ->
            accountCreditList.items.map { creditor ->
                TransferAccount.fromCreditor(
                    account = creditor,
                    isPro = creditor.creditor?.isPro.orFalse() &&
                            configuration.isFeatureEnabled(TransfersFeatures.DISPLAY_PRO_INDICATOR)
                )
            }.filter { isRevolvingCreditEnabled || !it.isPro }
        }

    /**
     * Same pro marking as the credit list, but the filter drops revolving-credit accounts instead
     * of pro ones when revolving credit is disabled.
     */
    fun getTransferAccountDebitList(): Single<List<TransferAccount>> =
        transferApi.getDebtors().map { accountDebitList ->
            accountDebitList.items.map { debtor ->
                TransferAccount.fromDebtor(
                    account = debtor,
                    isPro = debtor.debtor?.isPro.orFalse() &&
                            configuration.isFeatureEnabled(TransfersFeatures.DISPLAY_PRO_INDICATOR)
                )
            }.filter { isRevolvingCreditEnabled || !it.isRevolvingCredit }
        }

    /**
     * isPro is always false for debtor settings, whatever the flags.
     */
    fun getTransferDebtorSettingsList(): Single<List<TransferDebtorSettings>> =
        transferApi.getTransferDebtorSettings().map { accountDebitList ->
            accountDebitList.map { transferDebtorSettingsBapi ->
                TransferDebtorSettings.fromBapi(
                    debtorSettings = transferDebtorSettingsBapi,
                    isPro = false
                )
            }
        }

    /**
     * Loads every history page before searching, then throws NoSuchElementException if no transfer
     * has this id.
     */
    fun getTransferHistoryItem(transferId: String): Single<Transfer> =
        getTransferHistoryList().map { transferList ->
            transferList.first { it.transferId.id == transferId }
        }

    /**
     * A null pageIndex requests the first page. Each call appends its page to the list passed in
     * and recurses while a "next" link exists. For example, if page one has 20 items and a link
     * and page two has 5 items and none, the second call receives 20 items and emits 25.
     */
    fun getTransferHistoryList(pageIndex: String? = null, currentTransferList: List<Transfer>? = null): Single<List<Transfer>> =
        transferApi.getTransferHistory(pageIndex)
            .flatMap { listTransfer ->

            val currentList = currentTransferList.orEmpty()
            val newTransferList : List<Transfer> = listTransfer.items.map { transferItem ->
                transferMapper.toTransfer(transferItem)
            }

            // Earlier pages come first, so server order is kept.
            val list = currentList + newTransferList
            if (listTransfer.hasLink(LOAD_NEXT)) {
                getTransferHistoryList(listTransfer.getLinkOrNull(LOAD_NEXT), list)
            } else Single.just(list)
        }

    /**
     * Null items become an empty list.
     */
    fun getTransferPrintableTemplates() =
        transferRiaApi.getTransferPrintableTemplate().map { it.items.orEmpty() }

    /**
     * Sends the transfer together with the transfer types to check, and maps the response back to
     * domain eligibilities.
     */
    fun getTransferEligibility(
        transfer: Transfer,
        transferTypeList: List<TransferTypeEnum>
    ) =
        transferApi.requestEligibility(
            eligibility = transferMapper.toEligibilityBapi(
                transfer = transfer,
                transferTypeList = transferTypeList
            )
        ).map(transferMapper::toEligibilities)

    fun getTransferFullEligibility(transfer: Transfer): Single<TransferFullEligibilityResult> =
        transferApi.requestFullEligibility(
            eligibility = transferMapper.toFullEligibilityBapi(transfer)
        ).map(transferMapper::toFullEligibilityResult)

    /**
     * All filters default to null, and the page number is sent as a string. Null items in the
     * response yield an empty list, after the same pro marking and revolving-credit filter as
     * getTransferAccountDebitList.
     */
    fun searchDebtors(
        criteria: TransferSearchDebtorCriteria = TransferSearchDebtorCriteria(),
        pageSize: Int? = null,
        pageNumber: Int? = null
    ): Single<List<TransferAccount>> =
        transferApi.searchTransferDebtors(
            operationModeType = criteria.transferOperationModeType?.code,
            categoryType = criteria.transferCategoryType,
            personId = criteria.personId,
            pageSize = pageSize,
            pageNumber = pageNumber?.toString(),
            iban = criteria.iban,
            debtorLabel = criteria.transferDebtorLabel
        ).map { accountListResponse ->
            accountListResponse.items?.map { debtor ->
                TransferAccount.fromDebtor(
                    account = debtor,
                    isPro = debtor.debtor?.isPro.orFalse() &&
                            configuration.isFeatureEnabled(TransfersFeatures.DISPLAY_PRO_INDICATOR)
                )
            }
                ?.filter { isRevolvingCreditEnabled || !it.isRevolvingCredit }
                .orEmpty()
        }

    /**
     * Non-standing transfers always use the V2 request. Standing transfers use it only when
     * TRANSFER_REQUEST_V2 is on. For example, a standing transfer with the flag off goes through
     * createTransfer.
     */
    fun submitTransfer(transfer: Transfer): Single<Transfer> =
        if (!transfer.isStanding || configuration.isFeatureEnabled(TransfersFeatures.TRANSFER_REQUEST_V2)) {
            createTransferV2(transfer)
        } else {
            createTransfer(transfer)
        }

    /**
     * Reads the current settings from the server and picks the one whose reference matches,
     * throwing if none does. It merges the edited settings into it and sends the result under its
     * debtor id, or under an empty string when that id is null.
     */
    fun updateInstantPaymentDebtor(debtor: TransferDebtorSettings): Completable =
        transferApi.getTransferDebtorSettings().map { listAccountDebtorBapi ->
            listAccountDebtorBapi.items.first { account ->
                account.reference == debtor.reference
            }.let { transferDebtorSettingsBapi ->
                TransferDebtorSettings.toBapi(
                    debtorSettings = debtor,
                    debtorSettingsBapi = transferDebtorSettingsBapi
                )
            }
        }.flatMapCompletable { debtorBapiToBeUpdated ->
            transferApi.updateDebtorSettings(
                debtorId = debtorBapiToBeUpdated.debtor?.id.orEmpty(),
                debtor = TransferDebtorSettingsBapi
                    .toModelModifyDebtorSettingsBapi(debtorBapiToBeUpdated)
            )
        }

    fun updatePayee(payeeToUpdate: Payee): Completable =
        transferApi.getCreditors().map { payeeListBapi ->
            payeeListBapi.items.first {
                // Creditors are matched by comparing their reference with the payee IBAN, and
                // `first` throws when none matches.
                it.creditor?.reference == payeeToUpdate.iban
            }.let { payeeBapi ->
                payeeToUpdate.toCreditorBapi(payeeBapi = payeeBapi)
            }
        }.flatMapCompletable { payeeBapi ->
            transferApi.updatePayee(
                payeeBapi = payeeBapi
            )
        }

    /**
     * The stored transfer is found by `id` through a full history load, but the update is
     * addressed by `coreId`.
     */
    fun updateTransfer(transferToUpdate : Transfer): Completable =
        getTransferHistoryItem(transferToUpdate.transferId.id).map { transfer ->
            val transferAnnotation = transferMapper.toTransferBapi(transfer)
            // Merges the edited transfer into the server representation of the stored one, so that
            // fields the domain object lacks come from the server copy.
            Transfer.updateTransferBapi(
                transferBapi = transferAnnotation,
                newTransfer = transferToUpdate
            )
        }.flatMapCompletable {
            transferApi.updateTransfer(
                transferId = transferToUpdate.transferId.coreId,
                transferItem = it
            )
        }

    /**
     * Wraps a single creditor detail in a CreditorV2Bapi so that the usual creditor-to-payee
     * conversion can be reused.
     */
    private class AddPayeeFunction :
        Function<CreditorDetailV2Bapi, Payee> {
        override fun apply(creditorDetail: CreditorDetailV2Bapi): Payee {
            return Payee.fromCreditor(transferCreditorBapi = CreditorV2Bapi(creditor = creditorDetail))
        }
    }

    private class SearchCreditorAccountsFunction(private val repository: TransferRepository) :
        Function<TransferCreditorsSearchByCriteriaV2Bapi, List<TransferAccount>> {
        override fun apply(accountCreditList: TransferCreditorsSearchByCriteriaV2Bapi): List<TransferAccount> {
            // Uses the same pro marking and pro filter as getTransferAccountCreditList, but for a
            // search response, where null items give an empty list.
            return accountCreditList.items?.map { creditor ->
                TransferAccount.fromCreditor(
                    account = creditor,
                    isPro = creditor.creditor?.isPro.orFalse() &&
                            repository.configuration.isFeatureEnabled(TransfersFeatures.DISPLAY_PRO_INDICATOR)
                )
            }?.filter { repository.isRevolvingCreditEnabled || !it.isPro }
                ?: emptyList()
        }
    }

    private class SearchCreditorsPaginatedFunction(
        private val criteria: TransferSearchCreditorCriteria,
        private val pageNumber: Int,
        private val repository: TransferRepository
    ) : Function<TransferCreditorsSearchByCriteriaV2Bapi, Pair<Boolean, List<Payee>>> {
        /**
         * Emits a pair of whether a next page exists and the payees on this page. The creditors
         * here are built without a pro flag.
         */
        override fun apply(creditorListResponse: TransferCreditorsSearchByCriteriaV2Bapi): Pair<Boolean, List<Payee>> {
            val accountList = creditorListResponse.items?.map { account ->
                TransferAccount.fromCreditor(
                    account = account
                )
            }?.map(Payee::fromTransferAccount) ?: emptyList()
            val nextLink = creditorListResponse.getLinkOrNull("next")
            if (nextLink != null) {
                // Remember the page number of the next page for this search
                val paginationLink = nextLink
                    .substringAfter("pageNumber=")
                    .substringBefore("&")
                // The key uses pageNumber + 1, so a later request for that page can look up the
                // server's value.
                repository.pageLinkCache[CreditorIdToPage(criteria.iban, pageNumber + 1)] =
                    paginationLink
            }
            // True only when the link is neither null nor empty.
            return Pair(nextLink.isNullOrEmpty().not(), accountList)
        }
    }

    private class UpdatePayeePaginatedFunction(private val payee: Payee) :
        Function<TransferCreditorsSearchByCriteriaV2Bapi, CreditorV2Bapi> {
        override fun apply(payeeListBapi: TransferCreditorsSearchByCriteriaV2Bapi): CreditorV2Bapi {
            // `!!` throws when items is null, and `first` throws when no creditor reference equals
            // the payee IBAN.
            return payeeListBapi.items!!.first { creditorV2Bapi ->
                creditorV2Bapi.creditor?.reference == payee.iban
            }.let { payeeBapi ->
                payee.toCreditorBapi(payeeBapi = payeeBapi)
            }
        }
    }

    private class UpdatePayeeCompletableFunction(private val repository: TransferRepository) :
        Function<CreditorV2Bapi, CompletableSource> {
        override fun apply(payeeBapi: CreditorV2Bapi): CompletableSource {
            // Sends the merged creditor produced by UpdatePayeePaginatedFunction.
            return repository.transferApi.updatePayee(payeeBapi = payeeBapi)
        }
    }

    companion object {
        /**
         * Link relation used by getTransferHistoryList to detect and fetch the following history
         * page.
         */
        private const val LOAD_NEXT = "next"
    }

}
