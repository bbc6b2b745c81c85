/*
 * Pairs the biometry-reset view with a presenter that offers a reset action and can also act as a
 * CancelableListener.
 */
package fr.lantabex.pulsar.login.ui.login.biometryreset

import fr.lantabex.pulsar.login.ui.login.CancelableListener
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface BiometryResetContract {

    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter<View>, CancelableListener {

        fun resetBiometry()

    }

}
