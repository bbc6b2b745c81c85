package fr.lantabex.pulsar.coach.ui.common.delegate

/**
 * Marker interface with no members; PreferredAccountDelegate is the implementation shown.
 */
internal interface PreferredAccount {

}
