/*
 * Screen state that carries the URL the promotion web view should load.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.promo

import fr.lantabex.pulsar.sdk.ui.mvi.State

@JvmInline
value class WebView(val url: String) : State
