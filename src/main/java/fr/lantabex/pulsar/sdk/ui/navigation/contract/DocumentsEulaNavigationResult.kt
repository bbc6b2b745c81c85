package fr.lantabex.pulsar.sdk.ui.navigation.contract

/**
 * All possible results when using [DocumentsEulaNavigationContract].
 */
enum class DocumentsEulaNavigationResult {
    /** The screen finished with `RESULT_OK`. */
    SUCCESS,

    /** The screen finished with any other result. */
    CANCEL
}
