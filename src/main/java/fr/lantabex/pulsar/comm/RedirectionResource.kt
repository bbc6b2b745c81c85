/*
 * Carries a 302 Location header when a caller asks for this type.
 */
package fr.lantabex.pulsar.comm

import kotlin.jvm.JvmInline

@JvmInline
value class RedirectionResource(val location: String) : RestResource
