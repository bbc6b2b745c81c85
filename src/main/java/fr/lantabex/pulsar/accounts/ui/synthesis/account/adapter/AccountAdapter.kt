/*
 * Fills one account row of the synthesis list from an AccountSynthesisRow.Account: label, balance,
 * number, owner, bank, upcoming amount, sticker, points, sync error, promo tag, disabled state and
 * card corners. bind() builds two search regexes once from the model's searchData and hands them
 * to the private binding extensions. Each extension sets a view's text first and then calls
 * highlightMatches on it, so that ordering must hold for any new field. Some views copy another
 * view's visibility right after it is set, so those pairs must stay in order.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountListItemAccountBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accountssdk.ui.adapters.highlightMatches
import fr.lantabex.pulsar.accountssdk.ui.adapters.toFuzzyRegex
import fr.lantabex.pulsar.accountssdk.ui.adapters.toIgnoreCaseRegex
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.ProfileSticker
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.bindBankColors
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmount
import fr.lantabex.pulsar.accountssdk.utils.extension.setTextOrGone
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.loadDrawable
import fr.lantabex.pulsar.ui.utils.setCompoundDrawablesWithBounds
import fr.lantabex.pulsar.ui.utils.setSquareBounds

internal class AccountAdapter(
    model: AccountSynthesisRow.Account,
    private val accountClicked: (accountId: String, Promo.Contract?) -> Unit = { _, _ -> },
) : ItemAdapter<AccountSynthesisRow.Account>(model, R.layout.f) {

    // The id is captured once at construction, so diffKey gives equal keys for any two adapters
    // built for the same account.
    private val accountId = model.id

    override val diffKey: String
        get() = accountId

    override fun BaseViewHolder.bind() {
        // Text fields are matched case-insensitively, while amount fields use the fuzzy regex;
        // both are built once per bind and shared by the helpers below.
        val searchRegex = model.searchData.toIgnoreCaseRegex()
        val searchAmountRegex = model.searchData.toFuzzyRegex()
        with(AccountListItemAccountBinding.bind(itemView)) {
            // The transition name is formatted from the account id, so it follows the account
            // rather than the recycled view.
            val itemText = context.getString(R.string.z4, model.id)
            ViewCompat.setTransitionName(itemView, itemText)
            bindLabel(context, searchRegex)
            bindBalance(context, searchAmountRegex)
            bindAccountNumber(context, searchRegex)
            bindAccountOwner(context, searchRegex)
            accountBank.setTextOrGone(model.bank?.name?.resolveString(context))
            accountBankBadge.bindBankColors(model.bank)
            bindUpcomingAmount(context, searchAmountRegex)
            accountLoader.isVisible = model.cellLoader
            bindSticker()

            accountCasdenAmount.setTextOrGone(model.casdenPoints?.resolveString(context))
            // This reads the visibility that setTextOrGone just left on the amount view, so it
            // must stay after the line above; with no points both views are hidden.
            accountCasden.isVisible = accountCasdenAmount.isVisible
            accountSyncError.setTextOrGone(model.syncError?.resolveString(context))
            contractPromo.text = model.promo?.tagTitle
            contractPromo.isVisible = (model.promo?.tagTitle != null)
            // The promo icon is loaded and given square bounds only when a tag title exists.
            if (model.promo?.tagTitle != null) {
                val iconSize = context
                    .dimensionPixelSize(R.dimen.c)
                val iconImg = context.loadDrawable(R.drawable.x)
                    ?.also { it.setSquareBounds(size = iconSize) }
                contractPromo.setCompoundDrawablesWithBounds(iconImg)
            }
            root.tag = model.id
            InstrumentationCallbacks.C(root) { accountClicked(model.id, model.promo) }
            // A disabled row ignores taps and is covered by the overlay, so both lines read the
            // same isDisabled flag.
            root.isClickable = (!model.isDisabled)
            overlay.isVisible = model.isDisabled

            // When hasCard is true the bottom corners become square; see applyCardShape.
            applyCardShape(context, cardView, model.hasCard)
        }
    }

    private fun AccountListItemAccountBinding.bindLabel(
        context: Context,
        searchRegex: Regex
    ) {
        accountLabel.text = model.label.resolveString(root.context)
        // The label gets two span lists, whereas the owner and number below get a single
        // appearance span.
        accountLabel.highlightMatches(
            searchRegex, listOf(
                TextAppearanceSpan(context, R.style.a),
                StyleSpan(Typeface.BOLD)
            ),
            listOf(StyleSpan(Typeface.BOLD))
        )
    }

    private fun AccountListItemAccountBinding.bindAccountOwner(
        context: Context,
        searchRegex: Regex
    ) {
        accountOwner.setTextOrGone(model.owner)
        accountOwner.highlightMatches(
            searchRegex, listOf(TextAppearanceSpan(context, R.style.a))
        )
    }

    private fun AccountListItemAccountBinding.bindAccountNumber(
        context: Context,
        searchRegex: Regex
    ) {
        accountNumber.setTextOrGone(model.reference)
        accountNumber.highlightMatches(
            searchRegex, listOf(TextAppearanceSpan(context, R.style.a))
        )
    }

    private fun AccountListItemAccountBinding.bindBalance(
        context: Context,
        searchAmountRegex: Regex
    ) {
        if (model.shimmerAmount) {
            // The balance stays hidden while it loads, so a reused view shows no other account's amount.
            accountBalance.setTextOrGone(null)
            amountShimmering.startShimmer()
        } else {
            // The balance text and its highlight are applied inside the block given to stop, and
            // hide = false is passed.
            amountShimmering.stop(hide = false) {
                accountBalance.setTextOrGone(
                    model.balance?.getDescription()?.resolveString(root.context)
                )
                accountBalance.highlightMatches(
                    searchAmountRegex, listOf(
                        TextAppearanceSpan(
                            context, when {
                                model.balance == null -> R.style.a
                                model.balance?.isPositive() == true -> R.style.c
                                else -> R.style.b
                            }
                        )
                    )
                )
            }
        }
    }

    private fun AccountListItemAccountBinding.bindSticker() {
        // The sticker shows for every profile except NONE; a sticker with no title resource gets
        // an empty string.
        sticker.isVisible = (model.profileSticker != ProfileSticker.NONE)
        sticker.text = model.profileSticker.title?.let { root.context.getString(it) } ?: ""
        // Three cases set the top margins: a visible sticker gives both views R.dimen.g; with no
        // sticker and no bank name, the bank gets R.dimen.g and the label R.dimen.f; otherwise the
        // bank gets R.dimen.f and the label R.dimen.g.
        if (sticker.isVisible) {
            root.context.also {
                setTopMargin(accountBank, it.dimensionPixelSize(R.dimen.g))
                setTopMargin(accountLabel, it.dimensionPixelSize(R.dimen.g))
            }
        } else if (model.bank?.name == null) {
            root.context.also {
                setTopMargin(accountBank, it.dimensionPixelSize(R.dimen.g))
                setTopMargin(accountLabel, it.dimensionPixelSize(R.dimen.f))
            }
        } else {
            root.context.also {
                setTopMargin(accountBank, it.dimensionPixelSize(R.dimen.f))
                setTopMargin(accountLabel, it.dimensionPixelSize(R.dimen.g))
            }
        }
    }

    private fun AccountListItemAccountBinding.bindUpcomingAmount(
        context: Context,
        searchAmountRegex: Regex
    ) {
        accountUpcomingAmount.setAmount(model.upcomingAmount?.coloredAmount)
        accountUpcomingAmount.highlightMatches(
            searchAmountRegex, listOf(
                TextAppearanceSpan(context, R.style.d),
                ForegroundColorSpan(context.getThemeColor(R.attr.d))
            )
        )
        accountUpcoming.text = model.upcomingLabel.resolveString(root.context)
        // The upcoming label copies whatever visibility setAmount left on the amount view, so the
        // two lines must keep this order.
        accountUpcoming.isVisible = accountUpcomingAmount.isVisible
    }

    // The value is in pixels, since callers pass dimensionPixelSize results. The view's
    // layoutParams must be MarginLayoutParams or the cast throws. Setting the params back makes
    // the view take the new margin.
    private fun setTopMargin(view: View, marginDpi: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = marginDpi
        view.layoutParams = params
    }
}
