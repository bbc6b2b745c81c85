/*
 * Base for tags whose children may mix tags and text.
 */
package fr.lantabex.pulsar.sdk.utils.html

abstract class TagWithText : Tag()
