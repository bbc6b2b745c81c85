/*
 * Renders as the tag name "p", taken from the class name.
 */
package fr.lantabex.pulsar.sdk.utils.html

class P : BodyTag()
