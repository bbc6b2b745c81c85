/*
 * Second named TypeReference to UserFeaturesBapi, identical in shape to
 * UserFeaturesTypeReference1.
 */
package fr.lantabex.pulsar.comm.bapi.services.customersubscription

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.customersubscription.UserFeaturesBapi

internal class UserFeaturesTypeReference2 : TypeReference<UserFeaturesBapi>()
