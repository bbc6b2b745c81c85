/*
 * Shows a client promotion screen built from a Promo.Client read from the launching intent's
 * extras. initContent sets the inflated binding as content, sets up the navigation bar and ties
 * the dock's elevation to the scroll view, then binds the promo. Binding records a page-load
 * event, fills the title, illustration, texts and legal footer, and wires the action button
 * through the promo's own click handler with a deep link. A click records a placement event, and a
 * failed deep link shows a generic error toast. The promo is read lazily, so a missing extra
 * throws when initContent first uses it.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.promo

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountPromoClientActivityBinding
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.promo.domain.model.LegalFooterInfo
import fr.lantabex.pulsar.promo.domain.usecase.PromoTagManager
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.promo.ui.model.PromoDeepLink
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setClickableSpan
import org.koin.android.ext.android.inject

class AccountPromoClientActivity : AbstractActivity() {

    override val menuResId: Int = R.menu.menu_account_promo_client

    /**
     * Unsynchronized lazy: the binding is only read from initContent and bindPromoClient, so no
     * locking is needed.
     */
    private val binding: AccountPromoClientActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        AccountPromoClientActivityBinding.inflate(layoutInflater)
    }

    private val imageLoader: ImageLoader by inject()

    private val deepLinkProvider: DeepLinkNavigationProvider by inject()

    private val promoTagManager: PromoTagManager by inject()

    // Promo passed by the launching intent; required
    private val promoClient: Promo.Client by lazy {
        val key = "EXTRA_PROMO_CLIENT"
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            // API 33 and later use the typed getParcelable; older versions use untyped get with a
            // safe cast, so a value of the wrong type becomes null and throws below.
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable(key, Promo.Client::class.java)
            else -> extras.get(key) as? Promo.Client
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        binding.dock.animateCardElevation(binding.scrollView)
        bindPromoClient(promoClient)
    }

    private fun bindPromoClient(promoClient: Promo.Client) {

        promoTagManager.trackClientPageload(promoClient)

        title = promoClient.popinTitle
        // With no URL the illustration is hidden and no image load is started.
        binding.illustration.isVisible = promoClient.popinIllustrationUrl != null
        promoClient.popinIllustrationUrl?.let { url ->
            imageLoader.fromUrl(url).into(binding.illustration)
        }

        binding.messageText.text = promoClient.popinTitleCampaign
        binding.titleText.text = promoClient.popinDescriptionCampaign
        // Visibility follows the null check, while the text is assigned either way, so a null
        // notice leaves an empty, hidden view.
        binding.mentions.isVisible = promoClient.popinLegalNotice != null
        binding.mentions.text = promoClient.popinLegalNotice
        binding.legalMentions.isVisible = promoClient.legalFooterInfo != null
        binding.legalMentions.text = buildLegalMentions(promoClient.legalFooterInfo)
        // Needed so the clickable span built in buildLegalMentions receives taps.
        binding.legalMentions.movementMethod = LinkMovementMethod.getInstance()

        binding.dock.isVisible = true

        // Local function so the click callback records placement for this same promo.
        fun pageTrack() = promoTagManager.trackClientPlacement(promoClient)

        binding.action.text = promoClient.promoAction.description
        promoClient.click(
            view = binding.action,
            activity = this,
            deepLink = PromoDeepLink(
                configuration = pulsarConfiguration,
                deepLinkNavigationProvider = deepLinkProvider,
                webViewType = null,
                deepLinkFailCallback = { makeToastFromRes(R.string.error_generic) },
            ),
            onClickCallback = { pageTrack() },
        )
    }

    private fun buildLegalMentions(legalFooterInfo: LegalFooterInfo?): Spannable? {
        // Returning null leaves legalMentions empty; it is already hidden when the footer is null.
        val info = legalFooterInfo ?: return null
        // For mention "Conditions apply" and action "See terms", the result is "Conditions
        // apply\nSee terms", with only the second line clickable, opening info.url.
        val mention = SpannableStringBuilder(info.mention)
        mention.append("\n")
        val spannableLabel = SpannableString.valueOf(info.action).setClickableSpan {
            openUrl(info.url)
        }
        mention.append(spannableLabel)
        return mention
    }
}
