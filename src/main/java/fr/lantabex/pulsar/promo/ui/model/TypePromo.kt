/*
 * Converts domain promotion entities into UI models and attaches a promotion's action to a button.
 * Four data classes implement the sealed interface TypePromo. Each is built from its own
 * TypePromoEntity subtype through a secondary constructor that renames and reshapes fields and
 * turns the entity into a PromoAction with toPromoAction(). Each variant's bindDefaultAction
 * passes its stored action to the shared bindButton. That method sets the button label and
 * installs a click listener, which runs the caller's callback and then routes by action kind to
 * deep-link navigation, an in-app web view or an external URL.
 */
package fr.lantabex.pulsar.promo.ui.model

import android.os.Parcelable
import android.widget.Button
import fr.lantabex.pulsar.promo.domain.model.TypePromoEntity
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

sealed interface TypePromo {

    /**
     * This default method is shared by every implementer. The listener lambda captures the
     * activity, provider and both callbacks, so they stay referenced for as long as the button
     * keeps this listener.
     */
    fun bindButton(
        button: Button,
        action: PromoAction,
        activity: AbstractActivity,
        deepLinkNavigationProvider: DeepLinkNavigationProvider,
        webViewType: WebViewType?,
        onClickCallback: () -> Unit,
        deepLinkFailCallback: () -> Unit
    ) {
        // The label is set when binding, not on click. Binding the same button again replaces both
        // its text and its previous listener.
        button.text = action.description
        button.setOnClickListener {
            // This runs before any navigation, so it still fires when the deep link then fails and
            // deepLinkFailCallback runs as well.
            onClickCallback()
            // The when is used as a statement, so an action that matches none of these branches
            // gets only the callback above.
            when (action) {
                is DeepLinkAction -> deepLinkNavigationProvider.navigateToDeepLink(
                    pulsarConf = activity.pulsarConfiguration,
                    activity = activity,
                    deepLink = action.deepLinkId,
                    fallback = deepLinkFailCallback
                )
                is InternalWebAction ->
                    activity.startWebViewWithUniversalLink(
                        activity.pulsarConfiguration,
                        action.url,
                        action.title.orEmpty(),
                        // Without an explicit type, the header variant is used only when a title is present
                        webViewType ?: with(action.title) {
                            // For example, a title of "  " is blank, so STATELESS_WEB_VIEW is
                            // chosen even though "  " is still passed as the title. A null title
                            // is passed as "" through orEmpty().
                            if (isNullOrBlank()) WebViewType.STATELESS_WEB_VIEW
                            else WebViewType.STATELESS_WEB_VIEW_HEADER
                        }
                    )
                is ExternalWebAction -> button.context.openUrl(action.url)
            }
        }
    }

    @Parcelize
    data class PromoClient(
        val id: Int,
        val name: String,
        val date: LocalDateTime,
        val priority: Int,
        val positions: List<String>,
        val titleTile: String,
        val tilePictoUrl: String?,
        val popinTitle: String,
        val popinTitleCampaign: String,
        val popinDescriptionCampaign: String,
        val popinIllustrationUrl: String?,
        val popinLegalNotice: String?,
        val displayCapping: Int,
        val clickCapping: Int,
        val popinAction: String,
        val promoAction: PromoAction,
        val mobileSegment: String,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val bpceCRM: String
    ) : TypePromo, Parcelable {

        /**
         * promoTitle becomes name, expiryDate becomes date, entity.code fills mobileSegment and
         * entity.name fills bpceCRM. A null positions list becomes empty before each position is
         * reduced to its family, so two positions yield two family strings.
         */
        constructor(entity: TypePromoEntity.PromoEntityClient) : this(
            entity.id,
            entity.promoTitle,
            entity.expiryDate,
            entity.priority,
            entity.positions.orEmpty().map { position -> position.family },
            entity.titleTile,
            entity.pictoTile,
            entity.titlePopin,
            entity.titleCampaign,
            entity.descriptionCampaign,
            entity.illustration,
            entity.legalNotice,
            entity.displayCapping,
            entity.clickCapping,
            entity.action,
            entity.toPromoAction(),
            entity.code,
            entity.target,
            entity.categories,
            entity.productCode,
            entity.name
        )

        /**
         * Forwards the stored promoAction unchanged to bindButton, using the same parameter list
         * as the other variants.
         */
        fun bindDefaultAction(
            button: Button,
            activity: AbstractActivity,
            deepLinkNavigationProvider: DeepLinkNavigationProvider,
            webViewType: WebViewType?,
            onClickCallback: () -> Unit,
            deepLinkFailCallback: () -> Unit
        ) {
            bindButton(
                button,
                promoAction,
                activity,
                deepLinkNavigationProvider,
                webViewType,
                onClickCallback,
                deepLinkFailCallback
            )
        }
    }

