/*
 * Shows a plain title row in the account choice list from a string resource.
 */
package fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters

import android.widget.TextView

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class AccountChoiceTitleAdapter(model: AccountChoiceEntry.Title) :
    ItemAdapter<AccountChoiceEntry.Title>(model, R.layout.coach_account_choice_title_list_item) {
    /**
     * The layout's root view must be a TextView, or the cast throws.
     */
    override fun BaseViewHolder.bind() {
        (itemView as TextView).setText(model.title)
    }
}
