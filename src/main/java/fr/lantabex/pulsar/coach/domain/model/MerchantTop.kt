package fr.lantabex.pulsar.coach.domain.model

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.ui.subscriptions.main.adapter.SubscriptionsMainRow
import fr.lantabex.pulsar.comm.meniga.model.merchant.MerchantTopMeniga
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

data class MerchantTop(
    val id: Long? = null,
    val text: String? = null,
    val amount: Amount? = null,
    val transactionCount: Int? = null,
    val imagePath: String? = null,
    val categoryImagePath: String? = null
) {

    /**
     * A null dto gives a merchant with every field null. Only the first logo and category entries
     * are kept, and an empty list gives null.
     */
    constructor(dto: MerchantTopMeniga?) : this(
        id = dto?.merchantId,
        text = dto?.text,
        amount = Amount.fromDoubleOrNull(dto?.nettoAmount),
        transactionCount = dto?.transactionCount,
        imagePath = dto?.customAttributes?.logoUrl?.firstOrNull(),
        categoryImagePath = dto?.customAttributes?.categoryDisplay?.firstOrNull()
    )

    // Only merchants with both a label and an amount can be shown as a row
    fun toTransaction(): SubscriptionsMainRow.Transaction? =
        if (text != null && amount != null) {
            // A missing transaction count is shown as zero.
            SubscriptionsMainRow.Transaction(
                id,
                text,
                ColoredAmount(
                    amount,
                    R.attr.coloredAmountPrimary,
                    R.attr.coloredAmountSecondary,
                    R.attr.coloredAmountPrimary
                ),
                transactionCount.orZero(),
                imagePath,
                categoryImagePath
            )
        } else {
            null
        }

    companion object {
        @DrawableRes
        val defaultImageRes = R.drawable.ic_merchant_default
    }
}
