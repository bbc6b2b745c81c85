/*
 * Bank description that SubTopic.toBank builds from sub-topic parameters; @JsonCreator lets
 * Jackson build it through the primary constructor. Only name, entityCode, shortEntityCode and
 * isRedirectToBrowser are non-null.
 */
package fr.lantabex.pulsar.sdk.domain.repository.digitalparameter

import com.fasterxml.jackson.annotation.JsonCreator

data class Bank @JsonCreator constructor(
    val name: String,
    val shortName: String?,
    val entityCode: String,
    val shortEntityCode: String,
    val anonymousBaseUrl: String?,
    val authBaseUrl: String?,
    val siteCode: String?,
    val fqdn: String?,
    val isRedirectToBrowser: Boolean,
    val backgroundUrl: String?,
    val darkBackgroundUrl: String?,
    val bankLogoUrl: String?,
)
