package fr.lantabex.pulsar.comm.promo

/**
 * Widget data or location
 */
enum class WidgetData(val value: String) {
    /**
     * Location plus target platform in one string, as PromoLegacyResourceKey expects.
     */
    NATIVE_AD("native_ad_location_app_Android")
}
