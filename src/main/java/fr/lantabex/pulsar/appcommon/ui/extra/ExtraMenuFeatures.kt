package fr.lantabex.pulsar.appcommon.ui.extra

import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.configuration.AppCommonParams
import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.habilitations.CardHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.DirectDebitHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.isHabilitationEnabled
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

/**
 * The entries of the "more" menu. Each one is a feature of the "extra_menu" module (the app's configuration says which
 * start enabled) and carries what its row shows and where a tap leads: [sortOrder] orders the rows, [title] and
 * [subtitles] are string resources, [picto] a drawable, [navigationKey] the destination (WEBVIEW reads "urlKeys",
 * "webviewtitle" and "webviewtype" from [navigationParameters]), [tagKey] the click tag. [configurationKeys] are the
 * features of other modules the entry needs (null: none).
 */
enum class ExtraMenuFeatures(
    override val paramKey: String?,
    val sortOrder: Int,
    val title: Int,
    val picto: Int,
    val navigationKey: NavigationKey,
    val tagKey: String? = null,
    private val subtitleRes: List<Int> = emptyList(),
    val navigationParameters: Map<String, Any> = emptyMap(),
    val configurationKeys: List<ConfigurationKey>? = null
) : ConfigurationKey {
    EXTRA_MENU_FEATURE_COACH(
        "ExtraMenu/Coach", 0, R.string.extra_menu_coach, R.drawable.ic_extra_menu_item,
        NavigationKey.COACH_MAIN, "application_Clickevent_menuplus_coach", listOf(R.string.extra_menu_coach_subtitle)
    ),
    EXTRA_MENU_FEATURE_GREEN_COACH(
        "ExtraMenu/GreenCoach", 1, R.string.extra_menu_green_coach, R.drawable.ic_extra_menu_item,
        NavigationKey.GREEN_COACH_MAIN, "application_Clickevent_menuplus_greencoach"
    ),
    EXTRA_MENU_FEATURE_PAYMENT_METHOD(
        "ExtraMenu/PaymentMethod", 2, R.string.extra_menu_payment_method, R.drawable.ic_extra_menu_item,
        NavigationKey.CARDS_PAYMENT_METHOD, "application_Clickevent_menuplus_moyensdepaiement",
        listOf(R.string.extra_menu_payment_method_cards, R.string.extra_menu_payment_method_direct_debits)
    ),
    EXTRA_MENU_FEATURE_FUNDING(
        "ExtraMenu/Funding", 3, R.string.extra_menu_funding, R.drawable.ic_extra_menu_item,
        NavigationKey.FUNDING_MAIN, "application_Clickevent_menuplus_financement"
    ),
    EXTRA_MENU_FEATURE_CASHING(
        "ExtraMenu/Cashing", 4, R.string.extra_menu_cashing, R.drawable.ic_extra_menu_item,
        NavigationKey.WEBVIEW, "application_Clickevent_menuplus_encaissement",
        navigationParameters = mapOf(
            "urlKeys" to AppCommonParams.CASHING_URL_KEY,
            "webviewtitle" to R.string.extra_menu_cashing,
            "webviewtype" to WebViewType.STATELESS_WEB_VIEW_HEADER
        )
    ),
    EXTRA_MENU_FEATURE_INSURANCE(
        "ExtraMenu/Insurance", 5, R.string.extra_menu_insurance, R.drawable.ic_extra_menu_item,
        NavigationKey.INSURANCES_MAIN, "application_Clickevent_menuplus_assurances"
    ),
    EXTRA_MENU_FEATURE_INSURANCE_B2B(
        "ExtraMenu/InsuranceB2B", 6, R.string.extra_menu_insurance, R.drawable.ic_extra_menu_item,
        NavigationKey.INSURANCES_B2B_MAIN, "application_Clickevent_menuplus_assurances"
    ),
    EXTRA_MENU_FEATURE_SUBSCRIPTION(
        "ExtraMenu/Subscription", 7, R.string.extra_menu_subscription, R.drawable.ic_extra_menu_item,
        NavigationKey.SUBSCRIPTION_MAIN, "application_Clickevent_menuplus_souscrire"
    ),
    EXTRA_MENU_FEATURE_SUBSCRIPTION_MANAGEMENT(
        "ExtraMenu/SubscriptionManagement", 8, R.string.extra_menu_subscription, R.drawable.ic_extra_menu_item,
        NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN, "application_Clickevent_menuplus_souscrire"
    ),
    EXTRA_MENU_FEATURE_REQUESTS(
        "ExtraMenu/Requests", 9, R.string.extra_menu_requests, R.drawable.ic_extra_menu_item,
        NavigationKey.REQUESTS_MAIN, "application_Clickevent_menuplus_mesdemandes"
    ),
    EXTRA_MENU_FEATURE_DOCUMENTS(
        "ExtraMenu/Documents", 10, R.string.extra_menu_documents, R.drawable.ic_extra_menu_item,
        NavigationKey.DOCS_MAIN, "application_Clickevent_menuplus_documents"
    ),
    EXTRA_MENU_FEATURE_DOCUMENTS_PRO(
        "ExtraMenu/DocumentsPro", 11, R.string.extra_menu_documents, R.drawable.ic_extra_menu_item,
        NavigationKey.DOCS_MAIN, "application_Clickevent_menuplus_documents"
    ),
    EXTRA_MENU_FEATURE_SPONSORSHIP(
        "ExtraMenu/Sponsorship", 12, R.string.extra_menu_sponsorship, R.drawable.ic_extra_menu_item,
        NavigationKey.SPONSORSHIP_MAIN, "application_Clickevent_menuplus_parrainage"
    ),
    EXTRA_MENU_FEATURE_LOYALTY_PROGRAM_PLANETEPARAINAGE(
        "ExtraMenu/LoyaltyProgramPlaneteParrainage", 13, R.string.extra_menu_loyalty_program, R.drawable.ic_extra_menu_item,
        NavigationKey.LOYALTY_PROGRAM_PLANETEPARAINAGE, "application_Clickevent_menuplus_fidelite"
    ),
    EXTRA_MENU_FEATURE_LOYALTY_PROGRAM_VERYPOP(
        "ExtraMenu/LoyaltyProgramVeryPop", 14, R.string.extra_menu_loyalty_program, R.drawable.ic_extra_menu_item,
        NavigationKey.LOYALTY_PROGRAM_VERYPOP, "application_Clickevent_menuplus_fidelite"
    ),
    EXTRA_MENU_FEATURE_CONTACT(
        "ExtraMenu/Contact", 15, R.string.extra_menu_contact, R.drawable.ic_extra_menu_item,
        NavigationKey.CONTACT_MAIN, "application_Clickevent_menuplus_contact"
    ),
    EXTRA_MENU_FEATURE_SETTINGS(
        "ExtraMenu/Settings", 16, R.string.extra_menu_settings, R.drawable.ic_extra_menu_item,
        NavigationKey.SETTINGS_MAIN, "application_Clickevent_menuplus_reglages"
    );

    /**
     * The subtitle parts of the row. The payment-method row names cards and direct debits only where the user's
     * habilitations (enabled when absent) allow them.
     */
    fun subtitles(configuration: PulsarConfiguration): List<Int> = when (this) {
        EXTRA_MENU_FEATURE_PAYMENT_METHOD -> {
            val habilitations = configuration.userParameters.habilitations
            subtitleRes.filterIndexed { index, _ ->
                if (index == 0) {
                    habilitations.isHabilitationEnabled(CardHabilitationKey.CARD_EXTRA_MENU_ENTRY, true)
                } else {
                    habilitations.isHabilitationEnabled(DirectDebitHabilitationKey.DIRECT_DEBIT_MAIN, true)
                }
            }
        }
        else -> subtitleRes
    }
}
