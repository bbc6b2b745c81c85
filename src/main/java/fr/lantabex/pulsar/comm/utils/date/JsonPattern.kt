/*
 * Declares an internal singleton object that has no members and holds no state.
 */
package fr.lantabex.pulsar.comm.utils.date

internal object JsonPattern {

}
