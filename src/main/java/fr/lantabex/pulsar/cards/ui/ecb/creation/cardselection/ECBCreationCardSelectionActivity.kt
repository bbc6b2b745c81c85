/*
 * Shows the cards a user can pick from to start ECB creation, driven by states from
 * ECBCreationCardSelectionViewModel. initContent sets up the views, subscribes to states and then
 * asks the view model to load cards. Each state shows the loading bar, an error or the list. The
 * list holds mixed card and description models, which updateCardList wraps in item adapters.
 * Tapping a card opens the creation flow through resultLauncher, and that flow's result is passed
 * back to this screen's caller before the screen closes.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardEcbCreationCardSelectionBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.adapter.ECBCreationCardSelectionDescriptionAdapter
import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.adapter.ECBCreationCardSelectionItemAdapter
import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.model.EDBCreationCardSelectionCard
import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.model.EDBCreationCardSelectionDescription
import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.model.EDBCreationCardSelectionItem
import fr.lantabex.pulsar.cards.ui.utils.displayErrorWithContact
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ECBCreationCardSelectionActivity : MviActivity() {

    /**
     * Inflated on first access, which happens in initContent; no locking is used, so it must only
     * be read from the main thread.
     */
    private val binding: CardEcbCreationCardSelectionBinding
            by lazy(LazyThreadSafetyMode.NONE) { CardEcbCreationCardSelectionBinding.inflate(layoutInflater) }
    private val viewModel: ECBCreationCardSelectionViewModel by viewModel()
    private val imageLoader: ImageLoader by inject()
    override val menuResId = R.menu.ecb_creation_card_selection

    /**
     * Holds one item adapter per row; updateCardList replaces its whole content on each
     * ShowCardList state.
     */
    private val adapter: GenericRecyclerViewAdapter<EDBCreationCardSelectionItem> = GenericRecyclerViewAdapter()

    // Forwards the result of the creation flow to the caller and closes this screen
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(result.resultCode, result.data)
        finish()
    }

    /**
     * Order matters: the content view and adapter are set before observeStates, and loadCards runs
     * last, so the states that loading produces find the views ready.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        val containerView: ConstraintLayout = binding.root
        setContentView(containerView)
        initNavigationBar(showHome = true)
        binding.itemList.adapter = adapter
        observeStates(viewModel) { state ->
            when (state) {
                is ECBCreationCardSelectionState.Loading -> {
                    binding.loadingBar.showLoadRes(R.string.ecb_creation_card_selection_loading)
                }
                is ECBCreationCardSelectionState.CardsLoadingFailure -> {
                    showGenericError(state.error)
                }
                is ECBCreationCardSelectionState.ShowCardList -> {
                    updateCardList(state.cards)
                }
                // NoCardError is a single object, so it is matched by equality rather than by
                // type.
                ECBCreationCardSelectionState.NoCardError -> {
                    displayErrorWithContact(
                        title = fromResources(R.string.ecb_creation_no_card_error_title),
                        message = fromResources(R.string.ecb_creation_no_card_error_message)
                    )
                }
            }
        }
        viewModel.loadCards()
    }

    /**
     * The when has no else branch, so each kind of item model needs its own case here. Cards get
     * an adapter with a click handler, and descriptions get one built from the model alone.
     */
    private fun updateCardList(cards: List<EDBCreationCardSelectionItem>) {
        // The list is replaced only inside the callback passed to hide on the loading bar.
        binding.loadingBar.hide {
            adapter.updateItems(cards.map { card ->
                when (card) {
                    is EDBCreationCardSelectionCard ->
                        ECBCreationCardSelectionItemAdapter(
                            model = card,
                            imageLoader = imageLoader,
                            onClick = { cardId: String, isEnabled: Boolean ->
                                CardNavigationHelper.openEcbCreationFlow(this@ECBCreationCardSelectionActivity, cardId, isEnabled, resultLauncher)
                            }
                        )
                    is EDBCreationCardSelectionDescription ->
                        ECBCreationCardSelectionDescriptionAdapter(model = card)
                }
            })
        }
    }
}
