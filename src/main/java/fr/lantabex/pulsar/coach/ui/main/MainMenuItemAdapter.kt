/*
 * Binds one MenuEntry into a main-menu list row, showing the entry's icon and title, and runs the
 * given callback when the row is tapped.
 */
package fr.lantabex.pulsar.coach.ui.main

import android.view.View
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachMainMenuListItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class MainMenuItemAdapter(
    model: MenuEntry,
    private val callback: () -> Unit
) : ItemAdapter<MenuEntry>(model, R.layout.i) {

    override fun BaseViewHolder.bind() {
        with(CoachMainMenuListItemBinding.bind(itemView)) {
            listItemIcon.setImageResource(model.picto)
            listItemLabel.setText(model.title)
            // The click listener receives the view, but onItemClicked ignores it; the callback
            // takes no arguments, so the caller must already know which entry it belongs to.
            root.setOnClickListener(::onItemClicked)
        }
    }

    private fun onItemClicked(view: View) {
        callback.invoke()
    }

}
