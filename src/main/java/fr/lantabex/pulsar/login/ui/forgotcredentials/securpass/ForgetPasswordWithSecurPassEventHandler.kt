/*
 * Callbacks for the SecurPass password screen; onClose defaults to doing nothing.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.securpass

interface ForgetPasswordWithSecurPassEventHandler {
    fun onClose() {}
}
