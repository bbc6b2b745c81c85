package fr.lantabex.pulsar.compose.ui

/**
 * This is the same no-op as EnabledCheckBoxCheckedChange: the new checked value is discarded.
 */
object DisabledCheckBoxCheckedChange {
    val onCheckedChange: (Boolean) -> Unit = {}
}
