/*
 * Verbs buildRequest matches by name; only POST and PUT get bodies.
 */
package fr.lantabex.pulsar.comm

enum class HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
