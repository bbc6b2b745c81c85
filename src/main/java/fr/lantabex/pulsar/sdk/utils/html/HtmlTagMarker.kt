/*
 * DSL marker: inside nested tag lambdas, only the innermost tag receiver is implicitly reachable.
 */
package fr.lantabex.pulsar.sdk.utils.html

@DslMarker
annotation class HtmlTagMarker
