/*
 * Pairs a string resource message with an event type, which selects the activity's toaster
 * reaction.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.comment

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal data class CommentEditionEffect(
    @StringRes val message: Int,
    val type: CommentEditionEventType
) : Effect
