/*
 * Pairs a view with a presenter for the digital blocking disclaimer, whose only action is
 * confirming the blocking.
 */
package fr.lantabex.pulsar.cards.ui.blocking.disclaimerdigital

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

class CardBlockingDisclaimerDigitalContract {

    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter<View> {

        fun confirmBlocking()

    }
}
