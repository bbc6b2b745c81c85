package fr.lantabex.pulsar.compose.ui

/**
 * This handler ignores the Boolean it receives, so toggling the box changes no state here.
 */
object CheckBoxCheckedChange1 {
    val onCheckedChange: (Boolean) -> Unit = {}
}
