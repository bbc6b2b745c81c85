package fr.lantabex.pulsar.accounts.domain.repository.helper.model

/**
 * A page of a paged transaction request: its index, from 0, and its size.
 */
data class PageData(
    val page: Int,
    val size: Int
)
