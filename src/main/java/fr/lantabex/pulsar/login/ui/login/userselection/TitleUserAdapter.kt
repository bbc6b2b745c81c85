/*
 * Binds a section title row by setting the model's title text and showing the top logo only when
 * showLogo is true.
 */
package fr.lantabex.pulsar.login.ui.login.userselection

import android.view.View
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.UserSelectionTitleListItemBinding
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class TitleUserAdapter(
    model: UserMenuEntry.Title,
) : ItemAdapter<UserMenuEntry.Title>(model, R.layout.Z) {

    override fun BaseViewHolder.bind() {
        with(UserSelectionTitleListItemBinding.bind(itemView)) {
            title.setText(model.title)
            // GONE rather than INVISIBLE, so a hidden logo takes no space in the row.
            topLogo.visibility = if (model.showLogo) View.VISIBLE else View.GONE
        }
    }
}
