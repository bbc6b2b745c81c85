/*
 * Progress indicator state for the password, card and SIREN steps.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials

enum class LoaderState {
    IDLE,
    LOADING,
    HIDE
}
