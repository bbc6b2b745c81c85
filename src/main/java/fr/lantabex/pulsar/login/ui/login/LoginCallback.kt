package fr.lantabex.pulsar.login.ui.login

interface LoginCallback {

    fun setCancelableListener(listener: CancelableListener, showBack: Boolean)

    fun onDismiss()

    /**
     * @param listener custom [CancelableListener] to handle onCancel.
     */
    fun updateCancelableListener(listener: CancelableListener)

    /**
     * Both default to no-ops, so implementers override only what they need.
     */
    fun onLoginSuccess() = Unit

    fun onLoginError() = Unit
}
