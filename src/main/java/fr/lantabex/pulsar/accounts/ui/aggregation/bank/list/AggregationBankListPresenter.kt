/*
 * Builds the bank picker from two use-case calls that must both succeed, and keeps the linked bank
 * uuids from the first call so later clicks can be routed. Call loadBankList before relying on
 * onBankClicked: linkedBankUuids starts empty and is filled only on success, so until then every
 * click goes to navigateToExistingBank. The rows shown are a title followed by one entry per
 * MajorBanks value found in the response, in MajorBanks order.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.list

import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.accountssdk.domain.model.Bank
import fr.lantabex.pulsar.accountssdk.domain.model.MajorBanks
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

class AggregationBankListPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val aggregationUseCase: AggregationUseCase
) : AbstractPresenter<AggregationBankListContract.View>(scheduler),
    AggregationBankListContract.Presenter {

    /**
     * Set from the second element of the pair from loadBanksAndResetBankUuid, and replaced rather
     * than merged on each reload.
     */
    private var linkedBankUuids = listOf<String>()

    override fun loadBankList() {
        view.showLoading()
        // The second source is only awaited; its result is dropped in favour of the bank list.
        val zip = Single.zip<List<Bank>, String, List<Bank>>(
            aggregationUseCase.loadBanksAndResetBankUuid()
                .doOnSuccess { linkedBankUuids = it.second }
                .map { it.first },
            aggregationUseCase.loadPublicKey(),
            { bankList, _ -> bankList }
        )
        zip.handleSubscription(
            onSuccess = { allBanks ->
                val items: MutableList<AggregationBankListRow> = mutableListOf()
                items.add(AggregationBankListRow.TitleUIModel())
                items.addAll(MajorBanks.values().mapNotNull { majorBank ->
                    val bank =
                        allBanks.firstOrNull { it.code.toInt() == majorBank.id }
                    // A major bank that is absent from the response becomes null and is dropped by
                    // mapNotNull, so it is not shown as an empty row.
                    if (bank != null) {
                        AggregationBankListRow.BankUIModel(
                            majorBank.id,
                            majorBank.drawable,
                            bank.name.fromText(),
                            bank.uuid
                        )
                    } else null
                })
                view.displayMajorBankList(items)
                tagManager.tag("comptes_application_Pageload_agregation-selectionbanque")
            },
            onError = {
                view.displayError()

            }
        )

    }

    override fun onBackRequested() {
        view.showBankSelectionDialog()
    }

    override fun onBankClicked(bankUIModel: AggregationBankListRow.BankUIModel) {
        // uuid is nullable, and a null uuid is never in this list of strings, so it takes the else
        // branch.
        if (bankUIModel.uuid in linkedBankUuids)
            view.navigateToNewBank(bankUIModel)
        else
            view.navigateToExistingBank(bankUIModel)
    }
}
