package fr.lantabex.pulsar.coach.ui.subscriptions.main.adapter

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.coach.ui.common.adapter.GenericMessage
import fr.lantabex.pulsar.promo.ui.adapter.PromoItem
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Models for the rows of the subscriptions main list.
 */
sealed interface SubscriptionsMainRow {

    /**
     * This class represents the options available to the customer.
     *
     * @param selectedAccount The selected account for which the information is displayed.
     * @param selectedPeriod The selected period on which the information is displayed.
     * @param isAccountSelectionEnabled A boolean to allow account selection.
     */
    data class Options(
        val selectedAccount: StringFactory,
        val selectedPeriod: String,
        val isAccountSelectionEnabled: Boolean
    ) : SubscriptionsMainRow

    /**
     * This class represents the information relative to the selected period.
     *
     * @param amount Current amount of subscriptions.
     * @param info Additional information.
     * @param canStepBackward A boolean to show the backward button.
     * @param canStepForward A boolean to show the forward button.
     */
    data class PeriodDetails(
        val amount: StringFactory,
        val info: StringFactory,
        val canStepBackward: Boolean,
        val canStepForward: Boolean
    ) : SubscriptionsMainRow

    /**
     * This class represents the model of a promotional item.
     *
     * @param promo the native ad with displayable data.
     * @param promoMessage the message shown with the promo.
     */
    data class Promotional(
        val promo: Promo.NativeAd,
        val promoMessage: StringFactory
    ) : SubscriptionsMainRow, PromoItem {
        override val nativeAd: Promo.NativeAd
            get() = promo

        /**
         * PromoItem reads its label through labelFactory, so the promo row's label is always
         * promoMessage.
         */
        override val labelFactory: StringFactory
            get() = promoMessage
    }

    /**
     * This class represents the model of a subscription transaction.
     *
     * @param merchantId the id of the merchant, passed to the click callback.
     * @param name the name of the transaction.
     * @param amount the amount of the transaction.
     * @param transactionCount the number of occurrences of the transaction.
     * @param imagePath the path to the image of the merchant.
     * @param categoryImagePath the path to the image of the category.
     */
    data class Transaction(
        val merchantId: Long?,
        val name: String,
        val amount: ColoredAmount,
        val transactionCount: Int,
        val imagePath: String?,
        val categoryImagePath: String?
    ) : SubscriptionsMainRow

    /**
     * This class represents the message shown when subscriptions are not available.
     *
     * @param message a [StringFactory] for the message to display.
     * @param illustration a drawable resource for the illustration image of the message.
     */
    data class NotAvailable(
        private val message: StringFactory,
        @DrawableRes private val illustration: Int
    ) : GenericMessage, SubscriptionsMainRow {
        /**
         * message and illustration stay private; the row is read only through the GenericMessage
         * members, and text keeps the StringFactory type of message.
         */
        override val text = message
        /**
         * The value is expected to be a drawable resource id, as the constructor annotation
         * requires, and is passed on unchanged.
         */
        override val iconRes: Int = illustration
    }
}
