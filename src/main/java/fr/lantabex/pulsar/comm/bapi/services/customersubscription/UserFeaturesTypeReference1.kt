/*
 * Named Jackson TypeReference capturing UserFeaturesBapi, so the generic type survives erasure for
 * deserialization.
 */
package fr.lantabex.pulsar.comm.bapi.services.customersubscription

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.customersubscription.UserFeaturesBapi

internal class UserFeaturesTypeReference1 : TypeReference<UserFeaturesBapi>()
