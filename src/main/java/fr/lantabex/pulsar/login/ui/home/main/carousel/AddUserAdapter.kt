/*
 * Binds the carousel card that offers adding a user. Its title, subtitle and icon come from the
 * resource ids held in an Add entry, and a tap on the card passes that same entry to the callback.
 */
package fr.lantabex.pulsar.login.ui.home.main.carousel

import android.view.View
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.HomeUserAddListItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AddUserAdapter(
    model: UserMenuEntry.Add,
    private val callback: (UserMenuEntry.Add) -> Unit
) : ItemAdapter<UserMenuEntry.Add>(model, R.layout.m) {

    override fun BaseViewHolder.bind() {
        HomeUserAddListItemBinding.bind(itemView).apply {
            titleText.setText(model.title)
            subtitleText.setText(model.subtitle)
            cardView.setOnClickListener(::onItemClick)

            iconImage.setImageResource(model.icon)
        }
    }

    /**
     * The View parameter exists only so that this method fits the click listener signature through
     * the method reference, and it is ignored.
     */
    private fun onItemClick(@Suppress("UNUSED_PARAMETER") view: View) {
        callback(model)
    }
}
