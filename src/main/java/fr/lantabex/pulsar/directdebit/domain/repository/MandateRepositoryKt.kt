/*
 * Holds the mandate page-size threshold and the months window that marks a debit as recent.
 */
package fr.lantabex.pulsar.directdebit.domain.repository

internal const val API_MANDATES_PAGE_SIZE = 200

const val INCOME_DEBITING_DURATION = 13
