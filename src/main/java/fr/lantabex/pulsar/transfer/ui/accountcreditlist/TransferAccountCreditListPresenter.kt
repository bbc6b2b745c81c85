/*
 * Presenter for choosing the account to credit. It reuses the shared credit-list presenter, sends
 * a page-load tag when started, always reports SecurPass as enabled, and draws its accounts from
 * the creation use case's credit-account query.
 */
package fr.lantabex.pulsar.transfer.ui.accountcreditlist

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.common.accountcreditlist.TransferAccountCreditListBasePresenter

class TransferAccountCreditListPresenter(
    securPassRepository: SecurPassRepository,
    scheduler: SchedulerProvider,
    userDisplayFeaturesDao: UserDisplayFeaturesDao,
    configuration: PulsarConfiguration,
    transferCreationUseCase: TransferCreationUseCase,
    tagManager: TagManager
): TransferAccountCreditListBasePresenter(
    securPassRepository,
    scheduler,
    userDisplayFeaturesDao,
    configuration,
    transferCreationUseCase,
    tagManager
) {

    override fun onStarted() {
        tagManager.tag("virements_application_Pageload_modal-verslecompte")
    }

    override fun isSecurPassEnabled(): Boolean = true

    /**
     * Declared as a getter, so each read calls fetchCreditAccounts again rather than reusing one
     * stored source.
     */
    override val accountsSource get() = transferCreationUseCase.fetchCreditAccounts()
}