    /**
     * The same Parcelize rule applies here. Because action is private, outside code can use it
     * only through bindDefaultAction.
     */
    @Parcelize
    data class PromoNews(
        val id: Int,
        val name: String,
        val date: LocalDateTime,
        val priority: Int,
        val positions: List<String>,
        val titlePopin: String,
        val title: String,
        val text: String,
        val primaryButton: String,
        val secondaryButton: String,
        private val action: PromoAction,
        val image: String,
        val capping: Int,
        val mobileSegment: String,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val bpceCRM: String
    ) : TypePromo, Parcelable {

        /**
         * The entity has a single nullable position, so listOfNotNull yields zero or one entry.
         * Unlike the other variants, bpceCRM is read from the nested promoEntity instead of
         * entity.name.
         */
        constructor(entity: TypePromoEntity.PromoEntityNews) : this(
            entity.id,
            entity.promoTitle,
            entity.expiryDate,
            entity.priority,
            listOfNotNull(entity.position),
            entity.titlePopin,
            entity.title,
            entity.text,
            entity.primaryButton,
            entity.secondaryButton,
            entity.toPromoAction(),
            entity.image,
            entity.capping,
            entity.code,
            entity.target,
            entity.categories,
            entity.productCode,
            entity.promoEntity.bpceCRM
        )

        /**
         * This is the only way to reach the private action from outside the class.
         */
        fun bindDefaultAction(
            button: Button,
            activity: AbstractActivity,
            deepLinkNavigationProvider: DeepLinkNavigationProvider,
            webViewType: WebViewType?,
            onClickCallback: () -> Unit,
            deepLinkFailCallback: () -> Unit
        ) {
            bindButton(
                button,
                action,
                activity,
                deepLinkNavigationProvider,
                webViewType,
                onClickCallback,
                deepLinkFailCallback
            )
        }
    }

    /**
     * Unlike the two variants above, this class is not Parcelable. Its String action keeps the
     * entity's raw action, separate from the converted promoAction that the button uses.
     */
    data class PromoNewsAndTips(
        val id: Int,
        val name: String,
        val date: LocalDateTime,
        val priority: Int,
        val positions: List<String>,
        val title: String,
        val picto: String,
        val image: String,
        val description: String,
        val action: String,
        private val promoAction: PromoAction,
        val mobileSegment: String,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val bpceCRM: String
    ) : TypePromo {

        /**
         * position becomes a list of zero or one entry, as in PromoNews. entity.code fills
         * mobileSegment and entity.name fills bpceCRM.
         */
        constructor(entity: TypePromoEntity.PromoEntityNewsAndTips) : this(
            entity.id,
            entity.promoTitle,
            entity.expiryDate,
            entity.priority,
            listOfNotNull(entity.position),
            entity.title,
            entity.picto,
            entity.image,
            entity.description,
            entity.action,
            entity.toPromoAction(),
            entity.code,
            entity.target,
            entity.categories,
            entity.productCode,
            entity.name
        )

        /**
         * Forwards the private promoAction to bindButton.
         */
        fun bindDefaultAction(
            button: Button,
            activity: AbstractActivity,
            deepLinkNavigationProvider: DeepLinkNavigationProvider,
            webViewType: WebViewType?,
            onClickCallback: () -> Unit,
            deepLinkFailCallback: () -> Unit
        ) {
            bindButton(
                button,
                promoAction,
                activity,
                deepLinkNavigationProvider,
                webViewType,
                onClickCallback,
                deepLinkFailCallback
            )
        }
    }

    data class Promo(
        val id: Int,
        val priority: Int,
        val name: String,
        val categories: List<String>,
        val positions: List<String>,
        val productCode: String,
        val displayCapping: Int,
        val clickCapping: Int,
        val title: String,
        val message: CharSequence,
        val legal: String,
        val familyCode: String,
        val action: PromoAction,
        val target: String,
        val mobileSegment: String,
        val legalFooter: Pair<String?, Int>,
        val bpceCRM: String
    ) : TypePromo {

        /**
         * entity.positions must not be empty, because first() throws NoSuchElementException
         * otherwise. familyCode takes only the first position's code, while positions keeps every
         * family. legalFooter pairs the entity's footer with -1, and entity.code fills
         * mobileSegment.
         */
        constructor(entity: TypePromoEntity.PromoEntityNativeAd) : this(
            entity.id,
            entity.priority,
            entity.promoTitle,
            entity.categories,
            entity.positions.map { position -> position.family },
            entity.productCode,
            entity.displayCapping,
            entity.clickCapping,
            entity.title,
            entity.message,
            entity.legal,
            entity.positions.first().code,
            entity.toPromoAction(),
            entity.target,
            entity.code,
            Pair(entity.legalFooter, -1),
            entity.name
        )

        /**
         * Forwards the public action to bindButton in the same way as the other variants.
         */
        fun bindDefaultAction(
            button: Button,
            activity: AbstractActivity,
            deepLinkNavigationProvider: DeepLinkNavigationProvider,
            webViewType: WebViewType?,
            onClickCallback: () -> Unit,
            deepLinkFailCallback: () -> Unit
        ) {
            bindButton(
                button,
                action,
                activity,
                deepLinkNavigationProvider,
                webViewType,
                onClickCallback,
                deepLinkFailCallback
            )
        }
    }
}
