/*
 * Pairs the ThreeDS fraud screen's view and presenter. The view passes each fraud action to
 * performFraudAction with a keyring id, a tag and a callback.
 */
package fr.lantabex.pulsar.securpass.ui.fraud

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface SecurPassThreeDSFraudContract {

    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter<View> {
        fun performFraudAction(keyringId: String?, tag: String, fraudAction: () -> Unit)
    }
}
