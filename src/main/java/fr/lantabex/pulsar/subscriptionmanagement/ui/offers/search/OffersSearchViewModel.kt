/*
 * Drives the offers search screen: start() loads the offer categories into allOffersEntity, then
 * each text change cancels any pending search, shows the typed text at once and, after a 300 ms
 * pause, filters every category's cards against the query. A card matches when its accent-free
 * lowercase title or description contains the query, or its link contains the query ignoring case.
 * searchJob, searchQuery and allOffersEntity are shared across these paths, and searching before
 * start() finishes loading yields no cards. Product clicks and autocomplete searches become
 * navigation effects and analytics tags.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

import androidx.lifecycle.viewModelScope
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkHandler
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeAccents
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementTags
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories.OffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.CardOffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.usecase.OffersUseCase
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

internal class OffersSearchViewModel(
    dispatcherProvider: DispatcherProvider,
    private val offersUseCase: OffersUseCase,
    private val deepLinkHandler: DeepLinkHandler,
    private val tagManager: TagManager,
    private val subscriptionManagementViewPagerItem: SubscriptionManagementViewPagerItem,
) : BaseViewModel(dispatcherProvider, initialState = OffersSearchLoading) {
    /**
     * Filled only by start(); filtering reads it only after an isInitialized check, so searches
     * made before loading ends return an empty list.
     */
    private lateinit var allOffersEntity: OffersEntity
    /**
     * The single pending debounced search; it is replaced on every text change and cancelled on
     * clear and in onCleared, so a stale filter run cannot publish state afterwards.
     */
    private var searchJob: Job? = null
    /**
     * Last query used for filtering, kept so trackSearch() can report it as the keyword.
     */
    private val searchQuery = MutableStateFlow("")

    /**
     * Parses the raw link with the deep-link handler and maps it to a navigation key; returns null
     * when DeepLink.from finds no match.
     */
    fun resolveDeepLink(link: String): NavigationKey? {
        val custom = deepLinkHandler.parse(link)
        return DeepLink.from(custom.deeplink, custom.parameters)?.navigationKey
    }

    /**
     * Gère les clics sur un produit
     * Envoie l'effet approprié selon si le produit a un deeplink ou une URL
     * @param card L'entité de la carte produit cliquée
     */
    fun onProductClicked(card: CardOffersEntity) {
        action {
            // Branch order matters: a non-empty supported deep link navigates in-app, a non-empty
            // unsupported one is still opened but as a URL, and only an empty deep link falls back
            // to card.link. For example, deepLink "" sends the URL effect carrying card.link.
            when {
                card.deepLink.isNotEmpty() && deepLinkHandler.isSupported(card.deepLink) -> {
                    sendEffect(
                        NavigateToProductWithDeeplinkFromSearch(
                            title = card.title,
                            deepLink = card.deepLink,
                        ),
                    )
                }
                card.deepLink.isNotEmpty() &&
                    !deepLinkHandler.isSupported(card.deepLink) -> {
                    sendEffect(
                        NavigateToProductWithUrlFromSearch(
                            title = card.title,
                            url = card.deepLink,
                            header = card.isHeaderMobile,
                        ),
                    )
                }
                else -> {
                    sendEffect(
                        NavigateToProductWithUrlFromSearch(
                            title = card.title,
                            url = card.link,
                            header = card.isHeaderMobile,
                        ),
                    )
                }
            }
        }
    }

    fun onClearClick() {
        action {
            // Cancelling first keeps a pending filter from overwriting the cleared state once its
            // 300 ms delay ends.
            searchJob?.cancel()
            searchQuery.value = ""
            setState(
                OffersSearchModelState(
                    data = OffersSearchScreenDataHolder(),
                    offersCardList = listOf(),
                ),
            )
        }
    }

    fun onSearchTextChanged(
        offersSearchScreenDataHolder: OffersSearchScreenDataHolder,
        offersCardEntities: List<CardOffersEntity> = emptyList(),
        isAutoCompleteTextClicked: Boolean,
    ) {
        // Each change cancels the previous job, so typing again within 300 ms restarts the wait
        // and only the final text gets filtered.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // The typed text is shown at once with the caller's card list, before filtering;
            // isFilterCompleted keeps its default here.
            setState(
                OffersSearchModelState(
                    data = OffersSearchScreenDataHolder(
                        searchText = offersSearchScreenDataHolder.searchText,
                        selectedSearchText = offersSearchScreenDataHolder.selectedSearchText,
                    ),
                    offersCardList = offersCardEntities,
                    isAutoCompleteTextClicked = isAutoCompleteTextClicked,
                ),
            )
            // Debounce before filtering
            delay(300)
            filterOffersByTitleOrDescriptionOrLink(
                offersSearchScreenDataHolder = offersSearchScreenDataHolder,
                isAutoCompleteTextClicked = isAutoCompleteTextClicked,
            )
        }
    }

    fun pageName(): String {
        return "espace souscrire : home " + SubscriptionManagementTags.getTag(subscriptionManagementViewPagerItem, offersUseCase.marketingMarket)
    }

    fun getPageType(): String {
        return "espace souscrire : " + SubscriptionManagementTags.resolveDefaultTag(subscriptionManagementViewPagerItem, offersUseCase.marketingMarket)
    }

    fun start() {
        // A failure while loading, including from awaiting the use case's result, publishes a
        // GenericError state instead of the empty search state.
        launchAction(
            block = {
                allOffersEntity = offersUseCase.loadCategories(subscriptionManagementViewPagerItem).await()

                setState(
                    OffersSearchModelState(
                        offersCardList = listOf(),
                    ),
                )
            },
            onError = {
                setState(GenericError(it))
            },
        )
    }

    private suspend fun filterOffersByTitleOrDescriptionOrLink(
        offersSearchScreenDataHolder: OffersSearchScreenDataHolder,
        isAutoCompleteTextClicked: Boolean,
    ) {
        val filteredList: MutableList<CardOffersEntity> = mutableListOf()
        // A selected autocomplete entry takes priority; the typed text is used only when the
        // selection is empty.
        val query = offersSearchScreenDataHolder.selectedSearchText
            .ifEmpty { offersSearchScreenDataHolder.searchText }

        // Stored before tracking runs below, so the tagged keyword is this query.
        searchQuery.value = query

        when {
            // Queries shorter than SUPPORTED_KEY_LENGHT give no results: "ab" (length 2) publishes
            // an empty list, while "abo" goes on to filter. Execution then continues to the final
            // setState, which publishes again with isFilterCompleted set.
            query.isEmpty() || query.length < SUPPORTED_KEY_LENGHT || !::allOffersEntity.isInitialized -> setState(
                OffersSearchModelState(
                    offersCardList = filteredList,
                ),
            )
            else -> {
                // Only reached once start() has loaded allOffersEntity, since it is lateinit.
                // Categories with null cards are skipped.
                for (element in allOffersEntity.categories) {
                    element.cards?.let {
                        filteredList.addAll(
                            it.filter { offersCardEntity ->
                                offersCardEntity.title.toLowerFrench().removeAccents().contains(query.toLowerFrench().removeAccents(), ignoreCase = true) ||
                                    offersCardEntity.description.toLowerFrench().removeAccents()
                                        .contains(query.toLowerFrench().removeAccents(), ignoreCase = true)
                                    || offersCardEntity.link.contains(query, ignoreCase = true)
                            },
                        )
                    }
                }
            }
        }

        // Tagging happens only when the query came from an autocomplete click, not on plain
        // typing.
        if (isAutoCompleteTextClicked) trackSearch()
        // Published on every path, marking the search as finished with the matched cards, which
        // may be none.
        setState(
            OffersSearchModelState(
                data = OffersSearchScreenDataHolder(
                    searchText = offersSearchScreenDataHolder.searchText,
                    selectedSearchText = offersSearchScreenDataHolder.selectedSearchText,
                    isFilterCompleted = true,
                ),
                offersCardList = filteredList,
                isAutoCompleteTextClicked = isAutoCompleteTextClicked,
            ),
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a debounced search still waiting when the ViewModel is torn down.
        searchJob?.cancel()
    }

    private fun trackSearch() {
        // The keyword is normalised like the filter (lowercase, no accents) and sent with the page
        // name and type, with an empty customPrefix.
        tagManager.tag(
            "espacesouscrire_application_Clickevent_ecranhomerecherche",
            *arrayOf(
                "search.keyword" to searchQuery.value.toLowerFrench().removeAccents(),
                "pages.pageName" to pageName(),
                "pages.pageType" to getPageType(),
            ),
            customPrefix = "",
        )
    }

    companion object {
        /**
         * Minimum query length, in characters, before filtering is attempted.
         */
        private const val SUPPORTED_KEY_LENGHT = 3
    }
}
