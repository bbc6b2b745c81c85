/*
 * Exposes the system wall-clock time, in milliseconds since the Unix epoch.
 */
package fr.lantabex.pulsar.comm.utils.date

class Clocks {

    fun currentTimeMillis() = System.currentTimeMillis()

}
