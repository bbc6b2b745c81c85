/*
 * Enum tying each lowercase offer code to two display titles, ceTitle and bpTitle.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.detail

enum class OffersWebViewDeepLink(val code: String, val ceTitle: String, val bpTitle: String) {
    /**
     * Codes have no spaces or underscores, for example livretjeune for YOUTH_BOOKLET.
     */
    FAMILLE("famille", "Formule Famille", "Pack famille"),
    CRISTALE("cristale", "Formule Individuelle", "Forfaits bancaires"),
    FACILIPOP("facilipop", "Domilis", "Mobilité bancaire"),
    LIVRET_A("livreta", "", "Livret A"),
    LDDS("ldds", "","LDDS"),
    YOUTH_BOOKLET("livretjeune","Livret Jeune", "Livret Jeune"),
    RENEWABLE_CREDIT("creditrenouvelable", "Crédit renouvelable", "Crédit renouvelable")
}
