/*
 * Sorts a brand code string into one of two bank networks by exact match against the codes of a
 * private Brand enum. The two lists do not overlap and together hold all eleven brands. So a known
 * code makes exactly one check true, and any other code makes both false.
 */
package fr.lantabex.pulsar.comm.bapi.services.user

/**
 * Comparison is case-sensitive: "bqpa" is popular, while "BQPA" matches neither network.
 */
fun String.isPopularBank() = popularNetworkBrands.any { it.code == this }

fun String.isCaisseBank() = caisseNetworkBrands.any { it.code == this }

private val caisseNetworkBrands = listOf(
    Brand.CAISSE_D_EPARGNE,
    Brand.BANQUE_BCP,
    Brand.CREDIT_COOPERATIF,
    Brand.BANQUE_BTP,
    Brand.SOCFIM
)

private val popularNetworkBrands = listOf(
    Brand.BANQUE_POPULAIRE,
    Brand.BANQUE_DUPUY_DE_PARSEVAL,
    Brand.BANQUE_DE_SAVOIE,
    Brand.BANQUE_MARZE,
    Brand.BANQUE_PALATINE,
    Brand.CREDIT_MARITIME
)

private enum class Brand(val code: String) {
    BANQUE_BCP("bcp"),
    BANQUE_DUPUY_DE_PARSEVAL("bdp"),
    BANQUE_DE_SAVOIE("bqsav"),
    BANQUE_MARZE("bma"),
    BANQUE_PALATINE("bqpa"),
    BANQUE_POPULAIRE("bp"),
    CREDIT_COOPERATIF("ccoop"),
    CAISSE_D_EPARGNE("ce"),
    CREDIT_MARITIME("cm"),
    BANQUE_BTP("btp"),
    SOCFIM("socfim")
}
