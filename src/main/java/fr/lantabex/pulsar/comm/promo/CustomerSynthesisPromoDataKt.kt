/*
 * Builds the ordered list of subscription parameter pairs from promo data, substituting NA
 * wherever a value is null or empty.
 */
package fr.lantabex.pulsar.comm.promo

// Replaces each missing or empty value with "NA".
private fun withNaDefaults(vararg items: Pair<String, String?>): List<Pair<String, String>> =
    items.map { it.first to it.second.orNa() }

/**
 * Only null and zero-length strings are replaced. Blank values such as a single space are kept
 * unchanged.
 */
private fun String?.orNa() = if (this.isNullOrEmpty()) "NA" else this

/**
 * stakes feeds both epart and epro, so the list holds 24 pairs in the declared order.
 * subscribeType also passes through the NA default.
 */
fun CustomerSynthesisPromoData.toSubscriptionParams(subscribeType: String) =
    withNaDefaults(
        "marche-marketing" to market,
        "spart" to spart,
        "spro" to spro,
        "spart2" to spart2,
        "spro2" to spro2,
        "marche-marketing-interne" to internalMarket,
        "sjur" to sjur,
        "drel" to drel,
        "casd" to casden,
        "cna" to cna,
        "bdy" to bdy,
        "epart" to stakes,
        "epro" to stakes,
        "assa" to assa,
        "assh" to assh,
        "cdd" to cdd,
        "cctx" to cctx,
        "cce" to cce,
        "cca" to cca,
        "ccts" to ccts,
        "cim" to cim,
        "cpro" to cpro,
        "assv" to assv,
        "cabo" to subscribeType
    )
