/*
 * Reacts to authentication lifecycle events for the accounts feature. At authentication start it
 * clears the state held by the tag helper, the period manager, both filter use cases and the
 * grouping use case. At session end it may force a notification check, and it completes when the
 * synthesis preload does. Neither returned Completable does anything until it is subscribed.
 */
package fr.lantabex.pulsar.accounts.domain.callback

import fr.lantabex.pulsar.accounts.domain.usecase.TransactionFilterUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AccountFilterUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AccountGroupingUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.TagHelper
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.subscriptionaccess.SubscriptionAccessFeatures
import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationCenterUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableSource

internal class AccountAuthenticationCallBack(
    private val configuration: PulsarConfiguration,
    private val synthesisHelper: SynthesisHelper,
    private val tagHelper: TagHelper,
    private val periodManager: PeriodManager,
    private val notificationCenterUseCase: NotificationCenterUseCase,
    private val accountFilterUseCase: AccountFilterUseCase,
    private val transactionFilterUseCase: TransactionFilterUseCase,
    private val groupingUseCase: AccountGroupingUseCase
) : AuthenticationCallback {

    /**
     * Each subscription runs every reset again. If one reset throws, the exception reaches the
     * subscriber as an error and the remaining resets are skipped.
     */
    override fun onAuthenticationStart(): Completable =
        Completable.create { emitter ->
            resetStateOnComplete(emitter)
        }

    private fun resetStateOnComplete(emitter: CompletableEmitter) {
        tagHelper.resetTags()
        periodManager.reset()
        accountFilterUseCase.resetFilter()
        transactionFilterUseCase.resetFilter()
        groupingUseCase.resetGroupingType()
        emitter.onComplete()
    }

    override fun onUserChanged(userId: String): Completable =
        super.onUserChanged(userId)

    override fun onSessionEnd(): Completable =
        Completable.defer {
            refreshOnAuthentication()
        }

    private fun refreshOnAuthentication(): CompletableSource {
        if (configuration.isFeatureEnabled(SubscriptionAccessFeatures.NOTIFICATION_CENTER)) {
            // This call is not part of the returned chain, so session end does not wait for it and
            // its result and errors are dropped.
            notificationCenterUseCase.hasNewNotification(forceLoadCheckNotification = true).subscribe({}, {})
        }
        return synthesisHelper.preloadData()
    }
}
