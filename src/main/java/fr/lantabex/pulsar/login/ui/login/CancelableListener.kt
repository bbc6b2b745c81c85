/*
 * Three behaviour flags, all false unless an implementer overrides them.
 */
package fr.lantabex.pulsar.login.ui.login

interface CancelableListener {

    fun isDismissible(): Boolean = false

    fun isCancelable(): Boolean = false

    fun isBackPressEnabled(): Boolean = false
}
