/*
 * Holds a node's id and name with value equality: two nodes are equal only when both fields match,
 * and hashCode mixes the same two fields so sets and maps agree with equals.
 */
package fr.lantabex.pulsar.sdk.utils.wear

class WearNode(val id: String, val name: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WearNode) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "WearNode(id=$id, name=$name)"
    }

}
