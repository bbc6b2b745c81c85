/*
 * Declares a member-less marker interface extending CachedResourceKey, implemented by PersonPage.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

interface PersonKey : CachedResourceKey
