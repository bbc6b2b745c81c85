/*
 * Exposes the list of receivers that push events are delivered to.
 */
package fr.lantabex.pulsar.sdk.datasource.push

interface MessagingServiceProvider {
    val receivers: List<PushMessageReceiver>
}
