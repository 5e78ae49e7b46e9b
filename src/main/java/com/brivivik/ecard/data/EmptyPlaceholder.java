/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.brivivik.ecard.data;

public class EmptyPlaceholder {
}
