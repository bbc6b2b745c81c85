/*
 * Closed set of the two action kinds this package handles.
 */
package fr.lantabex.pulsar.greencoach.ui.adaptmyhome

enum class ActionType {
    GoToCozynergy,
    GoToIziByEdf,
}
