/*
 * A new constant needs a branch in each presenter mapping, because those when expressions must be
 * exhaustive.
 */
package fr.lantabex.pulsar.accounts.ui.legalcapacity

enum class LegalCapacityDestination {
    AGGREGATION_TUTORIAL,
    AGGREGATION_BANK_LIST,
    AGGREGATION_ADD_ACCOUNT,
    AGGREGATION_UPDATE_IDENTIFIERS
}
