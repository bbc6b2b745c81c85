package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

/**
 * Contract for CardIncurAdapter models: an id for clicks and a displayed label.
 */
interface CardIncurAdapterData {

    val id: String

    val label: String

}
