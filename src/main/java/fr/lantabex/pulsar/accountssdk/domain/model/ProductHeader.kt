/*
 * Declares an empty sealed base type for product headers.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

/**
 * Sealed, so its subclasses form a closed set that when-expressions can cover exhaustively.
 */
sealed class ProductHeader
