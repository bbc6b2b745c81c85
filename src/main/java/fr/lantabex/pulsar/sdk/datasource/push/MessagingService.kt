/*
 * Holds a fixed list of push receivers supplied at construction.
 */
package fr.lantabex.pulsar.sdk.datasource.push

class MessagingService(override val receivers: List<PushMessageReceiver>) : MessagingServiceProvider
