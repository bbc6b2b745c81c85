package fr.lantabex.pulsar.sdk.domain.model.securpass

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import java.time.LocalDateTime

/**
 * temporaryLocked is separate from Enrolled.isLocked. isEnrolmentLocked reads only this flag, so
 * Enrolled(isLocked = true) still reports false unless temporaryLocked is also set.
 */
sealed class SecurPassEnrolmentStatus private constructor(private val temporaryLocked: Boolean) {

    /**
     * Evaluates [block] when this status is [Enrolled], false otherwise
     */
    private fun withEnrolled(block: Enrolled.() -> Boolean) : Boolean = (this as? Enrolled)?.block()
        .orFalse()

    /**
     * Null for every status except Enrolled, and for an Enrolled built without this date.
     */
    fun getActivationDate() : LocalDateTime? = (this as? Enrolled)?.activationDate

    fun getCreationDate() : LocalDateTime? = (this as? Enrolled)?.creationDate

    /**
     * These singletons are never temporarily locked, and every withEnrolled check returns false
     * for them.
     */
    data object Unknown: SecurPassEnrolmentStatus(false)
    data object OnError : SecurPassEnrolmentStatus(false)
    data object BlockedByAgency : SecurPassEnrolmentStatus(false)

    /**
     * User is not enrolled
     * param: temporaryLocked is enrolment temporary locked
     */
    class NotEnrolled(temporaryLocked: Boolean = false) : SecurPassEnrolmentStatus(temporaryLocked)

    /**
     * User is enrolled for securpass
     */
    class Enrolled(
        temporaryLocked: Boolean = false,
        internal val creationDate: LocalDateTime? = null,
        internal val activationDate: LocalDateTime? = null,
        internal val enrolmentType: SecurPassEnrolmentType,
        internal val onValidation: Boolean = false,
        internal val isLocked: Boolean = false
    ) : SecurPassEnrolmentStatus(temporaryLocked)

    /**
     * User is enrolled and on validation
     */
    val isUserEnrolledOnValidation: Boolean
        get() = withEnrolled {
            // REINSTALL is excluded here and in isUserEnrolledActive, so a reinstalled enrolment
            // is neither on validation nor active. Only isUserEnrolledActiveOrReinstall accepts
            // it.
            onValidation && !isLocked && enrolmentType != SecurPassEnrolmentType.REINSTALL
        }

    /**
     * User is enrolled and active
     */
    val isUserEnrolledActive: Boolean
        get() = withEnrolled {
            !onValidation && !isLocked && enrolmentType != SecurPassEnrolmentType.REINSTALL
        }


    /**
     * User is enrolled elsewhere
     */
    val isUserEnrolledElseWhere: Boolean
        get() = withEnrolled { enrolmentType == SecurPassEnrolmentType.TRANSFER }


    /**
     * User is enrolled elsewhere and active
     */
    val isUserEnrolledElseWhereActive: Boolean
        get() = withEnrolled {
            // isUserEnrolledActive is read on the same Enrolled receiver, so this holds only for
            // an unlocked TRANSFER enrolment that is not on validation.
            enrolmentType == SecurPassEnrolmentType.TRANSFER && isUserEnrolledActive
        }

    /**
     * User is enrolled and active or reinstall
     */
    val isUserEnrolledActiveOrReinstall: Boolean
        get() = withEnrolled { !onValidation && !isLocked }


    /**
     * User is reinstall and loose his authentication
     */
    fun hasUserReinstallAndLooseSecurpass(): Boolean =
        withEnrolled { enrolmentType == SecurPassEnrolmentType.REINSTALL }

    /**
     * User is not enrolled
     */
    val isUserNotEnrolled: Boolean
        get() = this is NotEnrolled

    /**
     * Enrolment is temporary locked
     */
    val isEnrolmentLocked: Boolean
        get() = temporaryLocked

    /**
     * User is enrolled but locally
     */
    val isUserEnrolledLocally: Boolean
        get() = withEnrolled { enrolmentType == SecurPassEnrolmentType.LOCALLY }

    /**
     * User is enrolled on validation but locally
     */
    val isUserEnrolledLocallyOnValidation: Boolean
        get() = withEnrolled {
            enrolmentType == SecurPassEnrolmentType.LOCALLY
                    && isUserEnrolledOnValidation
        }

    /**
     * User is enrolled and active but locally
     */
    val isUserEnrolledLocallyActive: Boolean
        get() = withEnrolled {
            // LOCALLY already rules out REINSTALL, so this means LOCALLY, not on validation and
            // not locked.
            enrolmentType == SecurPassEnrolmentType.LOCALLY && isUserEnrolledActive
        }

    /**
     * User is enrolled as locked
     */
    val isUserEnrolledButLocked: Boolean
        get() = withEnrolled { isLocked }

    /**
     * User is enrolled as locked but locally
     */
    val isUserEnrolledLocallyButLocked: Boolean
        get() = withEnrolled { enrolmentType == SecurPassEnrolmentType.LOCALLY && isLocked }
}
