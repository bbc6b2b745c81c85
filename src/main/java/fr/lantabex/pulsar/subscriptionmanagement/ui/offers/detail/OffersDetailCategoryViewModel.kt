/*
 * ViewModel for an offers category detail screen. start() tags a page view, loads the category's
 * offers through the use case, and flattens them into an ordered entry list. It publishes that
 * list as ShowContent, or a GenericError if loading fails. Each click handler first sends an
 * analytics tag built from the category title, then emits a navigation effect. The category is
 * read from the use case on every access, so a category must be selected before start or any
 * handler runs.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.detail

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkHandler
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toAlphanumericLower
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSimpleName
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementFeatures
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementTags
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories.OffersCategoryEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.CardOffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.DetailCategoryOffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.HelpOffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.NeedsOffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.OffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.usecase.OffersUseCase
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersDetailEntry
import kotlinx.coroutines.rx3.await

/**
 * Holds no loaded data of its own: content lives in the state passed to BaseViewModel, which
 * starts as Loading, and one-shot navigation goes out as effects.
 */
internal class OffersDetailCategoryViewModel(
  dispatcherProvider: DispatcherProvider,
  private val offersUseCase: OffersUseCase,
  private val deepLinkHandler: DeepLinkHandler,
  private val tagManager: TagManager,
  private var pulsarConfiguration: PulsarConfiguration,
  private val subscriptionManagementViewPagerItem: SubscriptionManagementViewPagerItem
) :
  BaseViewModel(
    dispatcherProvider,
    OffersDetailState.Loading
  ) {

  companion object {
    /**
     * Shared prefix for most analytics labels built below.
     */
    private const val MODULE_LABEL = "espace souscrire"
  }

  /**
   * Re-read from offersUseCase on every access rather than cached, so it always reflects the
   * current selection; throws IllegalStateException with "missing category" when none is selected,
   * which would abort any tagging call that uses it.
   */
  val category: OffersCategoryEntity
    get() {
      return checkNotNull(offersUseCase.selectedCategory) { "missing category" }
    }

  fun resolveDeepLink(link: String): NavigationKey? {
    // The handler splits the raw link into a deeplink and its parameters; the result is null when
    // DeepLink.from does not recognise them.
    val payload = deepLinkHandler.parse(link)
    return DeepLink.from(payload.deeplink, payload.parameters)?.navigationKey
  }

  fun onAllProductsClicked(url: String) {
    // Tags before the action block, so the analytics event is sent even though navigation is only
    // queued.
    tagManager.tag(
      "espacesouscrire_application_Clickevent_ecrancategorie",
      *arrayOf(
        "pages.pageName" to pageNameLabel(category.title),
        "pages.pageType" to pageTypeLabel(category.title),
        "clic.libelle" to allProductsLabel(category.title.toLowerFrench().toSimpleName())
      ),
      customPrefix = "",
      eventName = clickMoreProductsLabel(category.title)
    )
    action {
      // The url is passed through unchanged; the effect does not use the category.
      sendEffect(OffersDetailEffect.AllProducts(url))
    }
  }

  fun onCategoriesLoaded(products: List<CardOffersEntity>, deepLinkParam: String) {
    // Search for matching categories with deepLink
    action {
      // The first product whose title matches the known titles for the given code wins, and later
      // duplicates are ignored. LIVRET_A and LDDS compare only bpTitle, while the other codes
      // accept either bpTitle or ceTitle. For example, a param equal to FAMILLE.code matches a
      // card titled FAMILLE.ceTitle.
      val matchingCategory = products.firstOrNull { categoryOfAccountEntity ->
        when {
          deepLinkParam == OffersWebViewDeepLink.FAMILLE.code ->
            categoryOfAccountEntity.title == OffersWebViewDeepLink.FAMILLE.bpTitle || categoryOfAccountEntity.title == OffersWebViewDeepLink.FAMILLE.ceTitle
          deepLinkParam == OffersWebViewDeepLink.CRISTALE.code ->
            categoryOfAccountEntity.title == OffersWebViewDeepLink.CRISTALE.bpTitle || categoryOfAccountEntity.title == OffersWebViewDeepLink.CRISTALE.ceTitle
          deepLinkParam == OffersWebViewDeepLink.FACILIPOP.code ->
            categoryOfAccountEntity.title == OffersWebViewDeepLink.FACILIPOP.bpTitle || categoryOfAccountEntity.title == OffersWebViewDeepLink.FACILIPOP.ceTitle
          deepLinkParam == OffersWebViewDeepLink.LIVRET_A.code ->
            categoryOfAccountEntity.title == OffersWebViewDeepLink.LIVRET_A.bpTitle
          deepLinkParam == OffersWebViewDeepLink.LDDS.code ->
            categoryOfAccountEntity.title == OffersWebViewDeepLink.LDDS.bpTitle
          deepLinkParam == OffersWebViewDeepLink.YOUTH_BOOKLET.code ->
            categoryOfAccountEntity.title == OffersWebViewDeepLink.YOUTH_BOOKLET.bpTitle || categoryOfAccountEntity.title == OffersWebViewDeepLink.YOUTH_BOOKLET.ceTitle
          deepLinkParam == OffersWebViewDeepLink.RENEWABLE_CREDIT.code ->
            categoryOfAccountEntity.title == OffersWebViewDeepLink.RENEWABLE_CREDIT.bpTitle || categoryOfAccountEntity.title == OffersWebViewDeepLink.RENEWABLE_CREDIT.ceTitle
          else -> false
        }
      }
      // With no match, or an unknown param, nothing is emitted and the screen stays as it is.
      matchingCategory?.let {
        sendEffect(OffersDetailEffect.NavigationToDeepLink(it.link, it.title, it.isHeaderMobile))
      }
    }
  }

  fun onProductClicked(card: OffersEntity) {
    // The page type gets a suffix naming the section: "vos offres" for cards and "vous souhaitez"
    // for any other offer kind.
    tagManager.tag(
      "espacesouscrire_application_Clickevent_ecrancategorie",
      *arrayOf(
        "pages.pageName" to pageNameLabel(category.title),
        "pages.pageType" to appendTitle(
          pageTypeLabel(category.title),
          if (card is CardOffersEntity) "vos offres" else "vous souhaitez"
        ),
        "clic.libelle" to productLabel(
          category.title.toLowerFrench().toSimpleName(),
          card.title.toLowerFrench().toSimpleName()
        ),
        "custom.levierMerchandising" to merchandisingLabel(card.title)
      ),
      customPrefix = "",
      eventName = clickProductLabel(category.title, card.title)
    )
    action {
      // There are three outcomes. A non-empty link the handler supports navigates in-app. A
      // non-empty but unsupported deep link is opened as a URL instead. An empty deepLink falls
      // back to card.link.
      if (card.deepLink.isNotEmpty() && deepLinkHandler.isSupported(card.deepLink)) {
        sendEffect(OffersDetailEffect.NavigateToProductWithDeeplink(card.title, card.deepLink))
      } else {
        if (card.deepLink.isNotEmpty() && !deepLinkHandler.isSupported(card.deepLink)) {
          sendEffect(
            OffersDetailEffect.NavigateToProductWithUrl(
              card.title,
              card.deepLink,
              card.isHeaderMobile
            )
          )
        } else {
          sendEffect(
            OffersDetailEffect.NavigateToProductWithUrl(
              card.title,
              card.link,
              card.isHeaderMobile
            )
          )
        }
      }
    }
  }

  fun start() {
    tagManager.tag(
      "espacesouscrire_application_Pageload_ecrancategorie",
      *arrayOf(
        "pages.pageName" to pageNameLabel(category.title),
        "pages.pageType" to pageTypeLabel(category.title)
      ),
      customPrefix = "",
      eventName = pageViewLabel(category.title)
    )
    // await suspends on the Rx source returned by the use case; any error, including one from
    // mapping, becomes a GenericError state. ShowContent carries both the built entries and the
    // raw cards.
    launchAction(block = {
      val detail = offersUseCase.loadOffersInCategory(subscriptionManagementViewPagerItem).await()
      setState(
        OffersDetailState.ShowContent(
          mapCategoryDetail(detail),
          detail.cards
        )
      )
    }, onError = {
      setState(GenericError(it))
    })
  }

  /**
   * The order of additions is the display order: title, cards, optional all-products link, helps,
   * optional needs block, then the footer.
   */
  private fun mapCategoryDetail(category: DetailCategoryOffersEntity): List<OffersDetailEntry> {
    val entries = mutableListOf<OffersDetailEntry>()

    // Title
    entries.addAll(titleEntry(fromResources(R.string.k1)))

    // Cards
    entries.addAll(
      cardEntries(category.cards)
    )

    // Link
    if (category.linkLabel.isNotEmpty() && category.linkUrl.isNotEmpty()) {
      // Added only when both label and URL are non-empty, so a half-configured link is dropped.
      entries.add(
        OffersDetailEntry.AllProducts(
          category.linkLabel,
          category.linkUrl
        )
      )
    }

    // Helps
    entries.addAll(
      helpEntries(category.helps)
    )

    // Needs
    if (pulsarConfiguration.isFeatureEnabled(SubscriptionManagementFeatures.OFFERS_NEEDS_FEATURE) && category.needs.isNotEmpty()) {
      // The needs heading is added only together with a non-empty needs list and the enabled
      // feature, so a heading never appears without items.
      entries.addAll(titleEntry(fromResources(R.string.l1)))
      entries.addAll(
        needEntries(category.needs)
      )
    }

    // Added unconditionally as the last entry.
    entries.add(OffersDetailEntry.Footer(category.footnote))

    return entries
  }

  private fun titleEntry(title: StringFactory): List<OffersDetailEntry> {
    return listOf(OffersDetailEntry.Title(title))
  }

  private fun cardEntries(cards: List<CardOffersEntity>): List<OffersDetailEntry> {
    return cards.map {
      OffersDetailEntry.Card(it)
    }
  }

  private fun helpEntries(help: List<HelpOffersEntity>): List<OffersDetailEntry> {
    return help.map {
      OffersDetailEntry.Help(it)
    }
  }

  private fun needEntries(help: List<NeedsOffersEntity>): List<OffersDetailEntry> {
    return help.map {
      OffersDetailEntry.Needs(it)
    }
  }

  /**
   * Gives "espace souscrire : categorie X", where X is the title after toAlphanumericLower.
   */
  private fun pageNameLabel(categoryTitle: String): String =
    "$MODULE_LABEL : categorie ${categoryTitle.toAlphanumericLower()}"

  /**
   * Joins the two parts as "first : second". An empty first part returns empty and drops the
   * second, so an empty page type never becomes " : vos offres".
   */
  private fun appendTitle(titleFirst: String, titleSecond: String): String {
    return if (titleFirst.isNotEmpty()) {
      "$titleFirst : $titleSecond"
    } else titleFirst
  }

  private fun pageTypeLabel(categoryTitle: String): String {
    // The middle segment depends on the view pager item and the use case's marketing market, so
    // the same category can produce different page types.
    val defaultTag = SubscriptionManagementTags.resolveDefaultTag(
      subscriptionManagementViewPagerItem,
      offersUseCase.marketingMarket
    )
    return "$MODULE_LABEL : $defaultTag : home ${categoryTitle.toAlphanumericLower()}"
  }

  /**
   * The order differs from pageNameLabel: the action word comes first, then the module and the
   * title.
   */
  private fun pageViewLabel(categoryTitle: String) =
    "affichage : $MODULE_LABEL : ${categoryTitle.toAlphanumericLower()}"

  private fun allProductsLabel(categoryTitle: String) =
    "${categoryTitle.toAlphanumericLower()} : tous les produits"

  private fun productLabel(categoryTitle: String, productTitle: String) =
    "${categoryTitle.toAlphanumericLower()} : ${productTitle.toAlphanumericLower()}"

  private fun clickProductLabel(categoryTitle: String, productTitle: String) =
    "click sur : $MODULE_LABEL : ${categoryTitle.toAlphanumericLower()} : ${productTitle.toAlphanumericLower()}"

  private fun clickMoreProductsLabel(categoryTitle: String) =
    "click sur : $MODULE_LABEL : ${categoryTitle.toAlphanumericLower()} : plus de produits"

  /**
   * Unlike the other labels, this one normalises with toSimpleName and lowercases the whole string
   * with toLowerFrench instead of toAlphanumericLower. It also reads the category itself rather
   * than taking it as a parameter.
   */
  private fun merchandisingLabel(offerTitle: String) =
    "$MODULE_LABEL : ${category.title.toSimpleName()} : ${offerTitle.toSimpleName()}".toLowerFrench()

}
