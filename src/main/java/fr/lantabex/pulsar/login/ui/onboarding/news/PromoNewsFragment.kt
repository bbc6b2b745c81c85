/*
 * Shows a single promotional news item handed in through the fragment arguments, and forwards
 * every user action to an injected presenter. On view creation it reads the item from the bundle
 * and asks the presenter to render it. The presenter then calls back into the show and hide
 * methods, which only toggle visibility, text, click listeners and image loading on the bound
 * views. The Skip menu item and both buttons route back to the presenter, which ends the
 * onboarding step.
 */
package fr.lantabex.pulsar.login.ui.onboarding.news

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.PromoNewsFragmentBinding
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.promo.ui.model.PromoDeepLink
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class PromoNewsFragment :
    MvpFragment<PromoNewsContract.View, PromoNewsContract.Presenter>(R.layout.T),
    PromoNewsContract.View {

    companion object {
        fun newInstance(promoNews: Promo.News) = PromoNewsFragment().apply {
            // The key must match the one read in onViewCreated, or the item is never found and
            // nothing is rendered.
            arguments = bundleOf("PROMO_NEWS" to promoNews)
        }
    }

    private val binding by createViewBindingDelegate(PromoNewsFragmentBinding::bind)

    override val presenter: PromoNewsContract.Presenter by inject()
    private val imageLoader by inject<ImageLoader>()
    private val deepLinkNavigationProvider by inject<DeepLinkNavigationProvider>()

    override val menuResId: Int? = R.menu.b

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar)
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("PROMO_NEWS", Promo.News::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.get("PROMO_NEWS") as? Promo.News
            }?.let {
                // The presenter must already have its view here, because showNews calls back into
                // this fragment synchronously.
                presenter.showNews(it)
            }
        }

        // Links the dock's card elevation to the scroll view's scrolling.
        binding.dock.animateCardElevation(binding.scrollView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Returning true consumes the event; any other item goes to the default handling.
        R.id.L -> {
            presenter.onSkip()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun showHeader(titlePopin: String, title: String, description: String) {
        binding.toolbar.title = titlePopin
        binding.secondTextView.text = title
        binding.textView.text = description
    }

    override fun displayPrimaryButton(news: Promo.News, title: String) {
        binding.primary.visibility = View.VISIBLE
        binding.primary.text = title
        // Click wiring is delegated to the news item itself. The PromoDeepLink lambda shows a
        // toast only while the fragment still has a context, and the trailing lambda reports the
        // click to the presenter.
        news.click(
            binding.primary,
            requireActivity(),
            PromoDeepLink(pulsarConfiguration, deepLinkNavigationProvider, null) { context?.let { context -> context.makeToastFromRes(R.string.f0).show() } }
        ) { presenter.onPrimaryClick(news) }
    }

    override fun showSecondaryButton(news: Promo.News, title: String) {
        binding.secondary.visibility = View.VISIBLE
        binding.secondary.text = title
        binding.secondary.setOnClickListener { presenter.onSecondaryClick(news) }
    }

    override fun hidePrimaryButton() {
        binding.primary.visibility = View.GONE
        // Removing the listener stops a hidden button from still acting on a previously shown
        // item.
        binding.primary.setOnClickListener(null)
    }

    override fun hideSecondaryButton() {
        binding.secondary.visibility = View.GONE
        binding.secondary.setOnClickListener(null)
    }

    override fun showIllustration(illustration: String) {
        binding.illustration.visibility = View.VISIBLE
        // Visibility is set before loading starts, so the view is shown while the image arrives
        // asynchronously.
        imageLoader.fromUrl(illustration).into(binding.illustration)
    }

    override fun hideIllustration() {
        binding.illustration.visibility = View.GONE
    }
}
