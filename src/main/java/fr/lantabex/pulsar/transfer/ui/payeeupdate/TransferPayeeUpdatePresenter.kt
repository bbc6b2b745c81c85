/*
 * Adapts the shared payee update presenter with two rules that the base screen reads.
 */
package fr.lantabex.pulsar.transfer.ui.payeeupdate

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeUseCase
import fr.lantabex.pulsar.transfer.ui.common.payeeupdate.TransferPayeeUpdateBasePresenter

/**
 * Présenteur de l'écran pour la modification d'un bénéficiaire
 */
class TransferPayeeUpdatePresenter(scheduler: SchedulerProvider,
                                   configuration: PulsarConfiguration,
                                   payeeUseCase: PayeeUseCase,
                                   tagManager: TagManager):
        TransferPayeeUpdateBasePresenter(scheduler, configuration, payeeUseCase, tagManager) {

    /**
     * The owner field can be edited only when the user parameters do not flag the user as not
     * private.
     */
    override val isOwnerEditable get() = !configuration.userParameters.isNotPrivate

    /**
     * A null payee or a null name gives null, and null is not false, so saving stays disabled
     * until the name holds at least one character.
     */
    override val isSaveEnabled get() = payee?.name?.isNullOrEmpty() == false

}
