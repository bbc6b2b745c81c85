/*
 * Declares an empty abstract base type; subclasses inherit nothing but the type.
 */
package com.talratia.otrf.device;

public abstract class BaseProvider
{
}
