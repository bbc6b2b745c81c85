/*
 * Binds a Promo.NewsAndTips model into a row with a title, a description, two optional images and
 * an optional action button. Images are loaded by URL through an ImageLoader that Koin injects,
 * which is why the class implements KoinComponent. Every optional view is shown or hidden
 * explicitly on each bind, with an empty string meaning absent. When the action text is present,
 * the model wires the button to a PromoDeepLink and the caller's callback.
 */
package fr.lantabex.pulsar.promo.ui.adapter

import android.app.Activity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.promo.R
import fr.lantabex.pulsar.promo.databinding.PromoNewsAndTipsItemBinding
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.promo.ui.model.PromoDeepLink
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class PromoNewsAndTipsItemAdapter(
    model: Promo.NewsAndTips,
    private val activity: Activity,
    private val configuration: PulsarConfiguration,
    private val deepLinkNavigationProvider: DeepLinkNavigationProvider,
    private val webViewType: WebViewType? = null,
    private val onClickCallback: () -> Unit = {}
) : ItemAdapter<Promo.NewsAndTips>(model, R.layout.c), KoinComponent {

    // Koin's inject is lazy, so an ImageLoader must be resolvable before the first bind that has
    // an image to load.
    private val imageLoader: ImageLoader by inject()

    override fun BaseViewHolder.bind() {
        PromoNewsAndTipsItemBinding.bind(itemView).run {
            secondTextView.text = model.title

            // Both branches set visibility so that a recycled holder which showed an image hides
            // it for a model without one. For example, an empty image leaves firstImageView gone
            // and starts no load.
            if (model.image.isNotEmpty()) {
                firstImageView.isVisible = true
                imageLoader
                    .fromUrl(model.image)
                    .into(firstImageView)
            } else {
                firstImageView.isGone = true
            }

            if (model.picto.isNotEmpty()) {
                secondImageView.isVisible = true
                imageLoader
                    .fromUrl(model.picto)
                    .into(secondImageView)
            } else {
                secondImageView.isGone = true
            }

            firstTextView.text = model.description

            // An empty action hides the button and skips click wiring. Any non-empty action
            // becomes the button label and gets a click bound to this model's deep link.
            if (model.action.isNotEmpty()) {
                button.isVisible = true
                button.text = model.action
                model.click(
                    view = button,
                    activity = activity,
                    deepLink = PromoDeepLink(
                        configuration,
                        deepLinkNavigationProvider,
                        webViewType
                    ) {
                        // Shows a toast from a string resource when PromoDeepLink invokes this
                        // lambda.
                        context.makeToastFromRes(R.string.a).show()
                    },
                    onClickCallback = onClickCallback
                )
            } else {
                button.isGone = true
            }
        }
    }
}
