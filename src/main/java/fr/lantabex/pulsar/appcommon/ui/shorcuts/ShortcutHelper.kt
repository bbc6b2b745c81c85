/*
 * Declares ShortcutHelper as an empty class with no properties or methods.
 */
package fr.lantabex.pulsar.appcommon.ui.shorcuts

class ShortcutHelper
