/*
 * Shows the user's cards for management, plus subscription, unsubscribe, add-card and
 * loading-error rows, and lets the user filter them by search. onCreate wires the buttons and the
 * search field to the view model, and onResume asks it to refresh with the current query.
 * initContent renders what comes back: states rebuild the list or show the search illustration,
 * and effects navigate or switch the header. Two pairs of helpers drive the search UI.
 * showSearchViews and hideSearchViews toggle the illustration area, while showDefaultHeader and
 * showSearchHeader switch the header between its normal and search looks.
 */
package fr.lantabex.pulsar.cards.ui.manage.list

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageListActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.AdServiceECBSubscriptionData
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.CardManageListCardAdapter
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.CardManageListECBSubscriptionAdapter
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.CardManageListModel
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.CardManageListTitleAdapter
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.ECBAddFirstCardAdapter
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.ECBLoadingErrorAdapter
import fr.lantabex.pulsar.cards.ui.utils.displayErrorWithContact
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.controller.isNavigationShowHome
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOnlyController
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.TertiaryButtonAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.loadDrawable
import org.koin.android.ext.android.inject

/**
 * States and effects come from the view model through the observeStates and observeEffects hooks
 * of the MviActivity base; user input flows back through the listeners set in onCreate.
 */
internal class CardManageListActivity : MviActivity() {

