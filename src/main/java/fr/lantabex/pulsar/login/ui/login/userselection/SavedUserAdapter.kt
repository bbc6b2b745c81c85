/*
 * Binds one saved-user row of the user selection list. It gives the row an accessibility
 * description built from the user's name and identifier. It then renders UserDetails in the row's
 * ComposeView, where a click anywhere calls select.
 */
package fr.lantabex.pulsar.login.ui.login.userselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.utils.setContentWithDefaultCompositionStrategy
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.UserSelectionSavedListItemBinding
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.sdk.ui.utils.text.splitId
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class SavedUserAdapter(
    model: UserMenuEntry.User,
    val select: () -> Unit
) : ItemAdapter<UserMenuEntry.User>(model, R.layout.Y) {

    override fun BaseViewHolder.bind() {
        with(UserSelectionSavedListItemBinding.bind(itemView)) {
            // Two formatted strings are joined. The first takes fullName, and the second takes the
            // pieces from splitId spread as separate format arguments, so its format string needs
            // a placeholder for each piece.
            root.contentDescription =
                context.getString(R.string.w1, model.fullName) +
                    context.getString(R.string.v1, *splitId(model.userId))

            composeView.setContentWithDefaultCompositionStrategy {
                UserDetails(
                    modifier = Modifier
                        .clickable { select() }
                        .defaultMinSize(minHeight = avatarSize)
                        .fillMaxWidth(),
                    user = model,
                )
            }
        }
    }
}
