/*
 * Names the outcomes the activity handles: show a message, or finish the screen.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.comment

enum class CommentEditionEventType {
    IN_PROGRESS,
    SUCCESS,
    FAILURE
}
