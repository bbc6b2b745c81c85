/*
 * Declares the presenter and view pair for the contact list, adding nothing to BasePresenter and
 * BaseView.
 */
package fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface TransferPtoPPayeeContactListContract {
    interface Presenter : BasePresenter<View>

    interface View : BaseView<Presenter>
}
