/*
 * Hosts the card thresholds detail screen. Its presenter is injected with the card id and
 * companion flag read from the launch intent. initContent asks the presenter to load thresholds,
 * and the presenter calls back showThresholds with the rows for the recycler view.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.details

import android.os.Bundle
import fr.lantabex.pulsar.cards.databinding.ThresholdsDetailsActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ThresholdsDetailsActivity : MvpActivity<ThresholdsDetailsContract.View, ThresholdsDetailsContract.Presenter>(), ThresholdsDetailsContract.View {

    /**
     * Koin resolves this lazily on first access, so the intent must already hold the card extras
     * when the presenter is first used.
     */
    override val presenter: ThresholdsDetailsContract.Presenter by inject {
        parametersOf(
            CardIntentHelper.getCardId(intent),
            CardIntentHelper.isCompanion(intent)
        )
    }

    /**
     * This is an unsynchronised lazy, created on first access, which setContentView in
     * initContent2 triggers.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ThresholdsDetailsActivityBinding.inflate(layoutInflater) }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)
    }

    override fun showThresholds(thresholdsDetails: List<ThresholdsDetailsModel>) {
        // Each call sets a fresh adapter, so every result replaces all rows instead of merging
        // with earlier ones.
        binding.recyclerView.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>().apply {
            updateItems(thresholdsDetails.map { ThresholdsDetailsAdapter(it) })
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        presenter.loadThresholds()
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_plafonds_detailplafonds")
    }
}
