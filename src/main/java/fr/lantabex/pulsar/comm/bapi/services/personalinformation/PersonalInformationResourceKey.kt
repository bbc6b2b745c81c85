/*
 * Cache keys for personal information categories, one enum constant per category.
 */
package fr.lantabex.pulsar.comm.bapi.services.personalinformation

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class PersonalInformationResourceKey : CachedResourceKey {
    CATEGORY_STUDENT,
    CATEGORY_PUBLIC_FUNCTION,
}
