/*
 * Lists the three grouping choices: type, company and establishment.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.helper

enum class GroupingType {
    TYPE,
    COMPANY,
    ESTABLISHMENT
}
