/*
 * Checked exception that WebFetcher.fetch throws when the server answers 404.
 */
package com.elnedex.apphunt.net;

public class NotFoundException extends Exception {}
