package fr.lantabex.pulsar.login.ui.login

interface LoginCallback {

    fun navigateWithListener(listener: CancelableListener, showBack: Boolean)

    fun onDismiss()

    /**
     * @param listener custom [CancelableListener] to handle onCancel.
     */
    fun showCancelableLoader(listener: CancelableListener)

    fun showProgress()

    /**
     * Both default to no-ops, so implementers override only what they need.
     */
    fun onLostPasswordClick() = Unit

    fun onLoginError() = Unit
}
