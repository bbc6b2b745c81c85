package fr.lantabex.pulsar.sdk.utils.html

// <html>
class HTML : TagWithText()
