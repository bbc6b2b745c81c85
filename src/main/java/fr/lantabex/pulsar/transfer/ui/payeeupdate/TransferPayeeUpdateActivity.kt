package fr.lantabex.pulsar.transfer.ui.payeeupdate

import fr.lantabex.pulsar.transfer.ui.common.payeeupdate.TransferPayeeUpdateBaseActivity
import fr.lantabex.pulsar.transfer.ui.common.payeeupdate.TransferPayeeUpdateBaseContract
import org.koin.android.ext.android.inject

/**
 * Activité pour la modification d'un bénéficiaire
 */
class TransferPayeeUpdateActivity: TransferPayeeUpdateBaseActivity() {

    /**
     * Resolved from Koin on first access and handed to the base activity through getPresenter.
     */
    private val presenter by inject<TransferPayeeUpdatePresenter>()

    override fun getPresenter(): TransferPayeeUpdateBaseContract.Presenter = presenter

}
