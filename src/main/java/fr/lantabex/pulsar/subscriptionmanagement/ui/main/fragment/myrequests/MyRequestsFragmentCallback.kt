package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests

/**
 * The host implements this to handle closing and the primary action.
 */
interface MyRequestsFragmentCallback {
    fun onCloseRequested()

    fun onPrimaryAction()
}
