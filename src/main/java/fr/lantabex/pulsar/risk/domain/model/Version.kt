/*
 * Holds the SDK version parts, any of which may be null, and compares Versions by value across all
 * four fields.
 */
package fr.lantabex.pulsar.risk.domain.model

class Version(
    val major: Int?,
    val minor: Int?,
    val build: Int?,
    val confVersion: Int?
) {
    override fun toString(): String {
        // Null parts print as "null", so 1, 2, null, 7 renders as "1.2.null.7".
        return "$major.$minor.$build.$confVersion"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (build != other.build) return false
        if (confVersion != other.confVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // Null parts hash as 0, and the fields are combined with the multiplier 31, so equal
        // Versions always produce equal hashes.
        var result = major?.hashCode() ?: 0
        result = 31 * result + (minor?.hashCode() ?: 0)
        result = 31 * result + (build?.hashCode() ?: 0)
        result = 31 * result + (confVersion?.hashCode() ?: 0)
        return result
    }
}
