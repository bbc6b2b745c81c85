/*
 * Drives a withdrawal-token creation screen: it builds labels for five days starting today, limits
 * preset amounts to a fetched maximum, checks a typed amount and stores a token request in the use
 * case before navigating to confirmation. The use case holds shared state. Its step field is the
 * selected date index: start resets it to -1, onDateSelected sets it, and onAmountConfirmed reads
 * it to pick the date-time. A date index from 0 to 4 must therefore be set before an amount is
 * confirmed.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.formatShortDay
import fr.lantabex.pulsar.sdk.utils.date.formatWithZone
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ValueUnitWapi
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation.model.SmartWithdrawalTokenCreationModel
import timber.log.Timber
import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime

internal class SmartWithdrawalTokenCreationPresenter(
    scheduler: SchedulerProvider,
    private val useCase: SmartWithdrawalUseCase,
    private val tagManager: TagManager,
    private val clock: Clock
) : AbstractPresenter<SmartWithdrawalTokenCreationContract.View>(scheduler),
    SmartWithdrawalTokenCreationContract.Presenter {


    /* Functions */

    /**
     * Returns true if the provided amount is greater than 10
     * and different from 30.
     */
    private fun isValidAmount(amount: Int) =
        amount > 10 && amount != 30

    /**
     * Builds five consecutive dates from the injected clock, so today is at index 0 and tests can
     * fix the date.
     */
    private fun createDates() =
        (0..4).map { LocalDate.now(clock).plusDays(it.toLong()) }

    /**
     * Does the same as createDates but keeps the current time of day; onAmountConfirmed indexes
     * this list by step.
     */
    private fun createDateTimes() =
        (0..4).map { LocalDateTime.now(clock).plusDays(it.toLong()) }


    /* Presenter */

    override fun onAccountSelected() {
        // Indexes 0 and 1 get fixed resource labels, and the rest get formatted short day names;
        // for example, index 2 is today plus two days.
        val dateLabels = createDates().mapIndexed { index, date ->
            when (index) {
                0 ->
                    fromResources(R.string.w)
                1 ->
                    fromResources(R.string.x)
                else ->
                    fromText(date.formatShortDay())
            }
        }
        view.showDatesAvailable(dateLabels, useCase.step)
    }

    override fun updateSubmitState(amountSet: Boolean, accountSet: Boolean, dateSet: Boolean) {
        // Continue is enabled only when amount, account and date are all set.
        view.setContinueEnabled(amountSet && accountSet && dateSet)
    }

    override fun onMaxAmountRequested() {
        // Preset amounts are filtered against maxWithdrawal; for example, a maximum of 300 keeps
        // the nine values from 20 to 300.
        val amounts = listOf(20, 40, 50, 80, 100, 150, 200, 250, 300, 500, 800, 1000, 1500, 2000)

        view.showLoader()
        useCase.getInformation().handleSubscription( { information ->
            view.showAmountsAvailable(amounts.filter { it <= information.maxWithdrawal })
        }, {
            // On failure, it logs the error and offers a retry through the generic error view.
            Timber.e(it, "Fail to retreive withdrawal info to load amounts")
            view.showGenericError(
                it,
                screenTitle = null,
                message = null,
                retryActionName = fromResources(R.string.L)
            )
        })
    }

    override fun onAccountChanged() {
        view.showAccount(useCase.account)
    }

    override fun onAmountConfirmed(amount: String) {
        view.showLoader()
        // An amount passes only if it parses as an integer, is a multiple of ten, does not exceed
        // maxWithdrawal and satisfies isValidAmount. For example, "120" with a maximum of 300
        // passes, "35" and "30" fail, and non-numeric text yields null, so the check is false. The
        // date-time is taken at index step.
        useCase.getInformation().handleSubscription( {

            // Validating amount
            if (amount.toIntOrNull()?.let { value -> value % 10 == 0 && value <= it.maxWithdrawal && isValidAmount(value) } == true) {
                // Preparing data to create token
                useCase.tokenCreation = SmartWithdrawalTokenCreationModel(
                        IdentifierWapi(
                                useCase.account?.accountNumber,
                                useCase.account?.bankCode
                        ),
                        ValueUnitWapi(amount, CodeLabelTypeWapi("978")),
                        createDateTimes()[useCase.step].formatWithZone(),
                        "0000"
                )
                // Navigating to confirmation screen
                view.goToTokenConfirmation()
            } else {
                // Showing an error popup with the max allowed amount
                view.showAmountIncorrectDialog(it.maxWithdrawal)
            }
        }, {
            Timber.e(it, "Fail to retreive withdrawal info to check amount for new token")
            view.showGenericError(it, retryActionName = fromResources(R.string.L))
        })
    }

    override fun onDateSelected(index: Int) {
        // Stores the chosen date index, which onAmountConfirmed reads later.
        useCase.step = index
    }

    override fun start() {
        // Tags the page load, then clears any earlier date choice by setting step to -1.
        tagManager.tag("smartretrait_application_Pageload_choixmontantetdate")
        useCase.step = -1
    }

    companion object

}
