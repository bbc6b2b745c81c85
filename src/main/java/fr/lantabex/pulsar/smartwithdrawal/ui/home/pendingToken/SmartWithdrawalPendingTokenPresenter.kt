/*
 * Drives the pending withdrawal tokens screen by loading tokens through SmartWithdrawalUseCase,
 * keeping the active ones and deciding which screen or dialog each button opens. The primary
 * button fetches the eligibility information and then the token list in sequence. It allows token
 * creation only when a subscription status is pending and three limits hold. The secondary button
 * routes on eligibility status alone. Failures are logged with Timber and shown as a generic error
 * or a warning dialog, and analytics tags are sent on page start and on the primary click.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home.pendingToken

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.isBetween
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalEligibilityStatus.NOT_ELIGIBLE
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalEligibilityStatus.NOT_ELIGIBLE_WITH_HISTORY
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalEligibilityStatus.SUBSCRIPTION_CGU
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalEligibilityStatus.SUBSCRIPTION_PSD
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase
import fr.lantabex.pulsar.smartwithdrawal.ui.details.SmartWithdrawalTokenStatusEnum
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalInformationModel
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalTokenModel
import java.time.Clock
import java.time.LocalDateTime
import timber.log.Timber

/**
 * Presenter of the pending withdrawal tokens screen
 */
internal class SmartWithdrawalPendingTokenPresenter(
    scheduler: SchedulerProvider,
    private val useCase: SmartWithdrawalUseCase,
    private val tagManager: TagManager,
    private val clock: Clock
) : AbstractPresenter<SmartWithdrawalPendingTokenContract.View>(scheduler),
    SmartWithdrawalPendingTokenContract.Presenter {

    /**
     * True for either subscription status, CGU or PSD; only then can onPrimaryClicked reach the
     * token-creation check.
     */
    private val SmartWithdrawalInformationModel.isSubscriptionPending: Boolean
        get() = eligibilityStatus == SUBSCRIPTION_CGU.code ||
                eligibilityStatus == SUBSCRIPTION_PSD.code

    private val SmartWithdrawalInformationModel.isNotEligibleWithHistory: Boolean
        get() = eligibilityStatus == NOT_ELIGIBLE_WITH_HISTORY.code

    /**
     * Uses the count reported by the information, not the token list. Example: 3 active tokens
     * passes and 4 or more fails.
     */
    private val SmartWithdrawalInformationModel.isBelowTokenLimit: Boolean
        get() = activeTokenCount < 4

    // Counts active or used tokens created since the last day of the previous month
    private fun List<SmartWithdrawalTokenModel>.isUnderDailyQuota(information: SmartWithdrawalInformationModel): Boolean {
        // Dates are parsed with DateFormatter.isoNanoDateTime, and a string in another format
        // makes LocalDateTime.parse throw. Example: on 15 March at 10:00 the window starts 15 days
        // back, at 28 February 10:00 in a non-leap year, and ends now.
        val activeWithdrawalCount = this
            .filter { it.isActive() || it.isUsed() }
            .map { LocalDateTime.parse(it.dateCreationJeton, DateFormatter.isoNanoDateTime) }
            .filter {
                it.isBetween(
                    LocalDateTime.now(clock).minusDays(LocalDateTime.now(clock).dayOfMonth.toLong()),
                    LocalDateTime.now(clock)
                )
            }
            .size

        // The comparison is strict: with maxTokenCount 5, four counted tokens still allow a new
        // one but five do not.
        return activeWithdrawalCount < information.maxTokenCount
    }

    private fun List<SmartWithdrawalTokenModel>.isNewTokenAllowed(information: SmartWithdrawalInformationModel): Boolean {
        // The && operator short-circuits, so token dates are parsed only when the active count is
        // under the limit. maxWithdrawal must also be positive.
        return information.isBelowTokenLimit
                && isUnderDailyQuota(information)
                && information.maxWithdrawal > 0
    }

    private fun getToken() {
        useCase.getTokens().handleSubscription(
            {
                // Only tokens whose status code maps to ACTIVE are shown; used tokens and tokens
                // with other statuses are dropped.
                val tokens = it.filter { token ->
                    SmartWithdrawalTokenStatusEnum.findByCode(token.statutJetonCode) ==
                        SmartWithdrawalTokenStatusEnum.ACTIVE
                }
                // Visibility is updated even for an empty list, so the view can hide the list when
                // no active token remains.
                view.updateTokensVisibility(tokens.isNotEmpty())
                if (tokens.isNotEmpty()) view.showTokens(tokens)
            },
            {
                Timber.e(it, "Fail to retrieve pending tokens")
                view.showGenericError(it)
            }
        )
    }

    override fun onSecondaryClicked() {
        useCase.getInformation().handleSubscription(
            {
                // Any status code other than the two not-eligible ones opens the EULA screen.
                when (it.eligibilityStatus) {
                    NOT_ELIGIBLE.code -> view.openHelpScreen()
                    NOT_ELIGIBLE_WITH_HISTORY.code -> view.showNoTokenDialog()
                    else -> view.openEula()
                }
            },
            {
                Timber.e(it, "Fail to retreive withdrawal informations to start forgive code")
                // The retry action label lets the error offer a retry specific to this flow.
                view.showGenericError(
                    it,
                    retryActionName = R.string.smart_withdrawal_forgiven_code_error_action.fromResources()
                )
            }
        )
    }

    override fun loadTokens() {
        getToken()
    }

    override fun selectToken(token: SmartWithdrawalTokenModel) {
        // The chosen token is handed over through the use case's token property, so it is set
        // before the token screen opens.
        useCase.token = token
        view.openTokenScreen()
    }

    override fun onPrimaryClicked() {
        val onClickEventTag =
            "smartretrait_application_Clickevent_retraitencours_nouveaujetonderetrait"
        tagManager.tag(onClickEventTag)

        val retrieveInfos = useCase.getInformation()

        // Tokens are requested only after the information call succeeds. A failure in either call
        // lands in the error callback below, and on success both results are carried as a pair.
        val zipTokenAndInformation = retrieveInfos
            .flatMap { useCase.getTokens().map { tokens -> it to tokens } }

        zipTokenAndInformation.handleSubscription(
            {
                val (infos, tokens) = it
                // Order matters: subscription-pending is tested first, then
                // not-eligible-with-history. Any other status, NOT_ELIGIBLE included, gets the
                // warning dialog.
                when {
                    infos.isSubscriptionPending -> {
                        if (tokens.isNewTokenAllowed(infos)) view.openTokenCreation()
                        else view.showErrorDialog()
                    }
                    infos.isNotEligibleWithHistory -> view.showNoTokenDialog()
                    else -> view.showWarningDialog()
                }
            },
            {
                Timber.e(it, "Fail to retreive withdrawal informations to create new token")
                // Errors here show the same warning dialog as the fallback branch, not the generic
                // error used by the other calls.
                view.showWarningDialog()
            }
        )
    }

    override fun start() {
        // Unlike loadTokens, start sends the page-load tag before loading the tokens.
        val onClickEventTag = "smartretrait_application_Pageload_retraitencours"
        tagManager.tag(onClickEventTag)
        getToken()
    }

}
