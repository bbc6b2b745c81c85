/*
 * Fills the success screen from useCase.token, which the confirmation step stores before
 * navigating. The amount, token id, expiry date and expiry hour go to the view, then an analytics
 * event records the amount and the remaining days. Closing just forwards to the view.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.success

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.formatEnglishTime
import fr.lantabex.pulsar.sdk.utils.date.formatHourH
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.success.SmartWithdrawalTokenCreationSuccessContract.Presenter
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.success.SmartWithdrawalTokenCreationSuccessContract.View
import fr.lantabex.pulsar.smartwithdrawal.ui.home.SmartWithdrawalTokenHelper

internal class SmartWithdrawalTokenCreationSuccessPresenter(
    scheduler: SchedulerProvider,
    private val useCase: SmartWithdrawalUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<View>(scheduler),
    Presenter {

    override fun start() {
        // checkNotNull throws IllegalStateException("missing token") when no token was stored, so
        // start must follow a successful creation.
        val token = checkNotNull(useCase.token) { "missing token" }

        // String interpolation uses the value's own toString, so no number formatting or rounding
        // is applied before the symbol.
        val amount = "${token.montantRetraitValue} ${CurrencySymbol.EUROS.symbol}"
        val tokenNumber = token.idRetraitSansCarteId
        // Expiry is computed once per format. A null expiry gives a null date and a null time.
        val tokenDate = SmartWithdrawalTokenHelper.computeExpiryDateTime(token)?.formatEnglishTime()
        val tokenTime = SmartWithdrawalTokenHelper.computeExpiryDateTime(token)?.formatHourH()

        view.showTokenDetails(amount, tokenNumber, tokenDate, tokenTime)

        // Both parameters go as strings; the remaining days come from computeRemainingDays on the
        // same token.
        tagManager.tag(
            "smartretrait_application_Pageload_confirmationdelacreationdujetonderetrait",
            "montantVirement" to token.montantRetraitValue.toString(),
            "deltaDateRetrait" to SmartWithdrawalTokenHelper.computeRemainingDays(token).toString(),
        )
    }

    override fun onCloseClicked() {
        view.close()
    }
}
