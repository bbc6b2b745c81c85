/*
 * Common base for tags that may appear inside a body.
 */
package fr.lantabex.pulsar.sdk.utils.html

abstract class BodyTag : TagWithText()
