/*
 * Any node that can write itself into a shared builder at an indent.
 */
package fr.lantabex.pulsar.sdk.utils.html

interface Element {
    fun appendTo(builder: StringBuilder, indent: String)
}
