/*
 * Session frame names, each paired with a lowercase sessionName string.
 */
package fr.lantabex.pulsar.sdk.ui

enum class SessionFrameName(val sessionName: String) {
	ACCOUNT("account"),
	HOME("home"),
	CARD("card"),
	AUTHENT("authentification"),
	ONBOARDING("onboarding"),
	CONTACT("contact"),
	TRANSFER("transfer"),
	MORE("more"),
	ORDER("order")
}
