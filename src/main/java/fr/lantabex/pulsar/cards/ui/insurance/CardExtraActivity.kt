/*
 * Screen that shows a card's extras, either as a list of insurance and assistance categories or as
 * an embedded web page. onStart shows the loader, reads the card title and extra type from the
 * intent, tags the page view and asks the presenter to load extras. The presenter answers through
 * the view methods. showInsurance and showWebView each make one of the list or the fragment
 * container visible and hide the other, and trackError swaps in an error fragment. The list is
 * rebuilt flat: a title row, each category followed by its items, then numbered mention rows.
 */
package fr.lantabex.pulsar.cards.ui.insurance

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardExtraActivityBinding
import fr.lantabex.pulsar.cards.domain.model.card.CardExtraType
import fr.lantabex.pulsar.cards.domain.model.card.InsuranceAndAssistanceCategoryEntity
import fr.lantabex.pulsar.cards.domain.model.card.InsuranceAndAssistanceItemEntity
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.insurance.adapters.CardInsuranceAndAssistanceCardTitleAdapter
import fr.lantabex.pulsar.cards.ui.insurance.adapters.CardInsuranceAndAssistanceCategoryAdapter
import fr.lantabex.pulsar.cards.ui.insurance.adapters.CardInsuranceAndAssistanceItemAdapter
import fr.lantabex.pulsar.cards.ui.insurance.adapters.CardInsuranceAndAssistanceMentionAdapter
import fr.lantabex.pulsar.cards.ui.insurance.adapters.CardInsuranceCategory
import fr.lantabex.pulsar.cards.ui.insurance.adapters.CardInsuranceCategoryItem
import fr.lantabex.pulsar.cards.ui.insurance.adapters.CardInsuranceMention
import fr.lantabex.pulsar.cards.ui.insurance.adapters.CardInsuranceTitle
import fr.lantabex.pulsar.cards.ui.insurance.error.CardNoExtraFragment
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewCallbackContract
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewFragment
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.showSingleTextDialog
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.android.ext.android.inject

