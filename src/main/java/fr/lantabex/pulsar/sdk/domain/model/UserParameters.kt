package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer

// hash of connectionId, suffixed with "_" + secondary identifier when that one is not empty
fun UserParameters.toHashUserDataAuthenticated(hashComputer: HashComputer): String {
    // A null connectionId counts as empty; for example connectionId abc with secondary identifier
    // X hashes abc_X, and without one hashes abc.
    return hashComputer.hashToBase64(
        "${connectionId.orEmpty()}${"_${loginConfiguration.secondaryIdentifier}".takeIf { !loginConfiguration.secondaryIdentifier.isNullOrEmpty() } ?: ""}"
    )
}

// hash of userIdWithSecondaryId
fun UserParameters.toHashUserId(hashComputer: HashComputer): String {
    return hashComputer.hashToBase64(userIdWithSecondaryId)
}
