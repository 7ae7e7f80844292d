// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);
}