internal class CardExtraActivity : MvpActivity<CardExtraContract.View, CardExtraContract.Presenter>(),
    CardExtraContract.View,
    GenericWebViewCallbackContract {

    /**
     * Resolved from Koin on first access of presenter, not at construction.
     */
    private val presenterLazy = inject<CardExtraContract.Presenter>()
    override val presenter: CardExtraContract.Presenter
        get() = presenterLazy.value

    /**
     * Inflated on first use, which is setContentView in initContent2; no synchronisation is used,
     * so it is only touched from the main thread here.
     */
    private val binding by lazy(NONE) { CardExtraActivityBinding.inflate(layoutInflater) }

    /**
     * A single adapter instance stays attached to the list; each showInsurance replaces its items
     * through updateItems.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * Set in onStart; trackError reads it, so an error reported before onStart would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardExtraType: CardExtraType
    /**
     * Holds the value from CardIntentHelper.getCardTitle, shown in the list header row; empty
     * until onStart runs.
     */
    private var cardCode: String = ""

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)

        binding.cardExtraList.adapter = adapter
    }

    override fun showInsurance(insurance: InsuranceAndAssistanceItemEntity) {
        binding.cardExtraLoader.hide()
        binding.cardExtraContainer.visibility = View.GONE
        binding.cardExtraList.visibility = View.VISIBLE
        initRecyclerView(insurance)
    }

    override fun showWebView(url: String) {
        binding.cardExtraLoader.hide()
        binding.cardExtraList.visibility = View.GONE
        binding.cardExtraContainer.visibility = View.VISIBLE
        val webViewConfig = WebViewConfig(
            url = url,
            title = getString(R.string.card_common_label),
            type = WebViewType.STATELESS_WEB_VIEW_HEADER
        )
        val instance = GenericWebViewFragment.newInstance(webViewConfig)
        // The web page goes into R.id.container, the same slot trackError later fills with the
        // no-extra fragment.
        replaceFragment(R.id.container, instance)
    }

    private fun initRecyclerView(insurance: InsuranceAndAssistanceItemEntity) {

        val cardExtraItemAdapters = mutableListOf<ItemAdapter<*>>()
        val mentions = mutableListOf<String>()

        // The header row always comes first, even when there are no categories.
        cardExtraItemAdapters.add(CardInsuranceAndAssistanceCardTitleAdapter(CardInsuranceTitle(cardCode)))
        insurance.categories.forEach { category ->

            val mentionIndex = category.addMentionIndex(mentions)
            // indiceId is null for categories with an empty title, so only titled categories get a
            // mention number.
            cardExtraItemAdapters.add(
                CardInsuranceAndAssistanceCategoryAdapter(
                    model = CardInsuranceCategory(category),
                    indiceId = mentionIndex
                )
            )

            // Items follow their own category row, which keeps each category's rows grouped.
            category.items.forEach { item ->
                cardExtraItemAdapters.add(
                    CardInsuranceAndAssistanceItemAdapter(
                        model = CardInsuranceCategoryItem(item),
                        callback = ::displayDetails
                    )
                )
            }
        }

        // Mentions are appended only after all categories, in the order they were numbered.
        mentions.forEach {
            cardExtraItemAdapters.add(
                CardInsuranceAndAssistanceMentionAdapter(
                    model = CardInsuranceMention(it)
                )
            )
        }
        adapter.updateItems(cardExtraItemAdapters)
    }

    // Appends the numbered title to the mentions and returns its index, or null when the title is empty
    private fun InsuranceAndAssistanceCategoryEntity.addMentionIndex(mentions: MutableList<String>): Int? =
        if (this.title.isNotEmpty()) {
            mentions.add("${mentions.size.inc()} ${this.title}")
            // Because the number is computed as size + 1 before adding, it equals the new size.
            // For categories titled "A", "" and "B", mentions become "1 A" and "2 B", and the
            // indices are 1, null and 2.
            mentions.size
        } else null

    override fun displayTitle(titleId: Int) {
        binding.toolbar.setTitle(getString(titleId))
    }

    /**
     * Runs on every start, so each return to the foreground shows the loader again and reloads the
     * extras.
     */
    override fun onStart() {
        super.onStart()
        binding.cardExtraLoader.show()
        cardCode = CardIntentHelper.getCardTitle(intent)
        cardExtraType = CardIntentHelper.getExtraType(intent)
        when (cardExtraType) {
            CardExtraType.BENEFITS -> {
                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_caracteristiquescarte")
            }
            CardExtraType.INSURANCES -> {
                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_assurancesetassistances")
            }
            else -> {}
        }
        // The card code passed here differs from cardCode above, which holds the card title.
        presenter.loadExtras(cardExtraType, CardIntentHelper.getCardCode(intent))
    }

    override fun finishWithSuccess() {
        finish()
    }

    /**
     * The throwable is ignored; every failure is reported with the same generic error tag.
     */
    override fun showError(error: Throwable) {
        trackError("transverse_erreur_application_Pageload_transverse_erreur")
    }

    /**
     * The given tag is attached as custom.typeErreur. Clearing the padding and replacing the
     * container makes the no-extra fragment fill the area for the current extra type.
     */
    override fun trackError(tagError: String) {
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_caracteristiquescarte_erreur",
            Pair("custom.typeErreur", tagError)
        )
        binding.cardExtraLoader.hide()
        binding.cardExtraContainer.setPadding(0, 0, 0, 0)
        replaceFragment(R.id.container, CardNoExtraFragment.newInstance(cardExtraType))
    }

    /**
     * Formatted details open a detail screen and take precedence over plain details, which open a
     * simple dialog; when both are empty, nothing happens.
     */
    private fun displayDetails(title: String, details: String, formattedDetails: String) {
        if (formattedDetails.isNotEmpty()) {
            CardNavigationHelper.openExtraDetails(this, title, formattedDetails)
        } else if (details.isNotEmpty()) {
            showSingleTextDialog(this, title, details).show()
        }
    }
}
