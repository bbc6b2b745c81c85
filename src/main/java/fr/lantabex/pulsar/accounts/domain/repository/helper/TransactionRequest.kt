/*
 * Runs the init block on a fresh TransactionRequestBuilder and returns its parameters, encoded per
 * the given encoding (NONE by default).
 */
@file:JvmName("TransactionRequestDslKt")

package fr.lantabex.pulsar.accounts.domain.repository.helper

fun transactionRequest(
    encoding: ENCODING = ENCODING.NONE,
    init: TransactionRequestBuilder.() -> Unit
): Set<Pair<String, String>> {
    return TransactionRequestBuilder()
        .apply(init)
        .build(encoding)
}
