/*
 * @JvmOverloads also gives Java callers a no-argument constructor, which leaves the message null.
 */
package fr.lantabex.pulsar.comm.errors

class WaitingRoomException @JvmOverloads constructor(message: String? = null) : Exception(message)
