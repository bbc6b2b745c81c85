package fr.lantabex.pulsar.sdk.configuration

/**
 * Legacy SDK Context
 */
interface LegacyContext
