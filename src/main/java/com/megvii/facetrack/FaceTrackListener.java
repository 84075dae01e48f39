/*
 * Declares an empty public interface that has no methods.
 */
package com.megvii.facetrack;

public interface FaceTrackListener{
}
