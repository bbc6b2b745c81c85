/*
 * Shows the list of refused operations for a fraud alert, with a close button, as the view side of
 * an MVP pair whose presenter is injected with Koin. initContent2 sets the content, sets up the
 * navigation bar and views, then asks the presenter for operations, which come back through
 * showOperations. Closing goes through the presenter, which calls close to finish the activity.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails

import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardFraudAlertOperationsDetailsBinding
import fr.lantabex.pulsar.cards.ui.fraudalert.adapters.CardFraudAlertOperationAdapter
import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.row.CardFraudAlertOperationsDetailsRow
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

internal class CardFraudAlertOperationsDetailsActivity :
    MvpActivity<CardFraudAlertOperationsDetailsContract.View, CardFraudAlertOperationsDetailsContract.Presenter>(),
    CardFraudAlertOperationsDetailsContract.View {

    override val menuResId: Int = R.menu.a
    override val presenter by inject<CardFraudAlertOperationsDetailsContract.Presenter>()
    /**
     * Inflated without synchronization on first access, which happens in initContent2 when the
     * content view is set.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardFraudAlertOperationsDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Created with the activity, so it is already attached to the list in setupViews before any
     * rows arrive.
     */
    private val adapter =
        GenericRecyclerViewAdapter<CardFraudAlertOperationAdapter<CardFraudAlertOperationsDetailsRow.Operation>>()

    private fun setupViews() {
        // Records a page-load tag each time the views are set up.
        tagManager.tag("moyensdepaiement_application_PageLoad_moyensdepaiement_leveededoute_operationsrefusees")
        with(viewBinding) {
            // The button container's elevation is animated based on the operations list it sits
            // over.
            cardFraudAlertOperationsDetailsButtonContainer.animateCardElevation(cardFraudAlertOperationsDetailsList)
            cardFraudAlertOperationsDetailsList.adapter = adapter
            // Routed through the presenter, whose navigateBack calls close, which finishes the
            // activity.
            closeButton.setOnClickListener { presenter.navigateBack() }
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        // The content view must be set before initNavigationBar and setupViews, which use the
        // inflated views. Operations load last, once the adapter is attached.
        setContentView(viewBinding.root)
        initNavigationBar()
        setupViews()
        presenter.loadOperations()
    }

    override fun showOperations(operationsList: List<CardFraudAlertOperationsDetailsRow.Operation>) {
        // Each row is wrapped in its own adapter item before being handed to the generic adapter.
        adapter.updateItems(operationsList.map { row ->
            CardFraudAlertOperationAdapter(row)
        })
    }


    override fun close() {
        finish()
    }
}
