/*
 * Shared card fields, plus a helper replacing every placeholder, in any letter case, with the bank
 * code; null gives empty.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail

interface OffersEntity {
    val title: String
    val isHeaderMobile: Boolean
    val deepLink: String
    val link: String

    companion object {
        fun String?.replaceBankCode(bankCode: String) = this?.replace("##CodeEtab##", bankCode,
            true).orEmpty()
    }
}
