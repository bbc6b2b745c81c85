package fr.lantabex.pulsar.risk.domain.model

import com.talratia.tas.TAS_OBJECT_REF

/**
 * A risk assessment session: the object reference that the SDK filled when the session was
 * created, passed back to it on every collect and on destroy.
 */
class Session(val reference: TAS_OBJECT_REF)
