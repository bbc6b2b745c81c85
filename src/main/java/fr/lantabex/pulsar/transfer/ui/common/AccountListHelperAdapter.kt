/*
 * Two binding extensions style an account list item. applyAccountItemColors paints the balance,
 * the pro badge text and the nested account layout's texts and bank badge with one theme colour,
 * and tints the badge background with another. applyProStatus shows the badge only for pro
 * accounts and resets its text colour and background, so calling it after applyAccountItemColors
 * replaces the badge text colour set there.
 */
package fr.lantabex.pulsar.transfer.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferRecyclerviewAccountItemBinding
import fr.lantabex.pulsar.ui.utils.getThemeColor

fun TransferRecyclerviewAccountItemBinding.applyAccountItemColors(
    context: Context
) {
    val textColor = context.getThemeColor(R.attr.g)

    balanceText.setTextColor(textColor)
    proStatus.setTextColor(textColor)
    ViewCompat.setBackgroundTintList(
        proStatus,
        ColorStateList.valueOf(context.getThemeColor(R.attr.d))
    )
    accountLayout.apply {
        bankName.setTextColor(textColor)
        // Both badge colours get the same theme colour here, whereas the creation screens pass the
        // bank's primary and secondary colours.
        showBankBadgeAlternate(textColor, textColor)
        userName.setTextColor(textColor)
        accountId.setTextColor(textColor)
    }
}

fun TransferRecyclerviewAccountItemBinding.applyProStatus(
    context: Context,
    isPro: Boolean
) {
    // GONE rather than INVISIBLE, so a non-pro row keeps no empty space for the badge.
    proStatus.visibility = when {
        isPro -> View.VISIBLE
        else -> View.GONE
    }
    proStatus.setTextColor(context.getThemeColor(R.attr.b))
    proStatus.setBackgroundResource(R.drawable.d)
}
