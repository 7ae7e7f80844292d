/*
 * Runs a scripted tutorial round on top of the shared game scene, then hands off to a practice
 * scene. PreStart adds a skip button and hidden zone overlays, then starts a chain of timers: a
 * wiggling instruction banner, then three highlight backgrounds, then interactiveTut.
 * interactiveTut starts the game and registers a per-frame stage machine. The stage machine
 * freezes the ball near the expected control and shows a touch prompt. Tapping the prompt kicks
 * the ball after a short delay and advances the stage. Ending the round shows a play button that,
 * like the skip button, clears the tutorial flag and opens the next scene.
 */
package com.pelsavex.soccerABC.Scene;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.pelsavex.soccerABC.manager.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;

public class TutorialScene extends BaseGameScene {

	/**
	 * Translucent bands spanning the head, mid and bottom control zones; they are created hidden
	 * and nothing here shows them.
	 */
	private Rectangle bot_rectangle;
	private Rectangle mid_rectangle;
	private Rectangle head_rectangle;
	
	private Sprite background;
	private AnimatedSprite playerSprite;
	private FixtureDef footballFixtureDef;
	private Rectangle layer1;
	private Rectangle layer2;
	protected ButtonSprite playBtn;
	protected Sprite skipBtn;
	private AnimatedSprite button;
	
	/**
	 * The three handlers are kept in fields so the skip button can unregister whichever of them is
	 * running.
	 */
	private IUpdateHandler interactiveIUpdateHandler=null;
	private TimerHandler highlightTimerHandler=null;
	private TimerHandler followInstructionTimerHandler=null;
	private TimerHandler fakeForceTimerHandler=null;
	
	/**
	 * Set on the final mid-control tap; it makes the stage machine unregister itself on its next
	 * frame.
	 */
	private boolean is_finish=false;
	
	/**
	 * Tick counter shared by the instruction timer and the highlight timer; each resets it to 0
	 * before it starts, and they never run at once.
	 */
	private int highlight_counter=0;
	/**
	 * Stage machine state: 0 unpauses, 1 and 4 wait for the ball to fall near a control, 2 waits
	 * for the tap, 3 and 5 wait for the ball to rise again.
	 */
	private int stage=0;
	
	@Override
	public void createScene() {
		super.createScene();	
		resourcesManager.game_activity.sendGAOpenTut();
	}

	@Override
	public void disposeScene() {
		// Children are detached and references cleared before the base class disposes the rest.
		this.detachChildren();
		bot_rectangle=null;
		mid_rectangle=null;
		head_rectangle=null;
		playerSprite=null;
		background=null;
		footballFixtureDef=null;
		layer1=null;
		layer2=null;
		
		skipBtn=null;
		playBtn=null;
		interactiveIUpdateHandler=null;
		highlightTimerHandler=null;
		followInstructionTimerHandler=null;
		fakeForceTimerHandler=null;
		button=null;
		super.disposeScene();
	}

	@Override
	protected void PreStart() {
		addSkipButton();
		
		// Each band starts at the zone's max edge and is as tall as min minus max, so it covers
		// the whole control zone.
		bot_rectangle = new Rectangle(0, bot_control_max, resourcesManager.BoundCamera.getWidth(), bot_control_min-bot_control_max, resourcesManager.vbom);
		bot_rectangle.setColor(0.4235f, 0.639f, 0.176f);
		bot_rectangle.setAlpha(0.4f);
		bot_rectangle.setZIndex(information_layer);
		bot_rectangle.setVisible(false);
		
		mid_rectangle = new Rectangle(0, mid_control_max, resourcesManager.BoundCamera.getWidth(), mid_control_min-mid_control_max, resourcesManager.vbom);
		mid_rectangle.setColor(1f, 0.8156f, 0.2705f);
		mid_rectangle.setAlpha(0.4f);
		mid_rectangle.setZIndex(information_layer);
		mid_rectangle.setVisible(false);
		
		head_rectangle = new Rectangle(0, head_control_max, resourcesManager.BoundCamera.getWidth(), head_control_min-head_control_max, resourcesManager.vbom);
		head_rectangle.setColor(0.247f, 0.663f, 0.9608f);
		head_rectangle.setAlpha(0.4f);
		head_rectangle.setZIndex(information_layer);
		head_rectangle.setVisible(false);
		
		// The hasParent checks keep a second PreStart call from attaching the same band twice.
		if(!bot_rectangle.hasParent()){
			this.attachChild(bot_rectangle);
		}
		if(!mid_rectangle.hasParent()){
			this.attachChild(mid_rectangle);
		}
		if(!head_rectangle.hasParent()){
			this.attachChild(head_rectangle);
		}
		
		// Sorting applies the z-indices just set; the bands sit on information_layer.
		this.sortChildren();
		
		followInstructionHandler();
	}
	
