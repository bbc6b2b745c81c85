/*
 * Holds a redirect location and a cookie string that is empty unless one is given.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

class UrlRedirectResponse(val location: String,
                          val cookie: String = "")
