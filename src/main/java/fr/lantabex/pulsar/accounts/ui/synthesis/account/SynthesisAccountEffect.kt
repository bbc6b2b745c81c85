/*
 * Defines the closed set of one-shot effects that the account synthesis screen can emit. Each
 * variant carries only the data needed to show a dialog, open a detail, card or loan screen, start
 * a web view or aggregation flow, or update the pull-to-refresh indicator. Cases with no payload
 * are data objects, cases with one value are inline value classes, and cases with several fields
 * are data classes.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.ui.product.card.CardInput
import fr.lantabex.pulsar.accounts.ui.product.loan.LoanInput
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AggregationErrorUIModel
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Because the interface is sealed, an exhaustive when over it stops compiling when a new effect is
 * added without a matching branch.
 */
sealed interface SynthesisAccountEffect : Effect {

    data object NoAccountDialog : SynthesisAccountEffect

    data object UnavailableDialog : SynthesisAccountEffect

    /**
     * Open Detail component
     *
     * @property accountId
     **/
    data class OpenAccountDetails(
        val accountId: String,
        val promo: Promo.Contract? = null
    ) :
        SynthesisAccountEffect

    /**
     * A value class wraps exactly one property, so the compiler can often pass that value directly
     * instead of allocating a wrapper object.
     */
    @JvmInline
    value class AggregationErrorDialog(
        val error: AggregationErrorUIModel
    ) : SynthesisAccountEffect

    data object AggregationWarningDialog : SynthesisAccountEffect

    @JvmInline
    value class CurrencyErrorDialog(
        val messageOptions: MessageOptions
    ) : SynthesisAccountEffect

    @JvmInline
    value class OpenCardDetails(
        val card: CardInput
    ) : SynthesisAccountEffect

    @JvmInline
    value class OpenCardIncur(
        val id: String
    ) : SynthesisAccountEffect

    @JvmInline
    value class OpenLoan(
        val loan: LoanInput
    ) : SynthesisAccountEffect

    data object OpenAggregationOnBoarding : SynthesisAccountEffect

    data object OpenAggregationBankList : SynthesisAccountEffect

    /**
     * bankName is a StringFactory that is resolved later rather than a ready string, and bankIcon
     * may be null.
     */
    data class OpenAggregationBankAuthentication(
        val userPfmRef: Int,
        val bankName: StringFactory,
        val bankIcon: Int?,
        val title: String
    ) : SynthesisAccountEffect

    /**
     * message must be a string resource id, and the annotation lets lint check this at call sites.
     */
    data class PullToRefresh(
        val isRefreshing: Boolean,
        @StringRes
        val message: Int
    ) :
        SynthesisAccountEffect

    /**
     * Display over component to display inappbrowser
     *
     * @property url
     * @property title
     */
    data class OpenWebView(
        val url: String,
        val title: String,
        val type: WebViewType
    ) : SynthesisAccountEffect

    /**
     * Open over component to display Overview details
     *
     * @property accountId
     */
    data class Overview(
        val accountId: String
    ) : SynthesisAccountEffect
}
