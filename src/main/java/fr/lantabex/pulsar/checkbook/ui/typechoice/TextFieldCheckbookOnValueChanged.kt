package fr.lantabex.pulsar.checkbook.ui.typechoice

/**
 * Holds no state, so a single instance can serve any field.
 */
class TextFieldCheckbookOnValueChanged {

    // Value changes are ignored.
    fun onValueChanged(it: String) {
    }
}
