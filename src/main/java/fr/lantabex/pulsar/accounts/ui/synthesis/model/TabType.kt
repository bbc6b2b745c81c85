/*
 * Enumerates two kinds of tab, ACCOUNT and CUSTOMIZE.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

enum class TabType {
    ACCOUNT, CUSTOMIZE
}
