package fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts

/**
 * The view can switch to these 3 states
 */
enum class ViewState {
    Loading,
    /**
     * Loader dismissed; the list or an error follows.
     */
    Hide,
    Error
}
