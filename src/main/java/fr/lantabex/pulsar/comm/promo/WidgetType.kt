package fr.lantabex.pulsar.comm.promo

/**
 * List of all possible widget types on Kameleoon.
 *
 * @property value The value used in the API call.
 */
enum class WidgetType(val value: String) {
    /**
     * The single quotes are part of the value sent to the API.
     */
    NATIVE_AD("'native_ad_app'"),
    NEWS("'page_de_news_app'"),
    NEWS_AND_TIPS("'nouveaute_app'"),
    CLIENT("'client_app'"),
    CONTRACT("'contrat_app'")
}
