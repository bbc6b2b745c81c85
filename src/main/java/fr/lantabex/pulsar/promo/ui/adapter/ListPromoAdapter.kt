/*
 * Binds one promo item into the native-ad layout for a generic recycler adapter, filling the view
 * from the model's promo and description. Click handling is handed to the promo's
 * bindDefaultAction together with the activity, deep-link provider, optional web view type, click
 * callback and a lambda that shows a toast.
 */
package fr.lantabex.pulsar.promo.ui.adapter

import androidx.core.view.isVisible

import fr.lantabex.pulsar.comm.extension.android.showToast
import fr.lantabex.pulsar.promo.R
import fr.lantabex.pulsar.promo.ui.model.ExternalWebAction
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isValidUrl
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolve
import fr.lantabex.pulsar.ui.databinding.AdNativeBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * T is bounded by PromoItem so model.promo and model.description are available; onClickCallback
 * defaults to a no-op and webViewType to null.
 */
internal class ListPromoAdapter<T: PromoItem>(
    model: T,
    private val activity: AbstractActivity,
    private val deepLinkNavigationProvider: DeepLinkNavigationProvider,
    private val webViewType: WebViewType? = null,
    private val onClickCallback: () -> Unit = {}
) : ItemAdapter<T>(model, R.layout.a) {
    override fun BaseViewHolder.onBindViewHolder() {
        // legal is hidden when its text is empty. The action button is shown, except for an
        // ExternalWebAction whose url is not valid.
        AdNativeBinding.bind(itemView).run {
            title.text = model.promo.title
            // The description is a string factory resolved against the view's context, whereas
            // title and legal are assigned directly.
            description.text = model.description.resolve(context)
            legal.isVisible = model.promo.legal.isNotEmpty()
            legal.text = model.promo.legal

            // Reset to visible first because a recycled holder may still be hidden from a previous
            // item with an invalid url.
            action.isVisible = true
            (model.promo.action as? ExternalWebAction)?.let { webAction ->
                action.isVisible = webAction.url.isValidUrl()
            }
            model.promo.bindDefaultAction(action, activity, deepLinkNavigationProvider, webViewType, onClickCallback) {
                context.showToast(R.string.a)
            }

        }
    }
}
