/*
 * Declares a public singleton object that has no members and holds no state.
 */
package fr.lantabex.pulsar.comm.utils.date

object TimeZone {

}
