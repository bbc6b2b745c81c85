/*
 * Drives a two-currency quote screen: each amount the user types goes into a BehaviorSubject and
 * is debounced. Queries that match the stored quote are dropped, and the rest are fetched through
 * the use case. Each result fills the opposite amount field and the fee, converted-amount and rate
 * lines. The use case's quote field is shared state: it is written just before each fetch and read
 * afterwards to pick which side gets results and errors, and to build the tag and redirect URL.
 * The stream starts lazily in onAmountChanged and is torn down on a non-positive amount or an
 * error, so the next change restarts it. createQuote reads the currencies that start loads.
 */
package fr.lantabex.pulsar.transfer.ui.wise.quote

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.errorRequiresAction
import fr.lantabex.pulsar.comm.bapi.error.hasToBeDisplayedOnly
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransferParams
import fr.lantabex.pulsar.transfer.configuration.findTransferModule
import fr.lantabex.pulsar.transfer.domain.model.wise.WiseQuote
import fr.lantabex.pulsar.transfer.domain.usecase.WiseQuoteUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

internal class WiseQuotePresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val wiseQuoteUseCase: WiseQuoteUseCase,
    private val configuration: PulsarConfiguration
) : AbstractPresenter<WiseQuoteContract.View>(scheduler), WiseQuoteContract.Presenter {

    /**
     * True while the quote subscription is alive; onAmountChanged checks it so the stream is only
     * built when not active, and disposeStream clears it so the next query rebuilds the stream.
     */
    private var quoteStreamActive: Boolean = false
    /**
     * Holds the latest amount query; onAmountChanged pushes into it and observeQuoteQueries
     * consumes it.
     */
    private val querySubject: BehaviorSubject<WiseQuoteQueryUI> = BehaviorSubject.create()

    private fun resetViewState() {
        view.setDebtorLoaderVisible(false)
        view.setCreditorLoaderVisible(false)
    }

    /**
     * True when any amount or currency differs from the stored quote; isDebtor is not compared, so
     * the same amounts typed on the other side are filtered out as unchanged.
     */
    private fun isQuoteChanged(quote: WiseQuote): Boolean =
        !(wiseQuoteUseCase.quote.debtorAmount.amount == quote.debtorAmount.amount &&
                wiseQuoteUseCase.quote.debtorAmount.currency == quote.debtorAmount.currency &&
                wiseQuoteUseCase.quote.creditorAmount.amount == quote.creditorAmount.amount &&
                wiseQuoteUseCase.quote.creditorAmount.currency == quote.creditorAmount.currency)

    /**
     * Unlike clearQuoteDisplay, this also replaces the stored quote and empties both amount
     * fields.
     */
    private fun resetQuote() {
        clearQuoteDisplay()
        wiseQuoteUseCase.quote = WiseQuote()
        view.resetAmountFields()
        resetViewState()
    }

    private fun clearQuoteDisplay() {
        view.hideFeeDetails()
        view.clearDebtorError()
        view.clearCreditorError()
        view.setSubmitEnabled(false)
    }

    /**
     * isDebtor means the user typed the debtor amount, so the loader and the cleared field are on
     * the creditor side that the fetched quote will fill, and the reverse for false.
     */
    private fun showQuoteSide(isDebtor: Boolean) {
        when (isDebtor) {
            true -> {
                view.setCreditorLoaderVisible(true)
                view.clearCreditorAmount()
            }
            false -> {
                view.setDebtorLoaderVisible(true)
                view.clearDebtorAmount()
            }
        }
        clearQuoteDisplay()
    }

    /**
     * Resets the flag so the next onAmountChanged builds a fresh subscription.
     */
    private fun disposeStream() {
        clearSubscriptions()
        quoteStreamActive = false
    }

    /**
     * The server's own message is shown only for a BAPIException that requires action or is
     * display-only; every other error shows the default string.
     */
    private fun handleError(errorOnDebtor: Boolean, throwable: Throwable) {
        when (throwable) {
            is BAPIException -> {
                when (throwable.errorRequiresAction() || throwable.hasToBeDisplayedOnly()) {
                    true -> showError(errorOnDebtor, fromText(throwable.message))
                    else -> showError(errorOnDebtor, fromResources(R.string.wise_quote_error_default))
                }
            }
            else -> showError(errorOnDebtor, fromResources(R.string.wise_quote_error_default))
        }
    }

    private fun showError(errorOnDebtor: Boolean, error: StringFactory) {
        when (errorOnDebtor) {
            true -> view.showDebtorAmountError(error)
            else -> view.showCreditorAmountError(error)
        }
    }

    /**
     * Converted amount is the debtor amount minus the fee, in the fee's currency: debtor 100.0
     * with fee 1.5 gives 98.5. The rate line pairs one unit of the debtor currency with the rate
     * in the creditor currency.
     */
    private fun showQuote(isDebtor: Boolean, quote: WiseQuote) {
        val formattedAmount = quote.run {
            when (isDebtor) {
                true -> creditorAmount
                else -> debtorAmount
            }.formattedWithoutCurrency()
        }
        when (isDebtor) {
            true -> view.setCreditorAmount(formattedAmount)
            else -> view.setDebtorAmount(formattedAmount)
        }
        view.showFeeDetails(
            fromResources(R.string.wise_quote_fees, quote.fee.formatted()),
            fromResources(
                R.string.wise_quote_converted_amount,
                Amount(quote.debtorAmount.amount - quote.fee.amount, quote.fee.currency).formatted()
            ),
            fromResources(
                R.string.wise_quote_exchange_rate,
                Amount(1.0, quote.debtorAmount.currency).formattedWithInternationalCurrencyFormat(),
                Amount(quote.rate, quote.creditorAmount.currency).formattedWithExtraPrecisionInternationalCurrencyFormat()
            )
        )
        resetViewState()
        view.setSubmitEnabled(true)
    }

    // A new quote is requested only when the amounts or currencies differ from the current one.
    private fun observeQuoteQueries() {
        // Each query is turned into its quote, which is carried through the stages below.
        quoteStreamActive = true
        // The 500 ms debounce passes only the last quote of a typing burst. The filter drops
        // quotes equal to the stored one. switchMap drops an in-flight fetch once a newer quote
        // arrives.
        querySubject
            .flatMap { (isDebtor, creditorAmount, debtorAmount) ->
                when {
                    (debtorAmount > 0 && isDebtor) || (creditorAmount > 0 && isDebtor.not()) ->
                        Observable.just(createQuote(debtorAmount, creditorAmount, isDebtor))
                    else -> {
                        // A query whose typed side is zero or negative ends the stream and clears
                        // the screen; for example isDebtor true with debtorAmount 0.0 lands here.
                        disposeStream()
                        resetQuote()
                        Observable.empty<WiseQuote>()
                    }
                }
            }
            .debounce(500, TimeUnit.MILLISECONDS, scheduler.ioScheduler)
            .filter { isQuoteChanged(it) }
            .observeOn(scheduler.mainThreadScheduler)
            .doOnNext { quote ->
                wiseQuoteUseCase.quote = quote
                // The quote is stored before the fetch so onNext and onError can read which side
                // was typed.
                showQuoteSide(wiseQuoteUseCase.quote.isDebtor)
            }
            .observeOn(scheduler.ioScheduler)
            .switchMap { wiseQuoteUseCase.fetchQuote(it).toObservable() }
            .handleSubscription(onNext = { showQuote(wiseQuoteUseCase.quote.isDebtor, it) },
                onComplete = {},
                onError = {
                    Timber.e(it)
                    resetViewState()
                    disposeStream()
                    handleError(wiseQuoteUseCase.quote.isDebtor, it)
                }
            )
    }

    /**
     * The debtor amount always takes the euro code and the creditor amount the sterling code, both
     * held by the use case.
     */
    private fun createQuote(debtorAmount: Double, creditorAmount: Double, isDebtor: Boolean): WiseQuote =
        WiseQuote(
            Amount(debtorAmount, wiseQuoteUseCase.euroCurrency.code),
            Amount(creditorAmount, wiseQuoteUseCase.sterlingCurrency.code),
            isDebtor = isDebtor
        )

    /**
     * Re-sends the stored typed amount as a new query so a quote is fetched after the currency
     * choice; the other side's amount is left at its 0.0 default.
     */
    override fun onCurrencyPickerOk() {
        view.setCreditorCurrency(wiseQuoteUseCase.sterlingCurrency)
        onAmountChanged(
            when (wiseQuoteUseCase.quote.isDebtor) {
                true -> WiseQuoteQueryUI(
                    true,
                    debtorAmount = wiseQuoteUseCase.quote.debtorAmount.amount
                )
                else -> WiseQuoteQueryUI(false, creditorAmount = wiseQuoteUseCase.quote.creditorAmount.amount)
            }
        )
    }

    override fun onSubmitClicked() {
        // Tags with the stored debtor amount as text, whichever side was typed.
        tagManager.tag(
            "virements_application_Pageload_virement-popintransferwise",
            *arrayOf("montantVirement" to wiseQuoteUseCase.quote.debtorAmount.amount.toString())
        )
        view.showWiseRedirectionInfo()
    }

    override fun onRedirectionConfirmed() {
        tagManager.tag("virements_application_Clickevent_virement-popintransferwise_continuercheztransferwise")
        // The configured template is filled with bank code and both currency codes, then the typed
        // side's amount is appended; for isDebtor true and debtor amount 100.0 the suffix is
        // "&sourceAmount=100.0".
        val url = configuration.findTransferModule()
            .formatTechnicalParam(TransferParams.TRANSFER_WISE_QUOTE_REDIRECTION,
                configuration.userParameters.bankCode,
                wiseQuoteUseCase.euroCurrency.code,
                wiseQuoteUseCase.sterlingCurrency.code
            ).plus(
                when (wiseQuoteUseCase.quote.isDebtor) {
                    true -> "&sourceAmount=${wiseQuoteUseCase.quote.debtorAmount.amount}"
                    else -> "&targetAmount=${wiseQuoteUseCase.quote.creditorAmount.amount}"
                }
            )
        view.openUrl(url)
    }

    override fun onAmountChanged(quoteQuery: WiseQuoteQueryUI) {
        // Builds the stream lazily on the first change, or again after an error or reset disposed
        // it.
        if (!quoteStreamActive) {
            observeQuoteQueries()
        }
        querySubject.onNext(quoteQuery)
    }

    override fun onSwapClicked() = view.openWiseFaq()

    override fun onCurrencyClicked() = view.launchCurrencyPicker()

    override fun start() {
        // Only the error path below hides the loader.
        view.showLoading()
        wiseQuoteUseCase.loadCurrencies().handleSubscription(
            onSuccess = {
                view.setUpCurrencies(wiseQuoteUseCase.euroCurrency, wiseQuoteUseCase.sterlingCurrency)
                view.setSubmitEnabled(false)
            },
            onError = {
                Timber.e(it)
                view.hideLoading()
                view.showEmptyCurrencyList()
            }
        )
    }

    companion object
}
