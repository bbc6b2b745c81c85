/*
 * Three ways accounts can be grouped: by account family, company or establishment.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

enum class GroupingType {
    ACCOUNT_FAMILY, COMPANY, ESTABLISHMENT
}
