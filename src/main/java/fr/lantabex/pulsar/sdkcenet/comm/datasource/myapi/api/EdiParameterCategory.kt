/*
 * Single-value enum that gives a fixed cache key for the parameter category list.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

enum class EdiParameterCategory : EdiParameterKey {
    CATEGORY_LIST
}
