package fr.lantabex.pulsar.sdk.ui.pagination

/**
 * A parent interface to use on UI models which are displayed in a pagination
 */
interface PaginationRow
