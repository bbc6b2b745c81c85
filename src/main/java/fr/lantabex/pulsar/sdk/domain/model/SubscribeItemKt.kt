/*
 * Maps a ShortTypologyBapi code to its BpceCode: Private when the code is null, an
 * IllegalStateException when no entry matches.
 */
@file:JvmName("SubscribeItemKt")

package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

fun ShortTypologyBapi.findBpceCode(): BpceCode = code?.let { code1: String ->
    BpceCode.values().firstOrNull { code1 == it.code } ?: error("Unknown code")
} ?: BpceCode.Private
