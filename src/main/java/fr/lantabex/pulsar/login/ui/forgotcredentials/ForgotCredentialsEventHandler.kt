/*
 * Step screens report user actions through these callbacks. Each one has an empty default, so
 * previews can pass a bare object that implements none of them.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials

interface ForgotCredentialsEventHandler {

    fun showSuccess() {}

    fun onNextClicked() {}

    fun onValueChanged(name: String? = null) {}

    fun showDatePicker() {}

    fun onPasswordKeyClicked(value: Int) {}

    fun onDeletePasswordEntryClicked() {}

    fun onDeleteCardNumberEntryClicked() {}

    fun onCardKeyClicked(value: Int) {}
}
