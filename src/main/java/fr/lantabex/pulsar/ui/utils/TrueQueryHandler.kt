/*
 * Supplies a query-text handler that answers true for any text, null included.
 */
package fr.lantabex.pulsar.ui.utils

private object TrueQueryHandler : (String?) -> Boolean {

    override fun invoke(text: String?): Boolean = true
}