	/**
	 * Swaps the dark overlay for a full-screen tutorial background at z 6. It then steps the
	 * background through three images on a 0.5 s timer.
	 */
	private void highlightControl(){
		final AnimatedSprite tut_background=new AnimatedSprite(0,0, resourcesManager.game_tut_bg1_TextureRegion, vbom);
		tut_background.setZIndex(6);
		this.detachChild(layer1);
		this.attachChild(tut_background);
		
		highlight_counter=0;
		// Ticks 5 and 9 switch images, and each switch also advances the control list. Tick 13,
		// 6.5 s in, removes the background, advances the list once more and starts interactiveTut.
		highlightTimerHandler=new TimerHandler(0.5f, true, new ITimerCallback(){
        	public void onTimePassed(TimerHandler pTimerHandler){
        		highlight_counter++;
        		if(highlight_counter==5){
        			shiftControlList();
        			tut_background.setTextureRegion(resourcesManager.game_tut_bg2_TextureRegion);
        		}
        		else if(highlight_counter==9){
        			shiftControlList();
        			tut_background.setTextureRegion(resourcesManager.game_tut_bg3_TextureRegion);
        		}
        		else if(highlight_counter==13){
        			unregisterUpdateHandler(pTimerHandler);
        			detachChild(tut_background);
        			shiftControlList();
        			interactiveTut();
        		}
        	}
        });
		
		registerUpdateHandler(highlightTimerHandler);
		this.sortChildren();
	}
	
