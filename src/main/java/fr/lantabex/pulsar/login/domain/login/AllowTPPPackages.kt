/*
 * Holds a fixed list of twenty Android package identifiers and returns that same list through a
 * getter rather than building a new one.
 */
package fr.lantabex.pulsar.login.domain.login

/**
 * Entries with and without the .pro suffix are separate strings and must each be listed.
 */
internal val allowedPackages = listOf(
    "fr.banquepopulaire.cyberplus",
    "fr.banquedesavoie.cyberplus",
    "fr.creditmaritime.cyberplus",
    "fr.bdp.cyberplus",
    "fr.banquemarze.cyberplus",
    "com.palatine.android.mobilebanking.prod",
    "com.caisseepargne.android.mobilebanking",
    "com.credit_coop.android.mobilebanking",
    "com.banquebcp.android.mobilebanking",
    "fr.banquepopulaire.cyberplus.pro",
    "fr.banquedesavoie.cyberplus.pro",
    "fr.creditmaritime.cyberplus.pro",
    "fr.bdp.cyberplus.pro",
    "fr.banquemarze.cyberplus.pro",
    "com.epalatine.entreprises",
    "fr.lantabex.cenet.ce",
    "fr.lantabex.cenet.ccoop",
    "fr.lantabex.cenet.bcp",
    "fr.lantabex.cenet.btp",
    "fr.lantabex.cenet.socfim"
)

/**
 * Java callers see this getter as readAllowedPackages.
 */
@JvmName("readAllowedPackages")
internal fun getAllowedPackages(): List<String> {
    return allowedPackages
}
