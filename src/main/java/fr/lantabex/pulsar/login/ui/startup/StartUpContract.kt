package fr.lantabex.pulsar.login.ui.startup

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface StartUpContract {

    interface View : BaseView<Presenter> {

        /**
         * The dialog runs whichever action was clicked and then closes itself. The presenter
         * passes exit as primary and openDpwForProtectedUsers as secondary.
         */
        fun showBlockingVersionDialog(primaryAction: () -> Unit, secondaryAction: () -> Unit)

        fun openDpwForProtectedUsers()

        fun navigateToHome()

        fun exitApp()

        fun showError(error: Throwable, retryAction: () -> Unit)

        fun showInitError()

        fun displayUpdate(
            title: StringFactory,
            message: StringFactory,
            secondaryActionTitle: StringFactory?,
            isMandatory: Boolean
        )

        /**
         * continueAction is the only way on from the optional update notice.
         */
        fun showOptionalUpdate(continueAction: () -> Unit, minSupportedOs: String)
    }

    interface Presenter : BasePresenter<View> {

        fun init()
    }
}
