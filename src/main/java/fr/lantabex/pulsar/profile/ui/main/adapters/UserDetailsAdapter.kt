/*
 * Shows one user-details entry in a list row: the name, the identifier resolved against the row's
 * context, and a formatted bank line that is hidden when there is no region.
 */
package fr.lantabex.pulsar.profile.ui.main.adapters

import android.view.View
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ListItemUserDetailsBinding
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.UserDetailsEntry
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class UserDetailsAdapter(
        model: UserDetailsEntry
) : ItemAdapter<UserDetailsEntry>(model, R.layout.t) {
    override fun BaseViewHolder.bind() {
        with(ListItemUserDetailsBinding.bind(itemView)) {
            tertiaryText.text = model.name
            secondaryText.setText(model.identifier.resolveString(context))
            // The bank line is formatted even when bankRegion is empty. Only the visibility set
            // next hides it, so an empty region gives a GONE view rather than a label with a blank
            // argument.
            bankName.text = context.getString(R.string.V2, model.bankRegion)
            bankName.visibility = if (model.bankRegion.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
