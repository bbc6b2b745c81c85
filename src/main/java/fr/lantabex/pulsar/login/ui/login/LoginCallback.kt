package fr.lantabex.pulsar.login.ui.login

interface LoginCallback {

    fun navigateWithListener(listener: CancelableListener, showBack: Boolean)

    fun onDismiss()

    /**
     * @param listener the [CancelableListener] to drop if it is the one registered by navigateWithListener.
     */
    fun clearCancelableListener(listener: CancelableListener)

    fun showProgress()

    /**
     * Both default to no-ops, so implementers override only what they need.
     */
    fun onLostPasswordClick() = Unit

    fun onPasswordRenewalConfirmed() = Unit
}
