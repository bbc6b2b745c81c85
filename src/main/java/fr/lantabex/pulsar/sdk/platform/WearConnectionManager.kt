/*
 * Empty interface that declares no members to implement.
 */
package fr.lantabex.pulsar.sdk.platform

interface WearConnectionManager {
}
