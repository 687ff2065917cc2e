/*
 * A checked exception type that adds no fields or behavior to Exception.
 */
package com.elnedex.apphunt.app.error;

public class AppException extends Exception
{
}
