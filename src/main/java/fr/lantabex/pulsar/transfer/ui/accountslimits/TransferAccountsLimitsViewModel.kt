/*
 * Loads the accounts eligible for SCT transfers and turns the result into one of three screen
 * states. loadAccounts first shows a section title plus a shimmer row, then waits on the use
 * case's Rx search. An empty result gives the no-account popin. Any other result gives the title
 * followed by one Account row per returned account. Each outcome also sends its own page-load tag
 * to the tag manager, and the second block passed to launchAction builds the error popin state
 * instead.
 */
package fr.lantabex.pulsar.transfer.ui.accountslimits

import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.TransferSearchDebtorCriteria
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferOperationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.accountslimits.adapter.TransferAccountLimitsListRow
import fr.lantabex.pulsar.transfer.ui.accountslimits.model.TransferAccountLimits
import kotlinx.coroutines.rx3.await

/**
 * Starts in the shared Empty state, and only loadAccounts moves it to another state.
 */
internal class TransferAccountsLimitsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val transferCreationUseCase: TransferCreationUseCase,
    private val tagManager: TagManager,
) : BaseViewModel(dispatcherProvider, initialState = Empty) {

    fun loadAccounts() = launchAction({
        // Display shimmer
        setState(
            TransferAccountLimitsState.Loading(
                listOf(
                    TransferAccountLimitsListRow.Title(
                        fromResources(R.string.transfer_account_limits_section),
                    ),
                    TransferAccountLimitsListRow.Shimmering,
                )
            )
        )

        // await suspends the coroutine until the Rx result arrives, so the code below never runs
        // against a partial list; SCT is the only operation mode given in the criteria.
        val accounts = transferCreationUseCase.searchDebtors(
            criteria = TransferSearchDebtorCriteria(
                transferOperationModeType = TransferOperationModeTypeEnum.SCT,
            ),
        ).await()

        when {
            // An empty list is a normal outcome rather than an error: the popin's actions come
            // from the activity and the analytics tag records the error type.
            accounts.isEmpty() -> {
                setState(
                    TransferAccountLimitsState.NoTransferAccounts(
                        messageOptions = MessageOptions(
                            title = fromResources(R.string.transfer_account_limits_popin_title),
                            message = fromResources(R.string.transfer_account_limits_popin_message),
                            illustration = R.drawable.general_error_service_m,
                        )
                    )
                )
                // The tag is sent after the state is set and carries the error type as an extra
                // key/value pair, unlike the other two tags in this method.
                tagManager.tag(
                    "virements_application_Pageload_virements_plafonds_aucuncompteeligible",
                    "typeErreur" to "aucun compte eligible"
                )
            }
            else -> {
                // The list starts with the same title row as the loading state, so only the
                // shimmer row is replaced. For example, with two accounts the list holds three
                // rows: Title, Account, Account.
                val transferAccountLimitsRow =
                    mutableListOf<TransferAccountLimitsListRow>(
                        TransferAccountLimitsListRow.Title(
                            fromResources(R.string.transfer_account_limits_section)
                        )
                    )
                // Rows keep the order returned by the use case, and each account is wrapped in
                // TransferAccountLimits, which provides every field the account adapter binds.
                accounts.forEach { transferAccount ->
                    transferAccountLimitsRow.add(
                        TransferAccountLimitsListRow.Account(
                            accountLimits = TransferAccountLimits(transferAccount)
                        )
                    )
                }

                setState(TransferAccountLimitsState.WithTransferAccounts(transferAccountLimitsRow))
                tagManager.tag("virements_application_Pageload_virements_plafonds_selectioncompte")
            }
        }
    }, {
        // This path uses the generic service message and a different icon from the
        // no-account popin.
        setState(
            TransferAccountLimitsState.BapiOnError(
                messageOptions = MessageOptions(
                    title = fromResources(R.string.transfer_account_limits_popin_title),
                    message = fromResources(R.string.service_error_generic_message),
                    illustration = R.drawable.general_error_service_s,
                )
            )
        )
        // This tag has no error type pair, so the error tag and the no-account tag can be told
        // apart.
        tagManager.tag("virements_application_Pageload_virements_plafonds_erreur")
    })

}
