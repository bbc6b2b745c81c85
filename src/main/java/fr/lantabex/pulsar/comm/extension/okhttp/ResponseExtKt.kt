/*
 * Classifies a response by its body's declared content-type subtype.
 */
package fr.lantabex.pulsar.comm.extension.okhttp

import okhttp3.Response

fun Response.isJavascript() = body?.contentType()?.subtype?.endsWith(suffix = "javascript", ignoreCase = true) == true

/**
 * Suffix match: "application/problem+json" counts; no body or content type gives false.
 */
fun Response.isJson() = body?.contentType()?.subtype?.endsWith(suffix = "json", ignoreCase = true) == true
