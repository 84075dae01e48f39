/*
 * Reports whether tracking is on by reading its option object's flag.
 */
package com.megvii.facetrack;

class FaceTrackHelper {

	  /**
   *
   * 算法配置 (Option)
   */
  private FaceTrackOption options;
	
	boolean isTrackingEnabled() {
		return options.isEnableTrackNow();
	}
}
