/*
 * Builds a two-second shake animation for a view: the view rotates back and forth while its scale
 * is keyframed. The caller must start the returned animator.
 */
package com.mividex.h5library.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.view.View;

public class ObjectAnimatorUtil {
	
	public static ObjectAnimator tada(View view) {
		// The default factor 1 swings between -3 and 3 degrees.
		return tada(view, 1);
	}
	
	@SuppressLint("NewApi")
	public static ObjectAnimator tada(View view, float shakeFactor) {

		// Every scale keyframe is 1, so the view's size stays unchanged throughout.
		PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
				Keyframe.ofFloat(0f, 1f),
				Keyframe.ofFloat(.1f, 1f),
				Keyframe.ofFloat(.2f, 1f),
				Keyframe.ofFloat(.3f, 1f),
				Keyframe.ofFloat(.4f, 1f),
				Keyframe.ofFloat(.5f, 1f),
				Keyframe.ofFloat(.6f, 1f),
				Keyframe.ofFloat(.7f, 1f),
				Keyframe.ofFloat(.4f, 1f),
				Keyframe.ofFloat(.9f, 1f),
				Keyframe.ofFloat(1f, 1f));
		PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
				Keyframe.ofFloat(0f, 1f),
				Keyframe.ofFloat(.1f, 1f),
				Keyframe.ofFloat(.2f, 1f),
				Keyframe.ofFloat(.3f, 1f),
				Keyframe.ofFloat(.4f, 1f),
				Keyframe.ofFloat(.5f, 1f),
				Keyframe.ofFloat(.6f, 1f),
				Keyframe.ofFloat(.7f, 1f),
				Keyframe.ofFloat(.4f, 1f),
				Keyframe.ofFloat(.9f, 1f),
				Keyframe.ofFloat(1f, 1f));
		// The angle alternates sign at each tenth of the duration, scaled by shakeFactor, and is 0
		// at both ends. Example: factor 2 swings between -6 and 6 degrees.
		PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
				Keyframe.ofFloat(0f, 0f),
				Keyframe.ofFloat(.1f, -3f * shakeFactor),
				Keyframe.ofFloat(.2f, -3f * shakeFactor),
				Keyframe.ofFloat(.3f, 3f * shakeFactor),
				Keyframe.ofFloat(.4f, -3f * shakeFactor),
				Keyframe.ofFloat(.5f, 3f * shakeFactor),
				Keyframe.ofFloat(.6f, -3f * shakeFactor),
				Keyframe.ofFloat(.7f, 3f * shakeFactor),
				Keyframe.ofFloat(.8f, -3f * shakeFactor),
				Keyframe.ofFloat(.9f, 3f * shakeFactor),
				Keyframe.ofFloat(1f, 0f));

		// The three holders animate together on view over 2000 ms.
		return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate).setDuration(2000);
	}
}
