/*
 * Declares a single hook, onBiometryAction, for biometry actions.
 */
package fr.lantabex.pulsar.login.ui.login

interface BiometryCallback {

    fun onBiometryAction()
}
