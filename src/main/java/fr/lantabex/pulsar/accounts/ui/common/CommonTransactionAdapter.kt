/*
 * Binds one transaction row from the holder's TransactionUIModel: text resources are resolved
 * against the view's context, the amount is styled, and taps are wired. A debounced tap passes the
 * model to onSelection. A long press passes this adapter itself to onFlag, but only while flagging
 * is enabled. Each view property touched here is set on every bind, including the null and
 * disabled cases, so a recycled row keeps nothing from its previous item.
 */
package fr.lantabex.pulsar.accounts.ui.common

import android.graphics.Typeface
import android.view.View

import androidx.core.view.ViewCompat

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accountssdk.databinding.CommonTransactionListItemBinding
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener

class CommonTransactionAdapter<T : TransactionHolder>(
    model: T,
    val onSelection: (TransactionUIModel) -> Unit = { },
    private val onFlag: (CommonTransactionAdapter<*>) -> Unit = { },
) : ItemAdapter<T>(model, R.layout.common_transaction_list_item) {

    override fun BaseViewHolder.bind() {
        with(model.transactionModel) transaction@{
            with(CommonTransactionListItemBinding.bind(itemView)) {

                primaryText.text = text.resolveString(context).toSpanned()

                caption.text = dateAndDetails.resolveString(context)

                // Captured in a local because, inside the next with block, amount names the
                // transaction's amount model and hides the binding's amount view.
                val amountView = amount
                with(this@transaction.amount) {
                    amountView.text = getDescription().resolveString(context)
                    // The int from getPositiveAsInt is used as the style argument, derived from
                    // the view's current typeface.
                    amountView.setTypeface(
                        Typeface.create(amountView.typeface, getPositiveAsInt())
                    )
                    ViewCompat.setBackground(
                        amountView,
                        createBackgroundDrawable(context)
                    )
                    amountView.setAmountColor(getColor())
                }

                statusIcon.setImageResource(iconId)

                trailingIcon.visibility = if (isFlagActive) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // A null label hides the view, and the safe call below then sets its text to null.
                secondaryText.visibility = if (this@transaction.stateLabel != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                secondaryText.text = this@transaction.stateLabel?.resolveString(context)

                root.setDebouncedClickListener {
                    onSelection(this@transaction)
                }

                // The else branch clears the listener, because a recycled view would otherwise
                // keep a long-press handler from an earlier flaggable row.
                if (isFlagEnabled) {
                    root.setOnLongClickListener {
                        onFlag(this@CommonTransactionAdapter)
                        // Returning true consumes the long press, so the debounced click does not
                        // also fire.
                        true
                    }
                } else {
                    root.setOnLongClickListener(null)
                }
            }
        }
    }
}
