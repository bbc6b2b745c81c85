/*
 * Presenter for choosing the account to debit. It reuses the shared debit-list presenter, takes
 * its accounts from the debit-account query and sends a page-load tag when the view is
 * initialised.
 */
package fr.lantabex.pulsar.transfer.ui.accountdebitlist

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.common.accountdebitlist.TransferAccountDebitListBasePresenter

class TransferAccountDebitListPresenter(
    scheduler: SchedulerProvider,
    transferCreationUseCase: TransferCreationUseCase,
    tagManager: TagManager,
    configuration: PulsarConfiguration
) : TransferAccountDebitListBasePresenter(scheduler,
    transferCreationUseCase,
    tagManager,
    configuration) {

    /**
     * Starts true; being a var, it can be reassigned later.
     */
    override var isProfessional: Boolean = true

    override fun createAccountsSingle() = transferCreationUseCase.fetchDebitAccounts()

    override fun initView() {
        tagManager.tag("virements_application_Pageload_modal-depuislecompte")
    }
}
