/*
 * Loader states for the account choice screen, each carrying whether it was triggered by a user
 * action; being sealed, a when over them must cover all three.
 */
package fr.lantabex.pulsar.checkbook.ui.accountschoice

import androidx.annotation.StringRes
import fr.lantabex.pulsar.checkbook.R

internal sealed class CheckbookAccountsChoiceLoader(
    open val isUserAction: Boolean
) {

    data class LoadingHide(override val isUserAction: Boolean) : CheckbookAccountsChoiceLoader(
        isUserAction
    )

    /**
     * Message defaults to R.string.T and the user-action flag to false.
     */
    data class Loading(
        override val isUserAction: Boolean = false,
        @StringRes val message: Int = R.string.T
    ) :
        CheckbookAccountsChoiceLoader(isUserAction)


    /**
     * Unlike Loading, the message has no default and must be supplied by the caller.
     */
    data class LoadingError(
        override val isUserAction: Boolean = false,
        @StringRes val message: Int
    ) : CheckbookAccountsChoiceLoader(isUserAction)

}
