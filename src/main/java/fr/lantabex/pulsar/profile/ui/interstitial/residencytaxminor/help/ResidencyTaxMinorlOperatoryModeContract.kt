/*
 * Pairs the help screen's presenter and view: the view reports closes through
 * closeHelp(viaButton), and the presenter answers with finishWithResult.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.help

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface ResidencyTaxMinorlOperatoryModeContract {

    interface Presenter : BasePresenter<View> {
        fun closeHelp(viaButton: Boolean)
    }

    interface View : BaseView<Presenter> {
        fun finishWithResult()
    }
}
