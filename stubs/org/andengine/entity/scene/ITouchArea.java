// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.entity.scene;

import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

public interface ITouchArea extends IEntity {
	boolean contains(float pX, float pY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
