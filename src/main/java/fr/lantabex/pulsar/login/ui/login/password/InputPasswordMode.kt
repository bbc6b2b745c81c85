/*
 * Lists the three entry modes whose ordinals travel through the fragment arguments.
 */
package fr.lantabex.pulsar.login.ui.login.password

internal enum class InputPasswordMode {
    Default,
    PasswordChange,
    TemporaryPassword
}
