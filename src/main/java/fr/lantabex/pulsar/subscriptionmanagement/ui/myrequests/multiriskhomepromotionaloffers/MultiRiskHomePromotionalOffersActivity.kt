/*
 * Screen that shows a swipeable carousel of formula choices above a list of formula detail rows,
 * plus two action buttons. Each page selected in the carousel is passed to the view model as a
 * position, and the view model answers with a DisplayFormulaDetail state whose rows replace the
 * contents of the detail list. The page transformer scales and shifts side pages, and the dot
 * indicator follows the same pager. Both buttons send an analytics tag, then either navigate to
 * the house insurance subscription or open the configured portal URL, and close the screen.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementParams
import fr.lantabex.pulsar.subscriptionmanagement.configuration.findModuleConfiguration
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MultiRiskHomePromotionalOffersActivityBinding
import fr.lantabex.pulsar.subscriptionmanagement.ui.controller.openUrl
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers.adapter.FormulaChoiceCarouselAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers.adapter.FormulaDetailAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.getColorCompat
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MultiRiskHomePromotionalOffersActivity : MviActivity() {

    companion object

    /**
     * Inflated on first access, which is setContentView in onCreate. Later accesses reuse the same
     * binding. Unsynchronized lazy is used because only UI callbacks touch it.
     */
    private val binding: MultiRiskHomePromotionalOffersActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        MultiRiskHomePromotionalOffersActivityBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<MultiRiskHomePromotionalOffersViewModel>()

    override val menuResId: Int = R.menu.a

    /**
     * Lazy because resources can only be read once the activity has a context, not when the
     * property is initialized.
     */
    private val offset by lazy { resources.getDimension(R.dimen.b) }

    /**
     * Created with the activity and empty. It is attached to the recycler view in onCreate and
     * filled only by showFormulaDetails.
     */
    private val formulaDetailAdapter = GenericRecyclerViewAdapter<FormulaDetailAdapter>()

    private fun createPageTransformer(): CompositePageTransformer =
        CompositePageTransformer().apply {
            addTransformer { page, position ->
                // apply a scale effect to adjacent pages on either side of the featured page
                val scale = (1 - abs(position)).coerceIn(0.9F, 1F)
                page.scaleX = scale
                page.scaleY = scale
            }
            addTransformer { page, position ->
                // apply a translation to adjacent pages on either side of the featured page
                page.translationX = -position * offset
            }
        }

    private fun setupClickListeners() {
        binding.insuranceHouseButton.setOnClickListener { onInsuranceHouseClicked(it) }
        binding.insurancePortalButton.setOnClickListener { onInsurancePortalClicked(it) }
    }

    /**
     * Tags the click with the button's label text, opens the house insurance subscription flow,
     * then closes this screen so back does not return here.
     */
    private fun onInsuranceHouseClicked(view: View) {
        val buttonLabel = getString(R.string.C1)
        trackClick("espacesouscrire_application_Clickevent_espacesouscrire:rave:immopropositionassurancemrh_clicassurancemrh", buttonLabel)
        pulsarConfiguration.navigateTo(this@MultiRiskHomePromotionalOffersActivity, NavigationKey.SUBSCRIPTION_INSURANCE_HOUSE)
        finish()
    }

    private fun onInsurancePortalClicked(view: View) {
        val buttonLabel = getString(R.string.J1)
        trackClick("espacesouscrire_application_Clickevent_espacesouscrire:rave:immopropositionassurancemrh_clicensavoirplus", buttonLabel)
        // The URL comes from the module configuration under the MRH insurance portal key. This
        // screen is finished right after it is opened.
        openUrl(
            pulsarConfiguration.findModuleConfiguration()
                .formatTechnicalParam(SubscriptionManagementParams.MY_REQUESTS_RAVE_MRH_INSURANCE_PORTAL_URL_KEY),
        )
        finish()
    }

    private fun initView() {
        binding.formulaChoice.apply {
            // Builds one page per MultiRiskHomeFormulaEnum entry, in declaration order. The page
            // index sent to onOptionChanged therefore matches that enum order. Tapping a page
            // scrolls the pager to it.
            adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(
                MultiRiskHomeFormulaEnum.entries.map { value ->
                    FormulaChoiceCarouselAdapter(
                        subtitle = value.labelResId,
                        onClick = { position ->
                            binding.formulaChoice.setCurrentItem(position)
                        }
                    )
                }
            )
            // Keeps two pages on each side laid out, so scaled and shifted neighbours stay visible
            // around the current page.
            offscreenPageLimit = 2
            setPageTransformer(createPageTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.onOptionChanged(position)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    /* no op */
                }

                override fun onPageScrollStateChanged(state: Int) {
                    /* no op */
                }
            })
        }
        binding.dotIndicator.apply {
            attachViewPager(binding.formulaChoice)
            setDotColor(getColorCompat(R.color.a))
        }
        // The title is formatted with another string resource as its argument.
        binding.title.text = getString(R.string.D1, getString(R.string.c))
    }

    private fun trackClick(tagKey: String, buttonLabel: String) {
        // The event value joins a fixed prefix with the button label. For example, label "X" gives
        // "rave : accuse reception immo : X".
        val event = Pair("custom.levierCrossSell", "rave : accuse reception immo : $buttonLabel")
        val products = Pair("products_gamme", "[\"assurance : assurance iard\"]")
        val productName = Pair("products_nom", "[\"assurance habitation\"]")

        tagManager.tag(
            tagKey,
            products,
            productName,
            event
        )
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        // Only DisplayFormulaDetail changes the UI, and every other state is ignored. Observation
        // is registered before initView adds the page callback that drives the view model.
        observeStates(viewModel) { state ->
            when (state) {
                is MultiRiskHomePromotionalOffersState.DisplayFormulaDetail -> showFormulaDetails(state.formulaDetails)
                else -> { /* no op */ }
            }
        }
        initView()
        setupClickListeners()
    }

    private fun showFormulaDetails(list: List<FormulaDetailUIModel>) {
        // Each UI model is wrapped in its own FormulaDetailAdapter item, and the result replaces
        // the adapter's current items.
        formulaDetailAdapter.updateItems(list.map(::FormulaDetailAdapter))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initNavigationBar()
        binding.formulaDetail.adapter = formulaDetailAdapter
        binding.formulaDetail.addDivider()
        // Card elevation on the dock is tied to scrolling of scrollView.
        binding.dock.animateCardElevation(binding.scrollView)
        // The page load tag is sent once per onCreate call, including when the activity is
        // recreated.
        tagManager.tag("espacesouscrire_application_Pageload_espacesouscrire:rave:immopropositionassurancemrh")
    }
}
