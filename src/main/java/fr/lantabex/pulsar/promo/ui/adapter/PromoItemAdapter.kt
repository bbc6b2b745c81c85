/*
 * Binds one PromoItem into a native-ad row of a generic recycler adapter, filling title, body,
 * legal caption and an action button. The secondary constructor reads the configuration from an
 * AbstractActivity, so callers holding one need not pass it. On each bind the native ad wires the
 * button click with a PromoDeepLink built from the configuration, navigation provider and optional
 * web view type, plus the caller's click callback.
 */
package fr.lantabex.pulsar.promo.ui.adapter

import android.app.Activity
import androidx.core.view.isVisible
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.promo.R
import fr.lantabex.pulsar.promo.ui.model.ExternalWebAction
import fr.lantabex.pulsar.promo.ui.model.PromoDeepLink
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isValidUrl
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveCharSequence
import fr.lantabex.pulsar.ui.databinding.AdNativeBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class PromoItemAdapter<T>(
    model: T,
    private val activity: Activity,
    private val configuration: PulsarConfiguration,
    private val deepLinkNavigationProvider: DeepLinkNavigationProvider,
    private val webViewType: WebViewType? = null,
    private val onClickCallback: () -> Unit = {}
) : ItemAdapter<T>(model, R.layout.a) where T : PromoItem {

    constructor(
        model: T,
        activity: AbstractActivity,
        deepLinkNavigationProvider: DeepLinkNavigationProvider,
        webViewType: WebViewType? = null,
        onClickCallback: () -> Unit = {}
    ) : this(
        model,
        activity,
        activity.pulsarConfiguration,
        deepLinkNavigationProvider,
        webViewType,
        onClickCallback
    )

    override fun BaseViewHolder.bind() {
        AdNativeBinding.bind(itemView).run {
            with(model) {
                title.text = nativeAd.title
                // Title and caption are hidden when empty, so an ad with an empty legal string
                // shows no blank caption line.
                title.isVisible = nativeAd.title.isNotEmpty()
                // Body text comes from the model's label factory, resolved against the holder's
                // context, not from the native ad itself.
                body.text = labelFactory.resolveCharSequence(context)
                caption.isVisible = nativeAd.legal.isNotEmpty()
                caption.text = nativeAd.legal
                // Text is set for every action type; visibility is set for every action type too, as
                // the holder may be recycled.
                button.text = nativeAd.action.description
                // External web actions are only shown when their URL is valid
                when (val promoAction = nativeAd.action) {
                    is ExternalWebAction -> button.isVisible = promoAction.url.isValidUrl()
                    else -> button.isVisible = true
                }
                // The click is registered again on every bind, with this model's own deep link and
                // callback.
                nativeAd.click(
                    view = button,
                    activity = activity,
                    deepLink = PromoDeepLink(
                        configuration,
                        deepLinkNavigationProvider,
                        webViewType
                    ) {
                        // Shows a toast from a string resource whenever PromoDeepLink invokes this
                        // lambda.
                        context.makeToastFromRes(R.string.a).show()
                    },
                    onClickCallback = onClickCallback
                )
            }
        }
    }
}
