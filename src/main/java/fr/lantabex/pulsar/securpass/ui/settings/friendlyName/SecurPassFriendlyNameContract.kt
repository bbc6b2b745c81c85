/*
 * Defines the view and presenter pair for editing a friendly name. The presenter receives typed
 * text, submit and cancel, and answers through view calls that toggle submit and show helper,
 * error or info text, loading or closing.
 */
package fr.lantabex.pulsar.securpass.ui.settings.friendlyName

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface SecurPassFriendlyNameContract {

    interface View : BaseView<Presenter> {

        fun setSubmitEnabled(enable: Boolean)
        fun showInfoBox()
        fun showErrorText(@StringRes res: Int)
        fun close()
        fun showLoading()
        /**
         * Takes work that must follow hiding, and the enrolment presenter emits its state there.
         */
        fun hideThen(onHiddenCallback: () -> Unit)
        fun hideInfoBox()
        /**
         * Takes a StringFactory so the presenter can pass quantity-based text without resolving
         * resources itself.
         */
        fun showHelperText(text: StringFactory)
        fun setFriendlyName(friendlyName: String)
    }

    interface Presenter: BasePresenter<View> {
        fun updateFriendlyName(friendlyName: String)
        fun onTextChanged(friendlyName: CharSequence)
        fun cancel()
    }

}
