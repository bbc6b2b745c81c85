/*
 * Converts a server SecurPass record into a SecurPassIdentification, taking the id from its
 * identification part and every other field from its identity part.
 */
@file:JvmName("SecurPassIdentificationKt")

package fr.lantabex.pulsar.securpass.domain.usecase.model

import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassBapi

/**
 * If the identification or identity part is missing, the matching fields become null instead of
 * failing.
 */
fun SecurPassBapi.toSecurPassIdentification(): SecurPassIdentification =
    SecurPassIdentification(
        securPassId = this.identification?.securPassId,
        technicalId = this.identity?.technicalId,
        creationDate = this.identity?.creationDate,
        activationDate = this.identity?.activationDate,
        status = this.identity?.status
    )
