/*
 * Menu entry data whose title is an Android string resource id.
 */
package fr.lantabex.pulsar.sdkcenet.ui.adapters.entries

interface MainMenuAdapterData {
    val title: Int
}
