/*
 * Declares an abstract class with no members, so it holds no state and cannot be instantiated
 * directly.
 */
package fr.lantabex.pulsar.docupload.utils;

public abstract class DocUploadUtils {
}
