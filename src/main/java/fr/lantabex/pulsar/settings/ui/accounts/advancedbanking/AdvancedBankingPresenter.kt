/*
 * Works out the advanced banking state from a stored activation preference and the server sync
 * status, and carries out the switch changes the view forwards. start reads both values together
 * and maps them to one ActivationStatus. toggleActivation reads the sync status again and then
 * either starts an enrolment or stores the new preference. The resulting Boolean is true for an
 * enrolment, and it picks the view callback and analytics tag. Any failure restores the switch
 * through onActivationFailed.
 */
package fr.lantabex.pulsar.settings.ui.accounts.advancedbanking

import fr.lantabex.pulsar.accounts.domain.usecase.AdvancedBankingUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accountssdk.domain.model.PfmSynchronizationStatus
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

internal class AdvancedBankingPresenter(
    scheduler: SchedulerProvider,
    private val advancedBankingUseCase: AdvancedBankingUseCase,
    private val userFunctionalPrefsUseCase: UserFunctionalPreferencesUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<AdvancedBankingContract.View>(
    scheduler
), AdvancedBankingContract.Presenter {

    override fun start() {
        getCurrentStatus()
            .map {
                val isActivated = it.first
                val onServerStatus = it.second

                // IN_PROGRESS wins whatever the preference is. The feature counts as activated
                // only when the preference is true and the sync is SYNCHRONIZED, so a true
                // preference with NOT_SYNCHRONIZED still gives DEACTIVATED.
                when {
                    onServerStatus == PfmSynchronizationStatus.IN_PROGRESS -> ActivationStatus.IN_PROGRESS
                    isActivated && onServerStatus == PfmSynchronizationStatus.SYNCHRONIZED -> ActivationStatus.ACTIVATED
                    else -> ActivationStatus.DEACTIVATED
                }
            }
            .handleSubscription(
                onSuccess = { view.setActivationStatus(it) },
                onError = { view.showGenericError(it) }
            )
    }

    override fun toggleActivation(activated: Boolean) {
        advancedBankingUseCase.getSyncStatus()
            .flatMap {
                // An account that is not yet synchronized is enrolled whatever state was
                // requested. Any other status, such as IN_PROGRESS, fails, and the error path
                // sends the opposite of activated back to the view.
                when (it) {
                    PfmSynchronizationStatus.NOT_SYNCHRONIZED -> enrollUser()
                    PfmSynchronizationStatus.SYNCHRONIZED -> setActivation(activated)
                    else -> Single.error<Boolean>(IllegalStateException("Incorrect case"))
                }
            }
            .handleSubscription(
                onSuccess = { isEnrollmentStarted: Boolean ->
                    if (isEnrollmentStarted) {
                        onEnrolmentStarted()
                    } else {
                        onActivationChanged(activated)
                    }
                },
                onError = { view.onActivationFailed(!activated) }
            )
    }

    /**
     * Single.zip fails as soon as either source fails, and start then shows the generic error.
     */
    private fun getCurrentStatus() = Single.zip(
        userFunctionalPrefsUseCase.getAdvancedBankingActivationPreference(),
        advancedBankingUseCase.getSyncStatus(),
        { value1, value2 -> Pair(value1, value2) }
    )

    /**
     * Emits true only when the fetched status is IN_PROGRESS, which toggleActivation treats as an
     * enrolment that has started. Any other status becomes an error.
     */
    private fun enrollUser(): Single<Boolean> = advancedBankingUseCase.fetchSyncStatus().flatMap {
        if (it == PfmSynchronizationStatus.IN_PROGRESS) {
            Single.just(true)
        } else {
            Single.error<Boolean>(IllegalStateException("Synchro failed"))
        }
    }

    /**
     * Emits false once the preference is stored, which toggleActivation reads as a plain
     * activation change.
     */
    private fun setActivation(activated: Boolean): Single<Boolean> = userFunctionalPrefsUseCase.setAdvancedBankingActivation(activated)
        .toSingleDefault(false)

    private fun onActivationChanged(activated: Boolean) {
        view.hideToaster()
        tagManager.tag(if (activated) "comptes_application_Pageload_succesactivationfonctionnalitesavancees" else "comptes_application_Pageload_succesdesactivationfonctionnalitesavancees")
    }

    private fun onEnrolmentStarted() {
        view.onEnrolmentSucceeded()
        tagManager.tag("comptes_application_Pageload_fonctionnalitesavanceesinscriptionencours")
    }
}
