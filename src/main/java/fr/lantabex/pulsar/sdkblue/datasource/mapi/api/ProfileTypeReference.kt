/*
 * Captures ProfileMapi as a Jackson type reference so responses can be deserialized into it.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi.api

import com.fasterxml.jackson.core.type.TypeReference

import fr.lantabex.pulsar.sdkblue.datasource.mapi.model.profile.ProfileMapi

internal class ProfileTypeReference : TypeReference<ProfileMapi>()
