package fr.lantabex.pulsar.compose.utils.annotation

/**
 * Marks declarations that are not ready yet for external usages.
 */
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn
annotation class NotReadyApi
