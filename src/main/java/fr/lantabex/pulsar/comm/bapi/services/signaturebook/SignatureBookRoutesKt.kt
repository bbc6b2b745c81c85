/*
 * Maps the signature-book route key to its path, which has no placeholders.
 */
@file:JvmName("SignatureBookRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.signaturebook

import fr.lantabex.pulsar.comm.bapi.services.signaturebook.SignatureBookRoutes.INITIATE

private val routePaths: Map<SignatureBookRoutes, String> = mapOf(
        INITIATE to "/signatureBook/v1/signatureBooks/initiate"
)
fun getRoutePaths() = routePaths
