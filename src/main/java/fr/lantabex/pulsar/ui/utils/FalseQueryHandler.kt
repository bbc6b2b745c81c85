/*
 * Supplies a query-text handler that answers false for any text, null included.
 */
package fr.lantabex.pulsar.ui.utils

private object FalseQueryHandler : (String?) -> Boolean {

    override fun invoke(text: String?): Boolean = false
}
