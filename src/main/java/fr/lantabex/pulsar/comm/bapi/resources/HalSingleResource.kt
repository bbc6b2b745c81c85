package fr.lantabex.pulsar.comm.bapi.resources

/**
 * Basic class for BAPI single resource
 */
open class HalSingleResource : HalResource()
