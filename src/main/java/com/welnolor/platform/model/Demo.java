/*
 * Declares an empty model class with no fields or methods.
 */
package com.welnolor.platform.model;

public class Demo {
}
