/*
 * Models the screen's states. Loading hides the content. Data holds the comment, the tags paired
 * with their enabled flag, and the render flags. Error carries the failure to show.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.comment

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface CommentEditionState : State {

    data object Loading : CommentEditionState

    data class Data(
        val comment: String,
        val suggestedTags: List<Pair<String, Boolean>>,
        val shouldUpdateComment: Boolean,
        val canValidate: Boolean,
        val shouldSuggestMoreTags: Boolean
    ) : CommentEditionState

    data class Error(val throwable: Throwable) : CommentEditionState
}
