/*
 * Marks whether user input is idle or currently being validated.
 */
package fr.lantabex.pulsar.securpass.ui.type

enum class UserInputState {
    DEFAULT, VALIDATION_PROCESSING
}
