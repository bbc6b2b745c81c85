package fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.success

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * showLoading starts the loading state, and showLabel ends it by setting the button text.
 */
interface MobileUpdateSuccessContract {

    interface View : BaseView<Presenter> {

        fun showLoading()

        fun close()

        fun showLabel(idLabel: Int)

        fun navigateToIncitement()
    }

    interface Presenter : BasePresenter<View> {

        fun onActionTap()
    }
}