    private val viewModel by inject<CardManageListViewModel>()
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the binding must only be read from one
     * thread; onCreate's setContentView is its first read and inflates the views that every later
     * access reuses.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CardManageListActivityBinding.inflate(layoutInflater) }

    private val imageLoader by inject<ImageLoader>()
    private val securPassController by inject<SecurPassOnlyController>()

    /**
     * Reads the extra with a typed getParcelable on API 33 and above, and with an untyped get plus
     * safe cast below that; no extras, a missing key or a non-Boolean value all give false. The
     * value only decides whether renderCards scrolls to the ECB focus position.
     */
    private val showECardExtra: Boolean by lazy {
        intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("CARD_INTENT_SHOW_E_CARD", Boolean::class.javaObjectType)
            } else {
                it.get("CARD_INTENT_SHOW_E_CARD") as? Boolean
            }
        } ?: false
    }

    val homeAsUpEnabled: Boolean = true
    override val containerId: Int = R.id.w4

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed, before it starts; both ECB creation navigations share this launcher.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result is not used
    }

    /**
     * The card id and contract flag are passed through unchanged from the
     * OnGoToECBCreationTypeSelection effect.
     */
    private fun navigateToECBCreationTypeSelection(cardId: String, isContractSigned: Boolean) {
        CardNavigationHelper.openEcbCreationFlow(this, cardId, isContractSigned, resultLauncher)
    }

    /**
     * Besides hiding the illustration, this makes the list visible again, undoing the INVISIBLE
     * set by the two search-state helpers.
     */
    private fun hideSearchViews() {
        with(binding) {
            textSearch.isVisible = false
            imageTitle.isVisible = false
            imageDescription.isVisible = false
            imageSearch.isVisible = false
            recyclerViewCardList.isVisible = true
        }
    }

    /**
     * Leaves the list untouched; the callers set it INVISIBLE themselves.
     */
    private fun showSearchViews() {
        with(binding) {
            textSearch.isVisible = true
            imageTitle.isVisible = true
            imageDescription.isVisible = true
            imageSearch.isVisible = true
        }
    }

    private fun navigateToECBCreationCardSelection() {
        CardNavigationHelper.openEcbCreationCardSelection(this, resultLauncher)
    }

    private fun showDefaultHeader() {
        with(binding) {
            heroBackground.isVisible = true
            title.isVisible = true
            searchBackButton.isVisible = false
            divider2.isVisible = false

            // Default look has top padding only, whereas the search header pads both top and
            // bottom.
            searchHeader.setPadding(
                0,
                this@CardManageListActivity.dimensionPixelSize(R.dimen.c),
                0,
                0
            )
            searchHeader.setBackgroundColor(
                this@CardManageListActivity.getThemeColor(android.R.attr.colorBackground
                )
            )
            // Clearing the text triggers the listener's onQueryTextChange with an empty query, so
            // the view model is asked to filter with "". SearchView does not submit an empty query
            // even though submit is true.
            searchView.setQuery("", true)
        }
    }

    private fun showSearchHeader() {
        with(binding) {
            heroBackground.isVisible = false
            title.isVisible = false
            searchBackButton.isVisible = true
            divider2.isVisible = true

            // The same dimension is used for top and bottom, and the background takes a theme
            // attribute instead of the plain window background used by the default header.
            val padding = this@CardManageListActivity.dimensionPixelSize(R.dimen.c)
            searchHeader.setPadding(0, padding, 0, padding)
            searchHeader.setBackgroundColor(
                this@CardManageListActivity.getThemeColor(R.attr.d
                )
            )
        }
    }

    /**
     * Rebuilds the whole list from scratch on each call rather than diffing. Each model becomes
     * one item adapter in the same order, so [Title, Card, ECBSubscription] yields three rows in
     * that order. The rebuild runs inside the shimmer's stop callback.
     */
    private fun renderCards(
        cards: List<CardManageListModel>,
        shouldDisplayDock: Boolean,
        ecbFocusPosition: Int
    ) {
        with(binding) {
            // GONE rather than INVISIBLE, so a hidden dock frees its space for the list.
            eCardActionButtonContainer.visibility = if (shouldDisplayDock) {
                View.VISIBLE
            } else {
                View.GONE
            }

            eCardActionButtonContainer.animateCardElevation(recyclerViewCardList)
            shimmeringLayout.stop {
                val itemAdapters: List<ItemAdapter<*>> = cards.map { model ->
                    when (model) {
                        is CardManageListModel.Title -> CardManageListTitleAdapter(model)
                        is CardManageListModel.Card -> CardManageListCardAdapter(
                            model,
                            imageLoader
                        ) {
                            // Clearing focus fires the focus listener set in onCreate, so the view
                            // model hears onSearchClicked(false) before the card screen opens.
                            binding.searchView.clearFocus()
                            CardNavigationHelper.openCardManage(
                                this@CardManageListActivity,
                                model.cardId,
                                forceNavBar = true,
                                isEcard = model.isEcard
                            )
                        }

                        is CardManageListModel.ECBSubscription -> CardManageListECBSubscriptionAdapter(
                            model as AdServiceECBSubscriptionData
                        ) {
                            // Tapping the subscription row opens the ECB subscription screen
                            // directly, without a view-model round trip.
                            goToECB()
                        }

                        is CardManageListModel.ECBUnsubscriptionButton -> TertiaryButtonAdapter(
                            model
                        ) {
                            viewModel.onUnsubscribeClicked()
                        }

                        is CardManageListModel.ECBAddFirstCard -> ECBAddFirstCardAdapter(model) {
                            // Adding a first card goes through the same SecurPass check as the add
                            // button, so both paths end in the same states and effects.
                            viewModel.checkSecurPassStatus()
                        }

                        is CardManageListModel.ECBLoadingError -> ECBLoadingErrorAdapter(model)
                    }
                }

                // A new adapter is created for every state, so scroll position and item state are
                // not carried over from the previous list.
                val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(itemAdapters)
                with(recyclerViewCardList) {
                    this.adapter = adapter
                    this.adapter?.notifyDataSetChanged()
                    // Scrolls only when the launching intent asked to show the e-card and the
                    // state gives a real position. For example, ecbFocusPosition 3 scrolls to the
                    // fourth row, while the -1 sent during loading does nothing.
                    if (showECardExtra) {
                        if (ecbFocusPosition >= 0) {
                            // Posted so the scroll runs after the new adapter's items have been
                            // laid out.
                            post {
                                this.smoothScrollToPosition(ecbFocusPosition)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the empty-search state, this keeps the current header. INVISIBLE keeps the list's
     * layout space, whereas GONE would release it.
     */
    private fun showSearchWithoutCardState() {
        showSearchViews()
        with(binding) {
            textSearch.text = getString(R.string.t2).toSpanned()
            imageTitle.text = getString(R.string.v2).toSpanned()
            imageDescription.text = getString(R.string.u2)
            imageSearch.setImageDrawable(this@CardManageListActivity.loadDrawable(R.drawable.u))
            recyclerViewCardList.visibility = View.INVISIBLE
        }
    }

    /**
     * The illustration is filled in first and then the header switches to search mode, with the
     * back button and divider shown.
     */
    private fun showEmptySearchState() {
        showSearchViews()
        with(binding) {
            textSearch.text = getString(R.string.o2).toSpanned()
            imageTitle.text = getString(R.string.s2).toSpanned()
            imageDescription.text = getString(R.string.r2)
            imageSearch.setImageDrawable(this@CardManageListActivity.loadDrawable(R.drawable.k))
            recyclerViewCardList.visibility = View.INVISIBLE
        }
        showSearchHeader()
    }

    private fun goToECB() {
        CardNavigationHelper.openSubscriptionEcb(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first read of the lazy binding, so it inflates the layout here.
        setContentView(binding.root)
        initNavigationBar(true, false)

        // The add button only asks for a SecurPass check; the outcome arrives as a state or effect
        // handled in initContent.
        binding.addButton.setOnClickListener {
            viewModel.checkSecurPassStatus()
        }

        // The toolbar shows only when the launching intent carries the navigation-show-home flag.
        binding.toolbar.visibility = if (intent.isNavigationShowHome) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.toolbar.setNavigationOnClickListener {
            CardNavigationHelper.openPaymentMethod(this)
        }

        // Leaving search refreshes without a query, restores the header (which also clears the
        // text), drops focus and shows the list again.
        binding.searchBackButton.setOnClickListener {
            viewModel.refresh(this)
            showDefaultHeader()

            binding.searchView.clearFocus()
            hideSearchViews()
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Both callbacks turn a null query into "" before filtering. Returning false on submit
            // lets SearchView run its default submit handling, while returning true on change
            // marks it handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.filterCardsByQuery(query.orEmpty(), this@CardManageListActivity)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.filterCardsByQuery(newText.orEmpty(), this@CardManageListActivity)
                return true
            }
        })

        // Every focus gain or loss is forwarded, so the view model can answer with search-header
        // effects.
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            viewModel.onSearchClicked(hasFocus)
        }
    }

    override fun onResume() {
        super.onResume()
        // Passing the current query keeps an active filter when returning from another screen, for
        // example after opening a card.
        viewModel.refresh(this, binding.searchView.query)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        observeStates(viewModel) { state ->
            when (state) {
                is CardManageListState.WithCards -> {
                    renderCards(
                        cards = state.models,
                        shouldDisplayDock = state.shouldDisplayDock,
                        ecbFocusPosition = state.ecbFocusPosition
                    )
                }

                is CardManageListState.WithCardsOnSearch -> {
                    // Search results must first undo any illustration left by an earlier empty or
                    // no-card search, or the rebuilt list would stay INVISIBLE.
                    hideSearchViews()
                    renderCards(
                        cards = state.models,
                        shouldDisplayDock = state.shouldDisplayDock,
                        ecbFocusPosition = state.ecbFocusPosition
                    )
                }

                is CardManageListState.SearchWithoutCard -> showSearchWithoutCardState()

                is CardManageListState.RefreshOrLoad -> {
                    // Loading state: an empty list, no dock and no focus position. The shimmer is
                    // then started.
                    renderCards(emptyList(), false, -1)
                    binding.shimmeringLayout.startShimmer()
                }

                is GenericError -> showGenericError(state.throwable)

                is CardManageListState.SecurPassCheckError -> {
                    // The SecurPass enrolment status is shown only once the loading bar has
                    // finished hiding.
                    binding.loadingBar.hide {
                        securPassController.showEnrolmentStatus(
                            this@CardManageListActivity,
                            state.securPassEnrolmentStatus
                        )
                    }
                }

                is CardManageListState.AuthenticationError -> {
                    // The authentication error dialog offers only a secondary action, and that
                    // action just dismisses it.
                    binding.loadingBar.hide {
                        showGenericMessage(
                            messageOptions = MessageOptions(
                                title = fromResources(R.string.Y4),
                                message = fromResources(R.string.X4),
                                illustration = R.drawable.c
                            ),
                            actionOptions = ActionOptions(
                                secondaryAction = { it.dismiss() },
                                secondaryActionName = fromResources(R.string.F4)
                            )
                        )
                    }
                }
            }
        }

        // Effects are one-off events. OnRefreshSearchBarDisplay only makes the search header
        // visible again. An empty search shows the illustration together with the search header,
        // while a filled one only switches the header. Unsubscribing opens card selection with its
        // flag set to true.
        observeEffects(viewModel) { effect ->
            when (effect) {
                is CardManageListEffect.OnGoToECBCreationCardSelection -> navigateToECBCreationCardSelection()
                is CardManageListEffect.OnGoToECBCreationTypeSelection -> navigateToECBCreationTypeSelection(
                    effect.cardId,
                    effect.isContractSigned
                )

                is CardManageListEffect.OnGoToECBCreationError -> displayErrorWithContact(
                    title = fromResources(R.string.E5),
                    message = fromResources(R.string.D5),
                )

                is CardManageListEffect.OnRefreshSearchBarDisplay -> binding.searchHeader.isVisible = true
                is CardManageListEffect.OnEmptySearchClick -> showEmptySearchState()
                is CardManageListEffect.OnFilledSearchClick -> showSearchHeader()
                is CardManageListEffect.GoToUnsubscribe -> CardNavigationHelper.openCardSelectionEcb(this, true)
                is CardManageListEffect.GoToUnsubscribeError -> CardNavigationHelper.showUnsubscribeError(this)
            }
        }
    }
}
