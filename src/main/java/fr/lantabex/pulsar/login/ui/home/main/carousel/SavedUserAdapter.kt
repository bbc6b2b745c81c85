/*
 * Binds a saved-user card in the carousel. An accessibility description is built from the
 * formatted name and the split user id. The card also hosts a Compose UserDetails row that calls
 * select when tapped. When a delete callback is supplied, it is wrapped so that deletion first
 * asks for confirmation in a dialog.
 */
package fr.lantabex.pulsar.login.ui.home.main.carousel

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.utils.setContentWithDefaultCompositionStrategy
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.HomeUserSavedListItemBinding
import fr.lantabex.pulsar.login.ui.login.userselection.avatarSize
import fr.lantabex.pulsar.login.ui.login.userselection.UserDetails
import fr.lantabex.pulsar.sdk.ui.utils.text.splitId
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog

internal class SavedUserAdapter(
    model: UserMenuEntry.User,
    private val select: () -> Unit,
    private val delete: (() -> Unit)?
) : ItemAdapter<UserMenuEntry.User>(model, R.layout.n) {

    override fun BaseViewHolder.bind() {
        HomeUserSavedListItemBinding.bind(itemView).apply {
            val fullNameStr = context.getString(R.string.w1, model.fullName)
            // The spread passes each piece returned by splitId as its own format argument to the
            // string resource.
            val userIdStr = context.getString(R.string.v1, *splitId(model.userId))
            // The two formatted strings are joined directly, so screen readers read the name and
            // the id together as one description.
            cardView.contentDescription = fullNameStr + userIdStr

            // When there is no delete callback, UserDetails receives a null delete.
            val displayWarningOnDelete = if (delete != null) {
                onDeleteClicked(context, delete)
            } else null
            composeView.setContentWithDefaultCompositionStrategy {
                UserDetails(
                    modifier = Modifier
                        .clickable(
                            onClick = select
                        )
                        .defaultMinSize(minHeight = avatarSize)
                        .fillMaxWidth(),
                    user = model,
                    delete = displayWarningOnDelete
                )
            }
        }
    }

    /**
     * Returns a lambda instead of showing the dialog at once, so a dialog is only built when
     * UserDetails triggers the delete. The major button runs onDelete and then dismisses the
     * dialog, while the minor button only dismisses it.
     */
    private fun onDeleteClicked(context: Context, onDelete: () -> Unit): () -> Unit = {
        showMajorMinorResDialog(
            context,
            R.string.U0,
            buttons = DialogButtons.MajorMinor(
                majorTitle = context.getString(R.string.L),
                majorAction = { onDelete(); dismiss() },
                minorTitle = context.getString(R.string.W),
                minorAction = { dismiss() }
            )
        ).show()
    }
}
