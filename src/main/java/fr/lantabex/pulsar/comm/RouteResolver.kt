/*
 * Turns a RouteKey plus extra arguments into a route string.
 */
package fr.lantabex.pulsar.comm

interface RouteResolver {
    fun resolve(key: RouteKey, vararg params: Any): String
}
