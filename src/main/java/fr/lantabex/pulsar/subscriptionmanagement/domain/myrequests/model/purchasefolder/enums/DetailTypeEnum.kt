/*
 * Lists request detail kinds, each tied to a fixed string label, plus NONE.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums

enum class DetailTypeEnum(val label: String) {
    PERSONAL_LOAN_PURCHASE("personalLoanPurchase"),
    HOME_LOAN("homeLoan"),
    NONE(""),
}
