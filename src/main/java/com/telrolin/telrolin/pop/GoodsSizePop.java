/*
 * Declares an empty class with no fields or methods.
 */
package com.telrolin.telrolin.pop;

public class GoodsSizePop {
}
