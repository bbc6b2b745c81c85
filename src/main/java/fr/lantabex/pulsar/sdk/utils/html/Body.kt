package fr.lantabex.pulsar.sdk.utils.html

// <body>
class Body : BodyTag()
