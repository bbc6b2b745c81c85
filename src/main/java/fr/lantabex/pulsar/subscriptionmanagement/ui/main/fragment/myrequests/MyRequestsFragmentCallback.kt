package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests

/**
 * The host calls these when its requests have changed and before it reloads them.
 */
interface MyRequestsFragmentCallback {
    fun onRequestsChanged()

    fun resetToDefaultLanding()
}
