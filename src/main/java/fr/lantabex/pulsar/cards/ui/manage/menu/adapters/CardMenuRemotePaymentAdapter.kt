/*
 * Binds the remote-payment row, which is a content area plus a toggle switch. Tapping either one
 * calls onRemotePaymentClicked with whether the entry is enabled and with model.isActivated. Only
 * the enabled case lets a content tap flip the switch itself; when disabled, both taps just report
 * false so the caller can react.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageMenuActionRemotePaymentBinding
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuRemotePaymentAdapter(
    model: CardMenuEntry.RemotePayment,
    private val onRemotePaymentClicked: (Boolean, Boolean) -> Unit
) : ItemAdapter<CardMenuEntry.RemotePayment>(
    model, R.layout.X
) {

    override fun BaseViewHolder.bind() {

        val binding = CardManageMenuActionRemotePaymentBinding.bind(this.itemView)
        val toggleSwitch = binding.toggleSwitch

        toggleSwitch.apply {
            tag = "REMOTE_PAYMENT"
            setSafeChecked(model.isActivated)
        }

        // Both branches install the same two listeners; they differ only in the first argument and
        // in whether a content tap flips the switch.
        if (model.isEnabled) {
            binding.contentLayout.setOnClickListener {
                // The switch is flipped before the caller is notified, but the callback still
                // receives the bind-time model value; for example, with isActivated false the
                // switch turns on and the callback gets (true, false).
                toggleSwitch.setSafeChecked(toggleSwitch.isChecked.not())
                onRemotePaymentClicked(true, model.isActivated)
            }

            toggleSwitch.setOnCheckedChangeListener { _, _ ->
                onRemotePaymentClicked(true, model.isActivated)
            }
        } else {
            binding.contentLayout.setOnClickListener {
                onRemotePaymentClicked(false, model.isActivated)
            }

            toggleSwitch.setOnCheckedChangeListener { _, _ ->
                onRemotePaymentClicked(false, model.isActivated)
            }
        }

        // A child's alpha multiplies with the root's, so when disabled the description and label
        // show at about 0.7 × 0.7 = 0.49.
        binding.descriptionText.alpha = if (model.isEnabled) 1.0f else 0.7f
        binding.labelText.alpha = if (model.isEnabled) 1.0f else 0.7f
        binding.root.alpha = if (model.isEnabled) 1.0f else 0.7f
    }
}
