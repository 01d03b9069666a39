/*
 * Declares an empty public class with no fields or methods.
 */
package com.obveria.network.application;

public class Applications {
}
