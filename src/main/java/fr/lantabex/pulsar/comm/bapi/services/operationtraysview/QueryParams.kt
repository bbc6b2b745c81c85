/*
 * Declares an empty object with no members in this package.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

object QueryParams
