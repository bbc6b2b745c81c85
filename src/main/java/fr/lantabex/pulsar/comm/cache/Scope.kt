/*
 * Declares Scope, an interface with no members for classes to implement.
 */
package fr.lantabex.pulsar.comm.cache

interface Scope
