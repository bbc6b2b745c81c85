/*
 * Maps each finished upload stage to a progress percentage, from 0 to 60.
 */
package fr.lantabex.pulsar.docupload.ui.processresult

enum class ProcessUIStep(val percentage: Int) {
    BEGINNING(0),
    PREPARE_FINISHED(11),
    EDE_FINISHED(50),
    VALIDATE_FINISHED(60);
}
