/*
 * Lists the actions a transaction detail row can trigger on click.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

enum class ClickAction { OPEN_LOCATION_PREFERENCE, NONE }
