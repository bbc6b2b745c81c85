/*
 * Implements LegacyContext without adding members, so only that interface's definitions apply.
 */
package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.sdk.configuration.LegacyContext

class CyberLegacyContext : LegacyContext
