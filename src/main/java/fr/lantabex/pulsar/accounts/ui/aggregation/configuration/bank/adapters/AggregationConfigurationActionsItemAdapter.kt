/*
 * Binds the Actions entry into a row of three buttons: add account, edit identifiers and delete
 * bank. Each button is visible only while its matching flag on the model is true. Each button is
 * wired to its own callback, so the screen hosting the list decides what every action does.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters

import android.view.View
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationConfigurationActionsItemBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationEntry.Actions
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class AggregationConfigurationActionsItemAdapter(
    model: Actions,
    private val onAddAccountClicked: () -> Unit,
    private val onEditIdentifiersClicked: () -> Unit,
    private val onDeleteBankClicked: () -> Unit,
) : ItemAdapter<Actions>(model, R.layout.V) {

    /**
     * Listeners are attached even to hidden buttons. Setting isVisible to false makes a button
     * GONE, and a gone view takes no taps, so the three flags alone decide which actions can be
     * reached.
     */
    override fun BaseViewHolder.bind() {
        with(AggregationConfigurationActionsItemBinding.bind(itemView)) {
            firstButton.isVisible = model.canAddAccount
            firstButton.setOnClickListener { handleAddAccountClick(it) }

            secondButton.isVisible = model.canEditIdentifiers
            secondButton.setOnClickListener { handleEditIdentifiersClick(it) }

            thirdButton.isVisible = model.canDeleteBank
            thirdButton.setOnClickListener { handleDeleteBankClick(it) }
        }
    }

    /**
     * Each handler ignores the clicked view and only calls its callback, so the receiver learns
     * which action was chosen and nothing else.
     */
    private fun handleAddAccountClick(it: View?) {
        onAddAccountClicked()
    }

    private fun handleEditIdentifiersClick(it: View?) {
        onEditIdentifiersClicked()
    }

    private fun handleDeleteBankClick(it: View?) {
        onDeleteBankClicked()
    }
}
