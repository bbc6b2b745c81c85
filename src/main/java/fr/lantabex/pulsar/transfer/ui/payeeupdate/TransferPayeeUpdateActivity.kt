package fr.lantabex.pulsar.transfer.ui.payeeupdate

import fr.lantabex.pulsar.transfer.ui.common.payeeupdate.TransferPayeeUpdateBaseActivity
import fr.lantabex.pulsar.transfer.ui.common.payeeupdate.TransferPayeeUpdateBaseContract
import org.koin.android.ext.android.inject

/**
 * Activité pour la modification d'un bénéficiaire
 */
class TransferPayeeUpdateActivity: TransferPayeeUpdateBaseActivity() {

    /**
     * Resolved from Koin on first access and handed to the base activity as its presenter.
     */
    override val presenter: TransferPayeeUpdateBaseContract.Presenter by inject<TransferPayeeUpdatePresenter>()


}
