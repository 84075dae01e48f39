/*
 * Declares an empty public class with no fields or methods.
 */
package com.megvii.facetrack;

public class QualityFilter {
}
