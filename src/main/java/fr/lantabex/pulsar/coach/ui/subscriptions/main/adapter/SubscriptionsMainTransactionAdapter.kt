/*
 * Binds one subscription transaction row: title, amount in its themed color, a pluralized
 * occurrence count and a leading image, and reports clicks with the merchant id. The leading image
 * starts from resolveIconResource, which maps the category path to a drawable or falls back to the
 * default merchant icon. When the row has a merchant image path, that icon is the placeholder
 * while the loader fetches the logo; otherwise the icon is shown directly.
 */
package fr.lantabex.pulsar.coach.ui.subscriptions.main.adapter

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.SubscriptionsMainTransactionListItemBinding
import fr.lantabex.pulsar.coach.domain.model.MerchantTop
import fr.lantabex.pulsar.comm.ria.routes.CoachRiaRoutes
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.loadDrawable

/**
 * [RecyclerView] adapter for subscription transactions.
 *
 * @param model The subscription transactions row model.
 * @param resourceWrapper the wrapper for accessing the resources of the application.
 * @param loader the loader for the merchant logos.
 * @param onClicked Callback called when the item is clicked.
 */
class SubscriptionsMainTransactionAdapter(
    model: SubscriptionsMainRow.Transaction,
    private val resourceWrapper: AndroidResourceWrapper,
    private val loader: ImageLoader,
    private val onClicked: (Long?) -> Unit
) : ItemAdapter<SubscriptionsMainRow.Transaction>(
    model = model,
    layoutId = R.layout.subscriptions_main_transaction_list_item
) {
    /** Icon of the transaction category, or the default merchant icon. */
    @DrawableRes
    private fun resolveIconResource(): Int {
        // A null or empty category path, or no drawable named "ic_" plus the path, gives
        // MerchantTop.defaultImageRes; for example, path "music" looks up "ic_music".
        return model.categoryImagePath
            ?.takeIf { it.isNotEmpty() }
            ?.let { name -> resourceWrapper.findDrawableId("ic_$name") ?: MerchantTop.defaultImageRes }
            ?: MerchantTop.defaultImageRes
    }

    override fun BaseViewHolder.bind() {
        SubscriptionsMainTransactionListItemBinding.bind(itemView).apply {
            // merchantId may be null and is passed to onClicked unchanged.
            root.setOnClickListener { onClicked(model.merchantId) }
            title.text = model.name
            amount.text = model.amount.value.resolveString(context)
            amount.setTextColor(context.getThemeColor(model.amount.colorAttr))
            // transactionCount both picks the plural form and fills the format argument, as a
            // string.
            subtitle.text = context.resources.getQuantityString(R.plurals.subscriptions_transaction_count, model.transactionCount, model.transactionCount.toString())
            // The icon is resolved once and used either as the final image or as the logo
            // placeholder.
            resolveIconResource().let { iconId ->
                if (model.imagePath.isNullOrEmpty()) {
                    leadingImage.setImageResource(iconId)
                } else {
                    // The logo is fetched through the subscription-logo route, and the placeholder
                    // stays until it loads.
                    loader.fromRoute(CoachRiaRoutes.COACH_SUBSCRIPTION_LOGO, model.imagePath)
                        .withPlaceholder(context.loadDrawable(iconId))
                        .into(leadingImage)
                }
            }
        }
    }
}
