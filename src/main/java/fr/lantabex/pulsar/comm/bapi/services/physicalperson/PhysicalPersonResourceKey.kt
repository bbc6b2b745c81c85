/*
 * One-constant cache key for prepare-update results, shared by every person.
 */
package fr.lantabex.pulsar.comm.bapi.services.physicalperson

enum class PhysicalPersonResourceKey : PhysicalPersonKey {
    PHYSICAL_PREPARE_UPDATE
}
