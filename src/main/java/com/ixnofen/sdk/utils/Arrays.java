/*
 * Tells whether the array holds value by equals; null value allowed.
 */
package com.ixnofen.sdk.utils;

public class Arrays {

    public static boolean contain(String[] array, String value) {
        return java.util.Arrays.asList(array).contains(value);
    }
}
