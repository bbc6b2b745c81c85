/*
 * Pairs the redirection view and presenter types, adding nothing beyond the base MVP contracts.
 */
package fr.lantabex.pulsar.login.ui.login.professionalredirection

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface RedirectionContract {

    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter<View>
}
