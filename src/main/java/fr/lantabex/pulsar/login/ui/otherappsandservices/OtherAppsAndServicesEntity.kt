/*
 * Wraps a nullable list of partner records in an inline value class.
 */
package fr.lantabex.pulsar.login.ui.otherappsandservices

import kotlin.jvm.JvmInline

@JvmInline
value class OtherAppsAndServicesEntity(val businessPartners: List<BusinessPartners>?)
