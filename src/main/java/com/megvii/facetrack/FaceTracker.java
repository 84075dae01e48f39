/*
 * Passes camera preview frames to a face tracker, but only while the helper reports that tracking
 * is enabled. Each frame is wrapped with the preview size and a rotation taken from the camera
 * manager. An optional offset adjusts that rotation.
 */
package com.megvii.facetrack;

import android.hardware.Camera;

import com.megvii.facetrack.camera.CameraManager;
import com.megvii.facetrack.utils.ITracker;

import megvii.megfaceandroid.MegfaceCompleteTracker;
import megvii.megfaceandroid.data.ImageFrame;

/**
 * 人脸跟踪 Tracker
 */
public class FaceTracker implements Camera.PreviewCallback, ITracker{

	private FaceTrackHelper trackHelper;
	private ICameraRotationOffset rotationOffset;
	private MegfaceCompleteTracker tracker;
	private CameraManager cameraManager;
	private float scaleFactor = 2.0F;

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (trackHelper.isTrackingEnabled()) {
			// Subtracts the optional offset from the camera rotation; for example, 90 with an
			// offset of 90 gives 0.
			int rotation = rotationOffset == null ? cameraManager.getCameraRotation()
					: cameraManager.getCameraRotation() - rotationOffset.getRotationOffset();
			// The preview bytes are cloned, so the tracker gets its own copy of the buffer.
			ImageFrame config = new ImageFrame(data
					.clone(), cameraManager.getPreviewSize().width, cameraManager.getPreviewSize().height,
					rotation, false);
			tracker.track(config);
		}
	}

	public interface ICameraRotationOffset {
		/**
		 * 相机旋转角度的偏移量
		 *
		 * @return 偏移角度
		 */
		public int getRotationOffset();
	}
}
