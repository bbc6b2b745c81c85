/*
 * Drives the screen that confirms a new withdrawal token and shows its account, amount and date
 * before anything is sent. It reads shared state from the use case: account, the pending
 * tokenCreation and step. The confirm action calls createToken and swaps Loading for Content or
 * Error. On success it clears tokenCreation and stores the result in useCase.token, which the
 * success screen reads next. So tokenCreation must be filled before onViewReady, or the amount
 * shows 0.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.formatHourH
import fr.lantabex.pulsar.sdk.utils.date.formatIsoDate
import fr.lantabex.pulsar.sdk.utils.date.toLocalDateTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiServiceError
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalDateUIModel
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation.SmartWithdrawalTokenConfirmationContract.ErrorType
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation.SmartWithdrawalTokenConfirmationContract.Presenter
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation.SmartWithdrawalTokenConfirmationContract.View
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation.SmartWithdrawalTokenConfirmationContract.ViewState
import timber.log.Timber

internal class SmartWithdrawalTokenConfirmationPresenter(
    scheduler: SchedulerProvider,
    private val useCase: SmartWithdrawalUseCase,
    private val tagManager: TagManager,
) : AbstractPresenter<View>(scheduler),
    Presenter {

    override fun start() {
        tagManager.tag("smartretrait_application_Pageload_recapitulatifduretrait")
    }

    /**
     * The amount falls back to 0.0 through orZero when tokenCreation, its amount or its value is
     * null. The currency is always the euro code.
     */
    override fun onViewReady() {
        view.render(
            ViewState.Content(
                account = useCase.account,
                amount = Amount(useCase.tokenCreation?.amount?.value?.toDouble().orZero(), CurrencySymbol.EUROS.code),
                withdrawalDate = buildDateModel(useCase.tokenCreation?.dateWithdrawal)
            )
        )
    }

    /**
     * The dialog gets the account name, which may be null, and the same amount built as in
     * onViewReady.
     */
    override fun onNextClicked() {
        view.showConfirmation(
            titleAccount = useCase.account?.accountName,
            amount = Amount(useCase.tokenCreation?.amount?.value?.toDouble().orZero(), CurrencySymbol.EUROS.code)
        )
    }

    override fun onConfirmClicked() {
        // Loading is shown at once and stays until one of the callbacks below replaces it.
        view.render(ViewState.Loading)

        // On success, useCase.token must be set before finishWithSuccess, since the success
        // presenter fails with checkNotNull when the token is missing. Clearing tokenCreation
        // leaves no pending request behind.
        useCase.createToken().handleSubscription(
            onSuccess = { model ->
                useCase.tokenCreation = null
                useCase.token = model

                view.render(ViewState.Content())
                view.finishWithSuccess()
            },
            onError = { throwable ->
                Timber.e(throwable, "Fail to create new token")

                if (throwable is WapiServiceError && throwable.error?.code == "nbreMaxJetonEnCoursAtteint") {
                    // Only a WapiServiceError carrying this exact code maps to MAX_TOKEN_COUNT.
                    view.render(ViewState.Error(ErrorType.MAX_TOKEN_COUNT))
                } else {
                    // Every other failure, network or parsing errors included, shows the default
                    // Error.
                    view.render(ViewState.Error())
                }
            })
    }

    /**
     * The same date string is parsed separately for date and time. When toLocalDateTime gives
     * null, both fields are null, and the step-based format gets nulls too. For example, with step
     * 2 the subtitle is string o filled with the formatted date and hour.
     */
    private fun buildDateModel(date: String?) = SmartWithdrawalDateUIModel(
        date = date.toLocalDateTime()?.formatIsoDate(),
        time = date.toLocalDateTime()?.formatHourH(),
        // The subtitle depends on the current step; any other step shows the formatted date and hour
        textDate = when (useCase.step) {
            0 -> {
                fromResources(R.string.w)
            }
            1 -> {
                fromResources(R.string.x)
            }
            else -> {
                fromResources(
                    R.string.o,
                    date.toLocalDateTime()?.formatIsoDate(),
                    date.toLocalDateTime()?.formatHourH()
                )
            }
        }
    )

    companion object
}