	private void interactiveTut(){
		this.StartGame();
		// The highlight timer has already unregistered itself, so the field is only cleared here.
		// This keeps the skip button from unregistering a finished handler.
		highlightTimerHandler=null; // Dont forget to wipe out the timer handler
		highlight_counter=0;
		
		interactiveIUpdateHandler=new IUpdateHandler(){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The machine stops once score reaches 6 or the last mid tap has set is_finish.
				if(score!=6 && !is_finish){
					
					if(stage==0){
						setPause(false);
						stage++;
					}
					
					if(stage==1){
						// The current control is compared with string identifiers. The ball counts
						// as falling when its y velocity is positive, and it must come within a
						// type-specific distance above the control sprite (100, 350 or 300 here).
						if(controlList.getCur()=="body_type_head_control"){
							if(mBall_Body.getLinearVelocity().y>0 && mBall_Sprite.getY()>(head_Control_Sprite.getY()-100)){
								mBall_Body.setActive(false);
								regTouchArea(head_Control_Sprite, 3);
								stage++;
							}
						}
						else if(controlList.getCur()=="body_type_mid_control"){
							if(mBall_Body.getLinearVelocity().y>0 && mBall_Sprite.getY()>(mid_Control_Sprite.getY()-350)){
								mBall_Body.setActive(false);
								// The left or right control sprite is chosen from which half of
								// the camera holds the ball's center.
								if(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2 > camera.getWidth()/2){
									regTouchArea(mid_Control_Sprite_right, 3);
									stage++;
								}
								else{
									regTouchArea(mid_Control_Sprite, 3);
									stage++;
								}
							}
						}
						else{ // for bot type, we need to shift to left or right
							if(mBall_Body.getLinearVelocity().y>0 && mBall_Sprite.getY()>(bot_Control_Sprite.getY()-300)){ 
								mBall_Body.setActive(false);
								
								if(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2 > camera.getWidth()/2){
									// shift to right
									regTouchArea(bot_Control_Sprite_right, 3);
									stage++;
								}
								else{
									regTouchArea(bot_Control_Sprite, 3);
									stage++;
									
								}
							}
						}
					}
					else if(stage==3){
						// After the stage-2 tap sets stage 3, the machine waits until the ball
						// moves upward (negative y velocity).
						if(mBall_Body.getLinearVelocity().y<0){
							stage=4;
						}
					}
					else if(stage==4){
						// Same trigger as stage 1 but with different distances (150, 200, 130).
						// The tap leads to stage 5, which returns to stage 1, so stages 1 through
						// 5 repeat.
						if(controlList.getCur()=="body_type_head_control"){
							if(mBall_Body.getLinearVelocity().y>0 && mBall_Sprite.getY()>(head_Control_Sprite.getY()-150)){
								mBall_Body.setActive(false);
								regTouchArea(head_Control_Sprite, 5);
								stage++;
							}
						}
						else if(controlList.getCur()=="body_type_mid_control"){
							if(mBall_Body.getLinearVelocity().y>0 && mBall_Sprite.getY()>(mid_Control_Sprite.getY()-200)){
								mBall_Body.setActive(false);
								if(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2 > camera.getWidth()/2){
									regTouchArea(mid_Control_Sprite_right, 5);
									stage++;
								}
								else{
									regTouchArea(mid_Control_Sprite, 5);
									stage++;
								}
							}
						}
						else{ // for bot type, we need to shift to left or right
							if(mBall_Body.getLinearVelocity().y>0 && mBall_Sprite.getY()>(bot_Control_Sprite.getY()-130)){ 
								mBall_Body.setActive(false);
								
								if(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2 > camera.getWidth()/2){
									// shift to right
									regTouchArea(bot_Control_Sprite_right, 5);
									stage++;
								}
								else{
									regTouchArea(bot_Control_Sprite, 5);
									stage++;
								}
							}
						}
					}
					else if(stage==5){
						if(mBall_Body.getLinearVelocity().y<0){
							stage=1;
						}
					}

				}
				else{
					unregisterUpdateHandler(this);
				}
				
			}

			@Override
			public void reset() {
				
			}
			
		};
		registerUpdateHandler(interactiveIUpdateHandler);
	}

	@Override
	protected Sprite createBackgroundSprite() {
		background = new Sprite(0,0, resourcesManager.game_background_training_TextureRegion, resourcesManager.vbom);
		return background;
	}

	@Override
	protected AnimatedSprite createPlayerAnimatedSprite() {
		this.playerSprite = new AnimatedSprite(0, 0, resourcesManager.man_training_TextureRegion, resourcesManager.vbom);
		return playerSprite;
	}

	@Override
	protected boolean need_control_list() {
		return true;
	}

	@Override
	protected int GameWinCount() {
		return 7;
	}

	@Override
	protected void WinAction() {
		GameOver(false);
	}

	@Override
	protected FixtureDef FootballFixtureDef() {
		footballFixtureDef = PhysicsFactory.createFixtureDef(8, 0.8f, 0.35f);
		return footballFixtureDef;
	}

	@Override
	protected Vector2 GameGravity() {
		// Gravity points along positive y, which is the direction the stage machine treats as
		// falling.
		return new Vector2(0, 59.80665f);
	}

	@Override
	protected Sprite createBallSprite() {
		return new Sprite(0, 0, resourcesManager.mBall_training_TextureRegion, resourcesManager.vbom);
	}

	@Override
	protected boolean need_score() {
		return false;
	}

	/**
	 * Restart does nothing in the tutorial.
	 */
	@Override
	protected void restart() {
		
	}
	
	/**
	 * Moves the current control under the ball's center. Unlike the stage machine, the right-hand
	 * sprite is picked when the ball's x minus half its width lies past the camera midline.
	 */
	private void genericTick(){
		String control_ind=controlList.getCur();
		if(control_ind=="body_type_head_control"){
			ShiftControl(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2, head_Control_Sprite, true);
		}
		else if(control_ind == "body_type_mid_control"){
			if( mBall_Sprite.getX() - mBall_Sprite.getWidth()/2 > camera.getWidth()/2 ){
				ShiftControl(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2, mid_Control_Sprite_right, true);
			}
			else{
				ShiftControl(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2, mid_Control_Sprite, true);
			}
		}
		else if(control_ind == "body_type_bot_control"){
			if( mBall_Sprite.getX() - mBall_Sprite.getWidth()/2 > camera.getWidth()/2 ){
				ShiftControl(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2, bot_Control_Sprite_right, true);
			}
			else{
				ShiftControl(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2, bot_Control_Sprite, true);
			}
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Returning false leaves scene-level touches unhandled, so only the registered touch areas
		// respond.
		return false;
	}

	@Override
	protected void initControlList() {
		// Sets the twelve-entry sequence of controls the tutorial steps through with
		// shiftControlList, then draws it.
		controlList.setList(new int[]{1, 2, 3, 3, 3, 1, 1, 2, 2, 2, 3, 2});
		drawControlList();
				
	}
	
	/**
	 * Replaces any previous touch prompt with a new one over the ball. The prompt's height depends
	 * on the control: 250 for head, 550 for mid, 650 otherwise. goToStage is the stage set after
	 * the tap: 3 from stage 1, 5 from stage 4.
	 */
	private void regTouchArea(final Sprite control, final int goToStage){
		if(button!=null && button.hasParent()){
			this.detachChild(button);
		}
		button=new AnimatedSprite(0,0, resourcesManager.game_tut_animated_touch_TextureRegion, vbom){
			 @Override
		     public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				 if(pSceneTouchEvent.isActionDown()){
					 	// The tap reactivates the ball frozen by the stage machine and moves the
					 	// control under it. The kick's delay and impulse then depend on the
					 	// control and the stage. For example, a head tap heading to stage 3 fires
					 	// (200, -2500) after 0.05 s.
					 	mBall_Body.setActive(true);
					 	float shift=0.0f;
			    		 if ((mBall_Sprite.getX()+mBall_Sprite.getWidth()/2) > camera.getWidth()/2){
			    			 shift=0.0f;
			    		 }
					 	ShiftControl(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2+shift, control, true);
					 	if(control==head_Control_Sprite){
					 		if(goToStage==3){
					 			Log.d("tutorial","head 3");
					 			applyFakeForce(0.05f, -2500, 200);
					 		}
					 		else{
					 			Log.d("tutorial","head 5");
					 			applyFakeForce(0.1f, -2000, -200);
					 		}
					 		
					 	}
					 	else if(control==mid_Control_Sprite || control==mid_Control_Sprite_right){
					 		if(goToStage==3){
					 			applyFakeForce(0.15f, -2500, 200);
					 		}
					 		else{
					 			applyFakeForce(0.05f, -3000, -200);
					 			// The second mid tap ends the tutorial loop via is_finish.
					 			is_finish=true;
					 		}
					 		
					 	}
					 	else{
					 		if(goToStage==3){
					 			applyFakeForce(0.1f, -3000, 200);
					 		}
					 		else{
					 			if(resourcesManager.getIsNeedSound())resourcesManager.game_music_kick.play();
					 			// The second bottom tap kicks immediately instead of through a
					 			// timer.
					 			mBall_Body.applyLinearImpulse(-300, -3500, mBall_Body.getPosition().x, mBall_Body.getPosition().y);
					 		}
					 	}
					 	
						// Advancing the list, hiding and unregistering the prompt keeps one tap
						// from firing twice. Setting stage resumes the per-frame machine.
						shiftControlList();
						button.setVisible(false);
						stage=goToStage;
						unregisterTouchArea(this);
				 }
			    return true;
		     }
		};
		if(control==head_Control_Sprite){
			button.setPosition(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2-button.getWidth()/2, 250);
		}
		else if(control==mid_Control_Sprite || control==mid_Control_Sprite_right){
			button.setPosition(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2-button.getWidth()/2, 550);
		}
		else{
			button.setPosition(mBall_Sprite.getX()+mBall_Sprite.getWidth()/2-button.getWidth()/2, 650);
		}
		button.animate(1000);
		button.setAlpha(0.8f);
		button.setZIndex(6);
		registerTouchArea(button);
		attachChild(button);
	}
	
	/**
	 * Delays a kick by 'second' seconds. The timer repeats, but its callback unregisters itself on
	 * the first fire, so it fires once. right_impulse is the horizontal impulse and force the
	 * vertical one; negative force pushes the ball up.
	 */
	private void applyFakeForce(float second, final float force, final float right_impulse){
		fakeForceTimerHandler=new TimerHandler(second, true, new ITimerCallback(){
    	public void onTimePassed(TimerHandler pTimerHandler){
    		if(resourcesManager.getIsNeedSound())resourcesManager.game_music_kick.play();
    		mBall_Body.applyLinearImpulse(right_impulse, force, mBall_Body.getPosition().x, mBall_Body.getPosition().y);
    		unregisterUpdateHandler(pTimerHandler);
    	}
    });	
		this.registerUpdateHandler(fakeForceTimerHandler);
	}
	
	protected void addPlayButton(){
		// The skip button is removed because the play button now leads to the same next scene.
		unregisterTouchArea(skipBtn);
		if(skipBtn.hasParent()){
			this.detachChild(skipBtn);
		}
		playBtn=new ButtonSprite(0,0, resourcesManager.game_tut_practice_region, resourcesManager.game_tut_practice_pressed_region, vbom){
			@Override
	           public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			        if(pSceneTouchEvent.isActionDown()){
			        	// Clears the saved tutorial flag before leaving the scene.
			        	resourcesManager.saveNeedTut(false);
			        	createNextScene();
			        }
			        return true;
			   }
		};
		playBtn.setPosition(camera.getWidth()/2-playBtn.getWidth()/2, 170);
		playBtn.setZIndex(6);
		attachChild(playBtn);
		registerTouchArea(playBtn);
		setTouchAreaBindingOnActionDownEnabled(true);
	}
	
	private void addSkipButton(){
		skipBtn=new Sprite(0,0, resourcesManager.game_tut_skip_region, vbom){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if(pSceneTouchEvent.isActionDown()){
					resourcesManager.saveNeedTut(false);
					// Only the handlers that were created are unregistered. Any stage of the
					// tutorial can be skipped.
					if(highlightTimerHandler!=null){
						unregisterUpdateHandler(highlightTimerHandler);
					}
					if(interactiveIUpdateHandler!=null){
						unregisterUpdateHandler(interactiveIUpdateHandler);
					}
					if(followInstructionTimerHandler!=null){
						unregisterUpdateHandler(followInstructionTimerHandler);
					}
					createNextScene();
				}
				return true;
			}
		};
		// z 7 keeps the skip button above the z 6 tutorial layers.
		skipBtn.setPosition(380, 20);
		this.attachChild(skipBtn);
		skipBtn.setZIndex(7);
		registerTouchArea(skipBtn);
		setTouchAreaBindingOnActionDownEnabled(true);
	}
	
	@Override
	protected void GameOver(boolean need_cross){
		// The ball is frozen so play stops behind the play button. WinAction routes here once the
		// win count of 7 is reached.
		mBall_Body.setActive(false);
		addPlayButton();
	}
	
	/**
	 * Dims the screen and shows an instruction banner that shakes 10 px right then left on a 0.5 s
	 * timer for four ticks. On tick 5 the timer unregisters, the banner is removed and
	 * highlightControl starts.
	 */
	private void followInstructionHandler(){
		layer1=new Rectangle(0,0,camera.getWidth(),camera.getHeight(), vbom);
		layer1.setZIndex(3);
		layer1.setColor(0f, 0f, 0f);
		layer1.setAlpha(0.5f);
		
		this.attachChild(layer1);
		final Sprite followInstruction=new Sprite(0,0, resourcesManager.game_tut_lesson1_region, vbom);
		followInstruction.setPosition(camera.getWidth()/2-followInstruction.getWidth()/2+50, 110f);
		followInstruction.setZIndex(4);
		attachChild(followInstruction);
		
		this.sortChildren();
		
		highlight_counter=0;
		followInstructionTimerHandler=new TimerHandler(0.5f, true, new ITimerCallback(){
        	public void onTimePassed(TimerHandler pTimerHandler){
        		highlight_counter++;
        		if(highlight_counter<5){
        			if(highlight_counter%2==1){
            			followInstruction.setPosition(followInstruction.getX()+10, followInstruction.getY());
            		}
            		else{
            			followInstruction.setPosition(followInstruction.getX()-10, followInstruction.getY());
            		}
        		}
        		else{
        			unregisterUpdateHandler(pTimerHandler);
        			if(followInstruction.hasParent()){
        				detachChild(followInstruction);
					}
        			highlightControl();
        		}
        	}
        });
		
		registerUpdateHandler(followInstructionTimerHandler);
	}

	protected void createNextScene() {
		SceneManager.getInstance().createPracticeScene(engine);
		
	}
}
