package com.ads.sdk;

import com.cyrelor.word.modules.photomanager.imagezoo.GestureImageView;

/**
 * Receives gesture callbacks from a GestureImageView.
 */
public interface GestureImageListener {

	/**
	 * Callback for listener of gesture.
	 *
	 * @param imageView ImageView.
	 * @param gestureId GestureId.
	 */
	boolean onImageGesture(GestureImageView imageView, final long gestureId);
	
}
