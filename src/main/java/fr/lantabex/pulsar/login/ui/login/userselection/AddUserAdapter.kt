/*
 * Binds the add-user row of the user list. The entry's title, subtitle and icon go into the
 * inflated row, and a tap on the card runs the onAddClick callback given at construction.
 */
package fr.lantabex.pulsar.login.ui.login.userselection


import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.UserSelectionAddListItemBinding
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AddUserAdapter(
    model: UserMenuEntry.Add,
    private val onAddClick: () -> Unit
) : ItemAdapter<UserMenuEntry.Add>(
    model,
    R.layout.user_selection_add_list_item
) {

    override fun BaseViewHolder.bind() {
        val binding = UserSelectionAddListItemBinding.bind(itemView)
        binding.subtitle.setText(model.subtitle)
        binding.title.setText(model.title)

        // The listener is set on the card view, so a tap anywhere on the card runs onAddClick.
        binding.cardView.setOnClickListener { handleAddClick() }
        binding.icon.setImageResource(model.icon)
    }

    private fun handleAddClick() {
        onAddClick()
    }
}
