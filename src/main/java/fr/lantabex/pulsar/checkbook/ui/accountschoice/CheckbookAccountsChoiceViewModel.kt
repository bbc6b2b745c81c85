/*
 * Drives the account-choice step of a checkbook order. start resets the order use case and loads
 * the accounts. It then either shows them as UI models or sends an error effect when none come
 * back. When an account is clicked, it is stored on the use case and the checkbook order details
 * are fetched, from eligibility or from capacity depending on a configuration feature flag. The
 * result leads to a stock-shortage error, a default error, or saving the orders and moving to
 * order-type choice.
 */
package fr.lantabex.pulsar.checkbook.ui.accountschoice

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.configuration.CheckbookFeatures
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookDetail
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookOrderInformation
import fr.lantabex.pulsar.checkbook.domain.usecase.CheckbookOrderUseCase
import fr.lantabex.pulsar.checkbook.ui.accountschoice.CheckbookAccountsChoiceEffect.GoToCheckbookError
import fr.lantabex.pulsar.checkbook.ui.accountschoice.CheckbookAccountsChoiceEffect.GoToOrderTypeChoice
import fr.lantabex.pulsar.checkbook.ui.common.CheckbookErrorEffectInformation
import fr.lantabex.pulsar.checkbook.ui.common.defaultInformation
import fr.lantabex.pulsar.checkbook.ui.common.resolveFromException
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await
import timber.log.Timber

internal class CheckbookAccountsChoiceViewModel(
    dispatcherProvider: DispatcherProvider,
    private val checkbookOrderUseCase: CheckbookOrderUseCase,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = ShowContent()
) {

    /**
     * Holds the accounts last loaded by start. onAccountClicked looks ids up here, so a click
     * before loading finishes matches nothing.
     */
    private var accounts: List<Account> = emptyList()

    fun start() {
        // Reset runs before any loading or tagging, so this order begins from the use case's reset
        // state.
        checkbookOrderUseCase.reset()

        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cheques_nouvellecommande_choixcompte")

        launchAction({
            setLoader(CheckbookAccountsChoiceLoader.Loading())

            // await suspends until the Rx source emits. An error skips to the failure block, which
            // logs it and shows a loading-error loader instead of sending an effect.
            accounts = checkbookOrderUseCase.loadAccounts().await()

            // An empty list sends the service-error effect, and nothing on this path changes the
            // Loading loader set above.
            if (accounts.isEmpty()) {
                emitServiceError()
            } else {
                val viewUiModels = accounts.map { it.toCheckbookAccountUiModel() }

                // The whole state is replaced here, so the loader is set directly to
                // LoadingHide(false) instead of through setLoader.
                setState(
                    ShowContent(
                        accounts = viewUiModels,
                        loader = CheckbookAccountsChoiceLoader.LoadingHide(false)
                    )
                )
            }
        }) {
            Timber.e(it)
            setLoader(CheckbookAccountsChoiceLoader.LoadingError(message = R.string.checkbook_accounts_choice_loading_error))
        }
    }

    fun onAccountClicked(accountId: String) {
        // An unknown id gives null, and that null is still passed to setAccount.
        val account = accounts.firstOrNull {
            it.id == accountId
        }
        checkbookOrderUseCase.setAccount(account)

        launchAction({
            setLoader(CheckbookAccountsChoiceLoader.Loading(true, R.string.checkbook_accounts_choice_loading))

            // Get enabled orders from capacity when the feature is enabled
            val orders = if (!configuration.isFeatureEnabled(CheckbookFeatures.ACCOUNT_CAPACITY_ENABLED))
                checkbookOrderUseCase.loadOrderInformationFromEligibility().await()
                    .checkbooks
            else
                checkbookOrderUseCase.loadOrderInformationFromCapacity().await()
                    .checkbooks
            // The loader is hidden before the branches, so it is gone whichever effect follows. If
            // either fetch fails, this line is skipped and handleOrderError runs instead.
            setLoader(CheckbookAccountsChoiceLoader.LoadingHide(true))

            when {
                // Checks run in order. One checkbook with maxNumberOrderable 0 gives the stock
                // screen. Two entries that are both at 0 match neither check and reach
                // submitOrder.
                checkSingleUnavailable(orders) -> {
                    emitUnavailableError()
                    tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cheques_nouvellecommande_chequiersindispo")
                }
                // An empty list gives the default error. Both error branches send the same page
                // tag after the effect.
                hasNoAccounts(orders) -> {
                    emitEmptyError()
                    tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cheques_nouvellecommande_chequiersindispo")
                }
                else -> {
                    submitOrder(orders)
                }
            }
        }) {
            handleOrderError(it)
        }
    }

    /**
     * True only for a list of exactly one entry whose maxNumberOrderable is 0.
     */
    private fun checkSingleUnavailable(orderInformation: List<CheckbookDetail>): Boolean {
        return orderInformation.size == 1 && orderInformation[0].maxNumberOrderable == 0
    }

    /**
     * True when the order list has no entries.
     */
    private fun hasNoAccounts(orderInformation: List<CheckbookDetail>): Boolean {
        return orderInformation.isEmpty()
    }

    private suspend fun emitUnavailableError() {
        val errorInfo = CheckbookErrorEffectInformation(
            title = fromResources(R.string.checkbook_order_error_stocks_title),
            message = fromResources(R.string.checkbook_order_error_stocks_message),
            illustration = R.drawable.checkbook_sdk_order_error_stocks
        )
        sendEffect(
            GoToCheckbookError(
                error = errorInfo
            )
        )
    }

    private suspend fun emitEmptyError() {
        sendEffect(
            GoToCheckbookError(
                error = defaultInformation
            )
        )
    }

    private suspend fun emitServiceError() {
        sendEffect(
            GoToCheckbookError(
                error = CheckbookErrorEffectInformation(
                    title = fromResources(R.string.checkbook_go_back_home_error_title),
                    message = empty(),
                    illustration = R.drawable.checkbook_sdk_default_error
                )
            )
        )
    }

    private suspend fun submitOrder(orders: List<CheckbookDetail>) {
        // The orders are stored on the use case before the effect is sent, so they are in place
        // when GoToOrderTypeChoice is handled.
        checkbookOrderUseCase.updateOrderInformation(CheckbookOrderInformation(orders))
        sendEffect(GoToOrderTypeChoice)
    }

    private suspend fun handleOrderError(exception: Exception) {
        Timber.e(exception)
        // The exception is mapped to error info with the tag manager passed in, and the exception
        // is also attached to the effect.
        val errorInfo = exception.resolveFromException(tagManager)
        sendEffect(
            GoToCheckbookError(
                error = errorInfo,
                throwable = exception
            )
        )
    }

    private suspend fun setLoader(
        newLoaderState: CheckbookAccountsChoiceLoader
    ) {
        // Loader changes apply only while the state is ShowContent. In any other state this call
        // does nothing.
        val currentState = getState()
        if (currentState is ShowContent) {
            setState(currentState.copy(loader = newLoaderState))
        }
    }
}
