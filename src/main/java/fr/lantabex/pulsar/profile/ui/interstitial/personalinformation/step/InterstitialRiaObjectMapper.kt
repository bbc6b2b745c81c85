/*
 * Pairs an ObjectMapperWrapper with a String-to-String load function and adds no logic of its own.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step

import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper

class InterstitialRiaObjectMapper(
    val objectMapper: ObjectMapperWrapper,
    val load: (String) -> String
)
