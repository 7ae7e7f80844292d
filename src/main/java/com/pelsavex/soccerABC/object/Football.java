/*
 * Loads the football image from the app's assets into a bilinear texture, wraps it in a sprite and
 * places that sprite centred horizontally at y 0 of the camera. The ResourceManager singleton
 * supplies the activity, vertex buffer manager and camera, so it is fetched in the constructor
 * before CreateBall runs. unloadBall frees the texture and drops the sprite, after which getSprite
 * returns null.
 */
package com.pelsavex.soccerABC.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.pelsavex.soccerABC.manager.ResourceManager;

import java.io.IOException;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

public class Football {
	private static final int SPRITE_BALL = 0;
	private FixtureDef mBallFixture;
	private Body mBall_Body;
	private Sprite mBall_Sprite;
	private ITexture mBall_Texture;
	private TextureRegion mBall_TextureRegion;
	private static final String BODY_TYPE_BALL = "football";
	private static final String GRAPHIC_FOOTBALL = "footballoffer.png";
	private ResourceManager manager = null;
	public Football(){
		if(manager==null)
			manager = ResourceManager.getInstance();
		CreateBall();
	}
	public Sprite getSprite(){
		return mBall_Sprite;
	}
	private void CreateBall() {
		try {
			mBall_Texture = new AssetBitmapTexture(
					manager.game_activity.getTextureManager(),
					manager.game_activity.getAssets(), GRAPHIC_FOOTBALL, TextureOptions.BILINEAR);
			mBall_Texture.load();
			mBall_TextureRegion = TextureRegionFactory.extractFromTexture(mBall_Texture);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mBall_Sprite = new Sprite(0, 0, mBall_TextureRegion,
				manager.vbom);
		resetPosition();
	}
	public void resetPosition(){
		// x is half the camera width minus half the sprite width; a 480-wide camera and a 64-wide
		// sprite give x = 208.
		this.mBall_Sprite.setPosition(manager.BoundCamera.getWidth() / 2 - mBall_Sprite.getWidth()/2,
				0);
	}
	public void unloadBall(){
		mBall_Texture.unload();
		mBall_TextureRegion = null;
		mBall_Sprite = null;
	}
}
