/*
 * Shows a screen of card benefit rows that an injected presenter loads, along with the primary and
 * secondary action buttons the presenter asks for. The presenter is built from four intent extras.
 * initContent2 sets a cancelled result, attaches the list adapter and asks the presenter to load.
 * The presenter then calls back displayItems, which maps each row to its item adapter. A follow-up
 * benefits screen is started through resultLauncher, and if that screen returns RESULT_OK this one
 * finishes as well. This screen returns RESULT_OK only from the close menu item, so stacked
 * instances of it close together.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardParams
import fr.lantabex.pulsar.cards.configuration.findCardModuleConfiguration
import fr.lantabex.pulsar.cards.databinding.CardVisaBenefitsActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.visabenefits.adapters.CardVisaBenefitsBenefitItemAdapter
import fr.lantabex.pulsar.cards.ui.visabenefits.adapters.CardVisaBenefitsButtonLinkItemAdapter
import fr.lantabex.pulsar.cards.ui.visabenefits.adapters.CardVisaBenefitsIllustrationItemAdapter
import fr.lantabex.pulsar.cards.ui.visabenefits.adapters.CardVisaBenefitsListRow
import fr.lantabex.pulsar.cards.ui.visabenefits.adapters.CardVisaBenefitsMainTitleItemAdapter
import fr.lantabex.pulsar.cards.ui.visabenefits.adapters.CardVisaBenefitsMentionItemAdapter
import fr.lantabex.pulsar.cards.ui.visabenefits.adapters.CardVisaBenefitsNumberedTextItemAdapter
import fr.lantabex.pulsar.cards.ui.visabenefits.adapters.CardVisaBenefitsPictoItemAdapter
import fr.lantabex.pulsar.cards.ui.visabenefits.adapters.CardVisaBenefitsSubTitleItemAdapter
import fr.lantabex.pulsar.cards.ui.visabenefits.adapters.CardVisaBenefitsTextItemAdapter
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMain
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.ErrorListItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class CardVisaBenefitsActivity :
    MvpActivity<CardVisaBenefitsContract.View, CardVisaBenefitsContract.Presenter>(),
    CardVisaBenefitsContract.View {

    private val menuId = R.menu.card_visa_benefits

    /**
     * The lazy is unsynchronized, so binding must only be read on the main thread. Its first read
     * is setContentView in initContent2.
     */
    private val binding: CardVisaBenefitsActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardVisaBenefitsActivityBinding.inflate(layoutInflater)
    }

    /**
     * The arguments are, in order: benefits id, card visual code, upgrade-enabled flag and
     * prospect flag. That order must match the presenter's Koin definition. The intent is read on
     * first access, which happens no earlier than initContent2.
     */
    override val presenter: CardVisaBenefitsContract.Presenter by inject {
        parametersOf(
            CardIntentHelper.getVisaPromoBenefitsId(intent),
            CardIntentHelper.getVisaPromoCardVisualCode(intent),
            CardIntentHelper.isVisaPromoBenefitsUpgradeEnabled(intent),
            CardIntentHelper.isVisaPromoBenefitsProspect(intent)
        )
    }

    /**
     * A single adapter is attached once, and displayItems replaces its whole contents on each
     * call.
     */
    private val recyclerAdapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()
    private val imageLoader: ImageLoader by inject()

    /**
     * Registration happens in a property initializer, which is during construction. The Activity
     * Result API requires registering before the activity reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            this.handleResult(activityResult.resultCode)
        }

    @Suppress("LongMethod")
    private fun createItemAdapter(item: CardVisaBenefitsListRow): ItemAdapter<*> {
        // The when is an expression with no else, so it must cover every CardVisaBenefitsListRow
        // subtype, and a new row type needs a new branch here. Only Benefit rows get the image
        // loader and the formatted CARD_BENEFITS_IMAGES parameter. Benefit and Link rows both send
        // their clicks to presenter.onWebsiteClicked.
        return when (item) {
            is CardVisaBenefitsListRow.Error ->
                ErrorListItemAdapter(item)

            is CardVisaBenefitsListRow.MainTitle ->
                CardVisaBenefitsMainTitleItemAdapter(item)

            is CardVisaBenefitsListRow.SubTitle ->
                CardVisaBenefitsSubTitleItemAdapter(item)

            is CardVisaBenefitsListRow.Text ->
                CardVisaBenefitsTextItemAdapter(item)

            is CardVisaBenefitsListRow.NumberedText ->
                CardVisaBenefitsNumberedTextItemAdapter(item)

            is CardVisaBenefitsListRow.MentionText ->
                CardVisaBenefitsMentionItemAdapter(item)

            is CardVisaBenefitsListRow.VisaPicto ->
                CardVisaBenefitsPictoItemAdapter(item)

            is CardVisaBenefitsListRow.Illustration ->
                CardVisaBenefitsIllustrationItemAdapter(item)

            is CardVisaBenefitsListRow.Benefit ->
                CardVisaBenefitsBenefitItemAdapter(
                    item,
                    imageLoader,
                    pulsarConfiguration.findCardModuleConfiguration()
                        .formatTechnicalParam(CardParams.CARD_BENEFITS_IMAGES),
                    presenter::onWebsiteClicked
                )

            is CardVisaBenefitsListRow.Link ->
                CardVisaBenefitsButtonLinkItemAdapter(item, presenter::onWebsiteClicked)
        }
    }

    // Closes this screen once the next benefits screen has completed successfully
    private fun handleResult(resultCode: Int) {
        // Any other result code, including the default RESULT_CANCELED set by the next screen,
        // leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            this.finish()
        }
    }

    /**
     * The menu this inflates holds R.id.action_close, which onOptionsItemSelected handles.
     */
    override val menuResId: Int? = menuId

    override fun initContent2(savedInstanceState: Bundle?) {
        // RESULT_CANCELED is the default result, so back navigation reports a cancel to the
        // caller. Only the close menu item overrides it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)
        setContentView(binding.root)
        setupTracking(CardIntentHelper.isVisaPromoBenefitsProspect(intent))
        binding.cardVisaButtonContainer.animateCardElevation(binding.visaBenefitsRecyclerView)
        binding.visaBenefitsRecyclerView.adapter = recyclerAdapter
        // Loading starts only after the adapter is attached, so presenter callbacks such as
        // displayItems find the list ready.
        presenter.loadVisaBenefits()
    }

    /**
     * Tags the opening of the screen; a prospect (opened from another card's upgrade offer) is told
     * apart from a card holder by the "prospect" argument.
     */
    private fun setupTracking(isProspect: Boolean) {
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_promocarte",
            "prospect" to isProspect.toString()
        )
    }

    /**
     * Each call replaces the previous click listener, so only the latest action runs on click.
     */
    override fun showSecondaryAction(title: StringFactory, action: () -> Unit) {
        with(binding.secondaryActionButton) {
            visibility = View.VISIBLE
            text = title.resolveString(this@CardVisaBenefitsActivity)
            setOnClickListener { action() }
        }
    }

    override fun hideSecondaryAction() {
        binding.secondaryActionButton.visibility = View.GONE
    }

    override fun showLoading() {
        binding.visaBenefitsLoader.show()
    }

    override fun hideLoader() {
        binding.visaBenefitsLoader.hide()
    }

    override fun displayItems(items: List<CardVisaBenefitsListRow>) {
        // The list becomes visible only once the loader has finished hiding. The adapters are
        // built inside post, so the update runs after that visibility change. Every call rebuilds
        // all adapters from the full list, so an empty list clears the screen.
        binding.visaBenefitsLoader.hide {
            binding.visaBenefitsRecyclerView.run {
                visibility = View.VISIBLE
                post {
                    val itemAdapters = items.map { createItemAdapter(it) }
                    recyclerAdapter.updateItems(itemAdapters)
                }
            }
        }
    }

    /**
     * The contract has no matching hide method, so once shown the primary button stays visible.
     */
    override fun showPrimaryAction(title: StringFactory, action: () -> Unit) {
        with(binding.primaryActionButton) {
            visibility = View.VISIBLE
            text = title.resolveString(this@CardVisaBenefitsActivity)
            setOnClickListener { action() }
        }
    }

    /**
     * Whatever this screen's own flags are, the next screen is always opened with canUpgrade false
     * and isProspect true. Its result comes back through resultLauncher to handleResult.
     */
    override fun openNextVisaBenefits(nextUpgradeId: String, nextCardVisualCode: String) {
        CardNavigationHelper.launchVisaBenefits(
            launcher = resultLauncher,
            activity = this,
            benefitId = nextUpgradeId,
            cardVisualCode = nextCardVisualCode,
            canUpgrade = false,
            isProspect = true
        )
    }

    override fun openContactMain() {
        this.navigateToContactMain()
    }

    override fun openWebsite(url: String) {
        openUrl(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // RESULT_OK is set before finish so that a caller waiting on this screen, such as
        // handleResult in an earlier instance, finishes too. Other menu items fall through to the
        // superclass.
        return if (item.itemId == R.id.action_close) {
            setResult(Activity.RESULT_OK)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
