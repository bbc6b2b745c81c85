/*
 * Binds one account row of the quick balance list into its item layout and forwards clicks on the
 * row to the supplied callback. Each optional text (balance, owner, bank, upcoming and outstanding
 * amounts) goes through setTextOrGone. The upcoming and outstanding labels then copy the
 * visibility their amount view ended up with, so a label shows only alongside a visible amount.
 * Because views are recycled, every field, the tag and the listener are set again on each bind.
 */
package fr.lantabex.pulsar.login.ui.home.main.quickbalance

import android.view.View
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.ProfileSticker
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.bindBankColors
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.accountssdk.utils.extension.setTextOrGone
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.AugmentedQuickBalanceAccountItemBinding
import fr.lantabex.pulsar.login.ui.quickbalance.model.QuickBalanceRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.applyCornerRadii

class QuickBalanceAccountAdapter(
    model: QuickBalanceRow.Account,
    private val onClick: () -> Unit
) : ItemAdapter<QuickBalanceRow.Account>(model, R.layout.augmented_quick_balance_account_item) {

    override fun BaseViewHolder.bind() {
        with(AugmentedQuickBalanceAccountItemBinding.bind(itemView)) {
            iban.text = model.label.resolveString(context)
            quickBalanceAccountBalance.run {
                // Qualified with this@bind so the holder's context is used, not the context of the
                // TextView receiver of run.
                setTextOrGone(model.balance?.value?.resolveString(this@bind.context))
                setAmountColor(model.balance?.colorAttr)
            }
            quickBalanceAccountOwner.setTextOrGone(model.owner)
            quickBalanceAccountBank.setTextOrGone(model.bank?.name?.resolveString(context))
            quickBalanceAccountBankBadge.bindBankColors(model.bank)
            quickBalanceAccountUpcomingAmount.run {
                setTextOrGone(model.upcomingAmount?.value?.resolveString(this@bind.context))
            }
            // Must stay after the upcoming amount is bound, because its visibility decides this
            // label's: if upcomingAmount is null and the amount ends up GONE, the label is set to
            // GONE as well.
            quickBalanceAccountUpcoming.run {
                text = model.upcomingLabel.resolveString(this@bind.context)
                visibility =
                    if (quickBalanceAccountUpcomingAmount.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
            quickBalanceAccountOutstandingAmount.run {
                setTextOrGone(model.outstandingAmount?.value?.resolveString(this@bind.context))
            }
            // Same rule as the upcoming label, so this block depends on the outstanding amount
            // having been bound just above.
            quickBalanceAccountOutstanding.run {
                text = model.outstandingLabel.resolveString(this@bind.context)
                visibility =
                    if (quickBalanceAccountOutstandingAmount.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
            caption.run {
                // A NONE sticker hides the caption entirely.
                visibility = if (model.displaySticker == ProfileSticker.NONE) View.GONE else View.VISIBLE
                // A sticker with no title resource gets empty text, so a recycled view never keeps
                // the previous row's caption.
                text = model.displaySticker.title?.let { context.getString(it) } ?: ""
            }
            // The root carries the account id as its tag.
            root.tag = model.id
            // Only the first row gets quick_balance_corner_radius for the first radius argument;
            // every row uses the inner radius for the second.
            cardView.applyCornerRadii(
                context,
                if (model.isFirst) R.dimen.quick_balance_corner_radius else R.dimen.quick_balance_inner_corner_radius,
                R.dimen.quick_balance_inner_corner_radius
            )
            // Reset on every bind so a recycled view calls this adapter's callback, not the one
            // from its previous row.
            itemView.setOnClickListener { onClick() }
        }
    }
}
