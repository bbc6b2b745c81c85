/*
 * Subscriber profile as a HAL resource, mapped by Jackson: the @JsonCreator constructor reads each
 * JSON key named in @JsonProperty, and the matching @get:JsonProperty writes the value back under
 * that same key, so reading and writing share one name per field.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.profile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.IdentifierWapi

/**
 * Every field is nullable with a null default, so a key missing from the payload leaves its
 * property null; callers must null-check each one, including habilitations, which may be null
 * rather than empty.
 */
data class ProfileWapi @JsonCreator constructor(
  @JsonProperty("idAbonne") @get:JsonProperty("idAbonne") val idAbonne: IdentifierWapi? = null,
  @JsonProperty("dateDerniereConnexion") @get:JsonProperty("dateDerniereConnexion") val dateDerniereConnexion: String? = null,
  @JsonProperty("habilitations") @get:JsonProperty("habilitations") val habilitations: List<String>? = null,
  @JsonProperty("typeAbonnement") @get:JsonProperty("typeAbonnement") val typeAbonnement: String? = null,
  @JsonProperty("typeAbonnementSegment") @get:JsonProperty("typeAbonnementSegment") val typeAbonnementSegment: String? = null,
  @JsonProperty("typeAbonnementSegmentInternet") @get:JsonProperty("typeAbonnementSegmentInternet") val typeAbonnementSegmentInternet: String? = null,
  @JsonProperty("typeProfilAbonnement") @get:JsonProperty("typeProfilAbonnement") val typeProfilAbonnement: CodeLabelTypeWapi? = null,
  @JsonProperty("client") @get:JsonProperty("client") val client: ClientWapi? = null,
) : HalResource()
