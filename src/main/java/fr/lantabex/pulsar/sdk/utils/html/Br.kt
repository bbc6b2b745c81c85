/*
 * Renders as the tag name "br", derived in Tag from the class name.
 */
package fr.lantabex.pulsar.sdk.utils.html

class Br : BodyTag()
