package fr.lantabex.pulsar.login.ui.login.password

import androidx.annotation.StringRes
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.login.ui.login.CancelableListener
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Common interface definition of Password or Pin input.
 * Used by [NewPasswordFragment][fr.lantabex.pulsar.login.ui.login.password.NewPasswordFragment] and
 * [InputPasswordFragment][fr.lantabex.pulsar.login.ui.login.password.InputPasswordFragment]
 */
internal interface LoginPasswordContract {

    /**
     * The view is passive and driven by the presenter. In InputPasswordPresenter, start() calls
     * showTitle once and then exactly one of showError or showErrorPopup. After each pin change
     * the presenter calls setSubmitEnabled, unless a complete fixed-length pin triggers
     * showProgress and submission instead.
     */
    interface View : BaseView<Presenter> {
        /**
         * Disable or Enable the option to enter a new pin digit.
         *
         * @param enabled
         */
        fun setPinEnabled(enabled: Boolean)

        /**
         * Show or hide the info box.
         *
         * @param visible
         */
        fun setInfoBoxVisible(visible: Boolean)

        /**
         * Clear the displayed pin and error text.
         */
        fun clearPinDisplay()

        /**
         * Show loader ui.
         */
        fun showProgress()

        /**
         * Set the title with resource id given by [Presenter]
         *
         * @param message [Int]
         */
        fun showTitle(@StringRes message: Int)

        /**
         * Show "Forgot password" button.
         */
        fun showLostPasswordLink()

        /**
         * Set error message to display
         *
         * @param error [StringFactory]
         */
        fun showError(error: StringFactory?)

        /**
         * Set error as popup message to display
         *
         * @param error [StringFactory]
         */
        fun showErrorPopup(
            error: StringFactory?,
            @StringRes title: Int = R.string.login_password_error_title,
            @StringRes buttonLabel: Int = R.string.login_password_error_button
        )

        /**
         * Set submit button enabled or disabled.
         *
         * @param active [Boolean] to display the button as enabled or not.
         */
        fun setSubmitEnabled(active: Boolean)

        /**
         * Display guest entry
         *
         * @param user [UserMenuEntry.User] containing user infos
         */
        fun showUserMenu(user: UserMenuEntry.User)
    }

    /**
     * The presenter owns the pin. The view forwards key presses through addDigit, deleteDigit and
     * clearPin and only reads pin back, because the interface exposes it read-only. maxPinLength
     * bounds how many digits addDigit keeps. Cancel events arrive through CancelableListener.
     */
    interface Presenter : BasePresenter<View>, CancelableListener {

        /**
         * Maximum length of the pin.
         */
        val maxPinLength: Int

        /**
         * Current pin or password entered by user.
         */
        val pin: String

        /**
         * Whether login is allowed.
         */
        val isLoginAllowed: Boolean

        /**
         * Set the current mode.
         */
        fun setMode(inputPasswordMode: InputPasswordMode)

        /**
         * Clear the pin-digit entered.
         */
        fun clearPin()

        /**
         * Add a digit to the current set of digits.
         *
         * @param pin String
         */
        fun addDigit(pin: String)

        /**
         * Whether the minimum and maximum pin lengths differ.
         */
        fun isPinIncomplete(): Boolean

        /**
         * Submit the current pin entered.
         */
        fun submitPin()

        /**
         * Delete the last digit entered.
         */
        fun deleteDigit()

        /**
         * Cancel the login.
         */
        fun onCancelClick()

        /**
         * Start the forgot password flow.
         */
        fun onForgotPasswordClick()
    }
}
