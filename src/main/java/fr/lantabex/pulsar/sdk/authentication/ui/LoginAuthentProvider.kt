/*
 * Contract for showing a login screen on an Activity for a user, plus an authentication step that
 * only reports completion or an error.
 */
package fr.lantabex.pulsar.sdk.authentication.ui

import android.app.Activity

import fr.lantabex.pulsar.sdk.domain.model.UserParameters

import io.reactivex.rxjava3.core.Completable

interface LoginAuthentProvider {

    fun showLogin(activity: Activity, user: UserParameters)

    fun authenticate() : Completable
}
