/*
 * Captures ProfileMapi through its generic superclass as a separate Jackson type reference class.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi.api

import com.fasterxml.jackson.core.type.TypeReference

import fr.lantabex.pulsar.sdkblue.datasource.mapi.model.profile.ProfileMapi

internal class ProfileTypeReference2 : TypeReference<ProfileMapi>()
