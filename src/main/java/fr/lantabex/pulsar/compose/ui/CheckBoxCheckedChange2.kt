package fr.lantabex.pulsar.compose.ui

/**
 * This is the same no-op as CheckBoxCheckedChange1: the new checked value is discarded.
 */
object CheckBoxCheckedChange2 {
    val onCheckedChange: (Boolean) -> Unit = {}
}
