/*
 * Provides a shared click callback object whose invocation has no effect.
 */
package fr.lantabex.pulsar.compose.ui

internal object TriStateCheckBoxClick : Function0<Unit> {
  override fun invoke() {
    // noop
  }
}
