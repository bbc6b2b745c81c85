/*
 * Contract for section models, exposing the tips each section lists.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

interface TipSectionData {
    val tips: List<TipAdapterData>
}
