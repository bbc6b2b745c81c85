/*
 * Two scopes a key can carry; CachedResourceKey defaults to SESSION.
 */
package fr.lantabex.pulsar.comm.cache

enum class CacheScopes : Scope {
    GLOBAL,
    SESSION,
    ;
}
