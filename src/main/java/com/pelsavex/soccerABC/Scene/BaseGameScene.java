/*
 * Runs a ball-juggling round on a Box2D physics world: a tap picks one of three height rows, a set
 * of invisible control sprites slides under the tap, and one of them is launched upward as a
 * short-lived physics body to kick the falling ball. createScene builds everything in a fixed
 * order, and subclasses supply the player, background, ball, gravity, ball fixture, win count and
 * the PreStart, WinAction and restart hooks. Scoring happens in the contact listener's postSolve
 * when the live control body meets the ball; an optional three-slot control list then demands the
 * expected body part and animates the list forward. The round ends when the ball touches the
 * ground or leaves the screen sideways, and GameOver then fades the score, slides in a result
 * board and fades in its buttons. The is_paused flag gates touches, rises and GameOver, so once a
 * round has ended these do nothing until a subclass calls setPause(false).
 */
package com.pelsavex.soccerABC.Scene;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.pelsavex.soccerABC.manager.ResourceManager;
import com.pelsavex.soccerABC.manager.SceneManager;
import com.pelsavex.soccerABC.object.ControlList;
import com.pelsavex.soccerABC.object.PhysicsEditorShapeLibrary;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Registers itself as the scene touch listener in createScene, so onSceneTouchEvent receives every
 * touch on the scene.
 */
public abstract class BaseGameScene extends BaseScene implements IOnSceneTouchListener{

    /**
     * Created in createScene and set to null in disposeScene; onSceneTouchEvent checks for null so
     * touches after disposal are ignored.
     */
    private PhysicsWorld mPhysicsWorld;
	/**
	 * The only body made in createEdge; contact between it and the ball ends the round in
	 * beginContact.
	 */
	private Body groundBody;
	
	private PhysicsEditorShapeLibrary physicsEditorShapeLibrary;

	protected Text scoreText;
	private Text scoreTargetText;

	/**
	 * Rebuilt on every StartGame with user data BODY_TYPE_BALL; DestroyBall removes it from the
	 * world.
	 */
	protected Body mBall_Body;
	protected Sprite mBall_Sprite;
	private FixtureDef mBallFixture;
	private AnimatedSprite playerSprite;
	
	protected Sprite head_Control_Sprite;
	protected Sprite mid_Control_Sprite;
	protected Sprite mid_Control_Sprite_right;
	protected Sprite bot_Control_Sprite_right;
	protected Sprite bot_Control_Sprite;

	/**
	 * Indicator sprites of the control list, index 0 at the back and smallest and index 2 at the
	 * front and largest; only created when need_control_list is true, otherwise null.
	 */
	private ArrayList<Sprite> IndControlList;
	
	
	/**
	 * Cached from the abstract need_control_list() in init, so the answer is read only once per
	 * scene.
	 */
	protected boolean need_control_list;
	private VertexBufferObjectManager vertexBufferObjectManager;
	
	
	protected int score;
	private String BODY_TYPE_BALL;
	
	public FixtureDef mControlFixture;
	/**
	 * Non-null only from RiseControl until the update handler that sees the body falling destroys
	 * it; beginContact checks it against null.
	 */
	private volatile Body mControl_Body;
	/**
	 * Set true by RiseControl and false by FakeRiseControl, by the body-removal handler and after
	 * the first solved contact in postSolve.
	 */
	private boolean valid_count;
	
	public FixtureDef head_ControlFixture;
	public FixtureDef bot_ControlFixture;
	public FixtureDef mid_ControlFixture;
 	
	/**
	 * Filled in init from the bound camera, truncated to int; most layout in this class is
	 * computed from these two values.
	 */
	private int CAMERA_WIDTH;			
	private int CAMERA_HEIGHT;


	public ITexture mControl_Texture;
	public TextureRegion mControl_TextureRegion;
	
	public ITexture head_Control_Texture;
	public TextureRegion head_Control_TextureRegion;
	
	public ITexture mid_Control_Texture;

	
	public ITexture bot_Control_Texture;

	
	
	/**
	 * Links the raised control sprite to its body; registered in RiseControl and unregistered
	 * before the body is destroyed.
	 */
	private PhysicsConnector control_physicsConnector;
	private PhysicsConnector football_PhysicsConnector;
	
	public String BODY_TYPE_CONTROL;
	public int SPRITE_HEAD_CONTROL;
	public int SPRITE_MID_CONTROL;
	public int SPRITE_BOT_CONTROL;
	
	public int SPRITE_CONTROL;
	/**
	 * Base name of the control texture file and the PhysicsEditor shape file loaded in
	 * CreateResources.
	 */
	private String control_name;
	
	public String BODY_TYPE_HEAD_CONTROL;
	public String BODY_TYPE_MID_CONTROL;
	public String BODY_TYPE_BOT_CONTROL;
	
	
	/**
	 * Row lines set in init; min values split touches into rows, mid values are the rest lines the
	 * sprites sit centred on, and all three kinds are drawn by drawLine.
	 */
	protected int head_control_max;
	protected int head_control_min;
	protected int head_control_mid;
	
	protected int mid_control_max;
	protected int mid_control_min;
	protected int mid_control_mid;
	
	protected int bot_control_max;
	protected int bot_control_min;
	protected int bot_control_mid;
	
	/**
	 * The x the chosen control was moved to by ShiftControl; MoveBackControl slides the sprite
	 * back to this x after a rise.
	 */
	private float lastControlX;
	
	/**
	 * Horizontal gaps between the left and right sprites of the mid pair (50) and the bot pair
	 * (60); set in init.
	 */
	private float two_mid_control_space;
	private float two_bot_control_space;
	
	protected Sprite background;
	
	protected ControlList controlList;

	private Sprite resultBoard;
	private Text resultText;
	private Text resultScore;
	private Text newRecordText;

	protected ButtonSprite restartBtn;
	private ButtonSprite homeBtn;
	private ButtonSprite leaderboardBtn;
	
	private ButtonSprite rateBtn;
	
	/**
	 * Outline drawn around the front indicator of the control list; controlListCross is shown over
	 * the same spot when GameOver is called with need_cross.
	 */
	private Sprite stroke;
	private Sprite controlListCross;
	
	/**
	 * Z-index values applied before sortChildren; higher values draw on top, so the result board
	 * at 10 covers everything, and hidden_layer and debug_layer share 0.
	 */
	private final int hidden_layer = 0;
	private final int background_layer = 1;

	protected final int information_layer = 2;
	
	private final int control_layer = 3;
	
	private final int control_list_front_layer = 8;
	private final int control_list_mid_layer = 6;
	private final int control_list_bot_layer = 4;
	
	protected final int front_layer = 9;

	private final int gameover_layer = 10;

	private final int debug_layer = 0;


	/**
	 * Starts true, so touches, rises and GameOver do nothing until setPause(false) is called.
	 */
	private boolean is_paused = true;
	
	/**
	 * Step counter of the control-list animation; runs from 0 to 50 and doubles as the curve
	 * parameter for getXbyTime and getYbyTime.
	 */
	private int controlCount;
	/**
	 * Shared by the GameOver and showResultBtn timers, each of which resets it to 0 before
	 * counting.
	 */
	private int gameoverCounter;
	
	/**
	 * True while shiftControlList animates; the off-screen check in StartGame skips game over
	 * during that time.
	 */
	private boolean shifting_control_list = false;

	
	@Override
	public void createScene() {
		// init must run first because it sets the camera size, row lines, layout gaps and ball
		// sprite that createEdge, drawLine, CreateControlSprite and StartGame read.
		init();
		
	
		// The second argument false disallows body sleeping, so bodies are never put to sleep by
		// the world.
		this.mPhysicsWorld = new PhysicsWorld(GameGravity(), false);

		createEdge();
		
		// Registering the world as an update handler is what steps the simulation every frame.
		registerUpdateHandler(mPhysicsWorld);

		
		background = createBackgroundSprite();
		background.setZIndex(background_layer);
		attachChild(background);
		
		
		// A capacity of 5 limits the text to five characters; it is then right-aligned with a 40
		// px margin, and postSolve repeats that alignment after every score change.
		scoreText = new Text(400, 19, resourcesManager.numberFont, String.valueOf(score), 5, vertexBufferObjectManager);
		scoreText.setPosition(CAMERA_WIDTH -scoreText.getWidth() - 40, 19);
		scoreText.setColor(1, 1, 1);
		scoreText.setZIndex(control_layer);
		attachChild(scoreText);
		if (!need_score())scoreText.setVisible(false);

		// Centred horizontally and placed 30 px above the bottom edge; ShiftControl later moves it
		// by the same offset as the controls.
		playerSprite = createPlayerAnimatedSprite();
		playerSprite.setPosition(camera.getWidth()/2 - playerSprite.getWidth()/2, camera.getHeight() - playerSprite.getHeight() - 30);
		playerSprite.setZIndex(control_layer);
        attachChild(playerSprite);

		
		DebugRenderer debugRenderer = new DebugRenderer(mPhysicsWorld, vertexBufferObjectManager);
		debugRenderer.setZIndex(debug_layer);
		attachChild(debugRenderer);
		
		drawLine();
		
		// Textures must be loaded before CreateControlSprite builds sprites from their regions,
		// and the shape library must be open before RiseControl asks it for bodies.
		CreateResources();
		CreateControlSprite();
		
		
		setContactListener();
		setOnSceneTouchListener(this);

		// Result widgets are built now but stay detached until a round ends.
		prepareGameOver();
		
		initControlList();
		
		
		// Subclass hook, called last when every sprite, body and listener already exists.
		PreStart();
	

	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {
		// Detaching children first means later null assignments drop references to entities that
		// are no longer in the scene.
		detachChildren();
		mPhysicsWorld = null;
		physicsEditorShapeLibrary = null;
		groundBody= null;
		controlList= null;
		scoreText= null;
		scoreTargetText= null;
		mBall_Body= null;
		mBall_Sprite= null;
		mBallFixture= null;
		head_Control_Sprite= null;
		mid_Control_Sprite= null;
		bot_Control_Sprite= null;
		mBallFixture= null;
		mBall_Body= null;
		
		// IndControlList exists only when the control list is used, so the clear is guarded by the
		// same flag.
		if (need_control_list)IndControlList.clear();
		
		IndControlList= null;
		vertexBufferObjectManager= null;


		mControl_Body= null;
		mControlFixture= null;
	
		head_Control_Sprite= null;
		head_ControlFixture= null;

		mid_Control_Sprite= null;
		mid_Control_Sprite_right= null;
		mid_Control_Texture= null;
		mid_ControlFixture= null;

		bot_Control_Sprite= null;
		bot_Control_Sprite_right= null;
		bot_Control_Texture= null;
		bot_ControlFixture= null;
		
		// Unloads the two textures that CreateResources loaded, releasing them from the texture
		// manager.
		mControl_Texture.unload();
		mControl_Texture= null;
		mControl_TextureRegion= null;
		
		head_Control_Texture.unload();
		head_Control_Texture= null;
		head_Control_TextureRegion= null;
		
		control_physicsConnector= null;
		playerSprite = null;
		background = null;
		football_PhysicsConnector = null;
		
		resultText = null;
		resultScore = null;
		newRecordText = null;

		restartBtn = null;
		homeBtn = null;
		leaderboardBtn = null;
		resultBoard = null;
		rateBtn = null;
		stroke = null;
		controlListCross = null;
	}
	
	/**
	 * Draws the row lines from init plus vertical lines at x 80 and 400, the same x thresholds
	 * RiseControl uses for off-centre impulses; all sit at z 0, below the background at z 1.
	 */
	private void drawLine(){
		Line head_control_boundary_line = new Line(0, head_control_max, CAMERA_WIDTH, head_control_max,  resourcesManager.vbom);
		head_control_boundary_line.setColor(0.5f, 1f, 0.3f);
		head_control_boundary_line.setZIndex(hidden_layer);
		attachChild(head_control_boundary_line);
		
		Line head_control_boundary_line_min = new Line(0, head_control_min, CAMERA_WIDTH, head_control_min,  resourcesManager.vbom);
		head_control_boundary_line_min.setColor(0, 0, 1);
		head_control_boundary_line_min.setZIndex(hidden_layer);
		attachChild(head_control_boundary_line_min);
		
		Line mid_control_boundary_line = new Line(0, mid_control_max, CAMERA_WIDTH, mid_control_max,  resourcesManager.vbom);
		mid_control_boundary_line.setColor(0.5f, 1f, 0.3f);
		mid_control_boundary_line.setZIndex(hidden_layer);
		attachChild(mid_control_boundary_line);

		Line mid_control_boundary_line_min = new Line(0, mid_control_min, CAMERA_WIDTH, mid_control_min,  resourcesManager.vbom);
		mid_control_boundary_line_min.setColor(0, 0, 1);
		mid_control_boundary_line_min.setZIndex(hidden_layer);
		attachChild(mid_control_boundary_line_min);
		
		Line bot_control_boundary_line = new Line(0, bot_control_max, CAMERA_WIDTH, bot_control_max,  resourcesManager.vbom);
		bot_control_boundary_line.setColor(0.5f, 1f, 0.3f);
		bot_control_boundary_line.setZIndex(hidden_layer);
		attachChild(bot_control_boundary_line);
		
		Line bot_control_boundary_line_min = new Line(0, bot_control_min, CAMERA_WIDTH, bot_control_min,  resourcesManager.vbom);
		bot_control_boundary_line_min.setColor(0, 0, 1);
		bot_control_boundary_line_min.setZIndex(hidden_layer);
		attachChild(bot_control_boundary_line_min);
	
		Line head_control_line = new Line(0, head_control_mid, CAMERA_WIDTH, head_control_mid,  resourcesManager.vbom);
		head_control_line.setColor(1f, 0f, 0.3f);
		head_control_line.setZIndex(hidden_layer);
		attachChild(head_control_line);
		
		Line mid_control_line = new Line(0, mid_control_mid, CAMERA_WIDTH, mid_control_mid,  resourcesManager.vbom);
		mid_control_line.setColor(1f, 0f, 0.3f);
		mid_control_line.setZIndex(hidden_layer);
		attachChild(mid_control_line);
		
		Line bot_control_line = new Line(0, bot_control_mid, CAMERA_WIDTH, bot_control_mid,  resourcesManager.vbom);
		bot_control_line.setColor(1f, 0f, 0.3f);
		bot_control_line.setZIndex(hidden_layer);
		attachChild(bot_control_line);
		
		Line left_bound_line = new Line(80, 0, 80, CAMERA_HEIGHT,  resourcesManager.vbom);
		left_bound_line.setColor(1f, 0f, 0.3f);
		left_bound_line.setZIndex(hidden_layer);
		attachChild(left_bound_line);

		Line right_bound_line = new Line(400, 0, 400, CAMERA_HEIGHT,  resourcesManager.vbom);
		right_bound_line.setColor(1f, 0f, 0.3f);
		right_bound_line.setZIndex(hidden_layer);
		attachChild(right_bound_line);
	}
	

	
	/**
	 * Starts a round: the ball goes back to the top centre and a fresh dynamic circle body is
	 * built for it with the subclass fixture.
	 */
	protected void StartGame(){
		resetBallPosition();

		mBallFixture = FootballFixtureDef();
		
		mBall_Body = PhysicsFactory.createCircleBody(mPhysicsWorld, mBall_Sprite, BodyDef.BodyType.DynamicBody, mBallFixture);
		mBall_Body.setUserData(BODY_TYPE_BALL);
		// Linear damping slows the ball slightly over time, bullet mode turns on continuous
		// collision so a fast ball does not pass through a thin control, and the torque gives it
		// an initial spin.
		mBall_Body.setLinearDamping(0.35f);
		mBall_Body.setBullet(true);
		mBall_Body.applyTorque(3000);
		
		mBall_Body.setFixedRotation(false);
		mBall_Sprite.setZIndex(front_layer);
	
		// The connector copies body position and rotation to the sprite every step, which is why
		// both flags are true.
		football_PhysicsConnector = new PhysicsConnector(mBall_Sprite, mBall_Body, true, true);


		mPhysicsWorld.registerPhysicsConnector(football_PhysicsConnector);
	
		mBall_Sprite.setUserData(mBall_Body);
	
		// On a restart the sprite may still be attached, and attaching an entity that already has
		// a parent is avoided by this check.
		if (!mBall_Sprite.hasParent())attachChild(mBall_Sprite);
		
		if (resourcesManager.getIsNeedSound())resourcesManager.game_music_soccerWhistle.play();

	
		// Watches for the ball leaving the screen sideways; it unregisters itself before GameOver
		// so it fires once per round.
		registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void reset() { }
			
			@Override
            public void onUpdate(float pSecondsElapsed)
            {		
				// The ball is gone when its left edge is past the right side or its right edge is
				// left of 0, e.g. x = -70 with width 60 gives -10 < 0.
				if ((mBall_Sprite.getX()>CAMERA_WIDTH || (mBall_Sprite.getX()+mBall_Sprite.getWidth()) < 0) && !shifting_control_list){
					unregisterUpdateHandler(this);
					Log.d("tracebug", "call gameover 1");
					GameOver(false);
				}
			}
		});
	
	}
	
	/**
	 * Reverses StartGame's registration: connector first, then the body, then the sprite, so the
	 * connector never updates from a destroyed body.
	 */
	protected void DestroyBall(){
		mPhysicsWorld.unregisterPhysicsConnector(football_PhysicsConnector);
		mPhysicsWorld.destroyBody(mBall_Body);
		detachChild(mBall_Sprite);	
	}

	/**
	 * Row lines for a camera height of 800: bot min 800, mid 780, max 630; mid min 630, mid 685,
	 * max 455; head min 455, mid 335, max 235.
	 */
	private void init(){
		resourcesManager = ResourceManager.getInstance();
		mBall_Sprite = createBallSprite();
 		CAMERA_WIDTH = (int) resourcesManager.BoundCamera.getWidth();
		CAMERA_HEIGHT = (int) resourcesManager.BoundCamera.getHeight();
		
		int space_between_ground_and_foot = 20;
		this.bot_control_min = CAMERA_HEIGHT;
		this.bot_control_mid = bot_control_min - space_between_ground_and_foot;
		this.bot_control_max = bot_control_mid - 150;

   		mid_control_min = bot_control_max;
		mid_control_mid = bot_control_mid - 95;
		mid_control_max = mid_control_mid - 230;

		
		head_control_min = mid_control_max;
		// head_control_mid is measured from the mid row's rest line, not from mid_control_max.
		head_control_mid = mid_control_mid - 350;
		head_control_max = head_control_mid - 100;
		
		two_mid_control_space = 50;
		two_bot_control_space = 60;
		
		vertexBufferObjectManager = resourcesManager.vbom;
		BODY_TYPE_BALL = "football";
		BODY_TYPE_CONTROL = "body_type_control";
		SPRITE_HEAD_CONTROL = 1;
		SPRITE_MID_CONTROL = 2;
		SPRITE_BOT_CONTROL = 3;
		SPRITE_CONTROL = 4;
		control_name = "control8";
		
		
		BODY_TYPE_HEAD_CONTROL = "body_type_head_control";
		BODY_TYPE_MID_CONTROL = "body_type_mid_control";
		BODY_TYPE_BOT_CONTROL = "body_type_bot_control";
		valid_count = false;
		resourcesManager.score = score;
		score = resourcesManager.score;
		
		need_control_list = need_control_list();
		if (need_control_list){
			// The list is created with 3 slots, matching the three indicators drawControlList
			// expects.
			controlList = new ControlList(3);
			IndControlList = new ArrayList<Sprite>();
		}
		
		// The stroke starts at the curve point for t = 100, the front slot; drawControlList
		// recentres it on the actual front indicator.
		stroke = new Sprite(getXbyTime(100), getYbyTime(100), resourcesManager.game_controllist_stroke_region, resourcesManager.vbom);
		stroke.setPosition(getXbyTime(100) - stroke.getWidth() / 2, getYbyTime(100) - stroke.getHeight() / 2);
		stroke.setZIndex(control_list_mid_layer + 1);
		
		controlListCross = new Sprite(0, 0, resourcesManager.game_cross_region, resourcesManager.vbom);
		// The cross sits at the same front slot, nudged 7 px right, and is attached hidden so
		// GameOver only has to make it visible.
		controlListCross.setPosition(2 + getXbyTime(100) - controlListCross.getWidth() / 2 + 5, getYbyTime(100) - controlListCross.getHeight() / 2);
		controlListCross.setZIndex(control_list_front_layer + 1);
		controlListCross.setScale(1.2f);
		attachChild(controlListCross);
		controlListCross.setVisible(false);
		
	}
	

	

	
	private void createEdge(){
		// Only the ground gets a physics body; it spans 20 camera widths starting 10 widths to the
		// left, so a ball far off either side still lands on it. Roof and side rectangles are
		// drawn only.
		Rectangle ground = new Rectangle(0 - CAMERA_WIDTH * 10, CAMERA_HEIGHT-2, CAMERA_WIDTH * 20, 2, vertexBufferObjectManager);
		Rectangle roof = new Rectangle(0, 0 , CAMERA_WIDTH, 2, vertexBufferObjectManager);
		Rectangle left = new Rectangle(0, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
		Rectangle right = new Rectangle(CAMERA_WIDTH-2, 0 , 2, CAMERA_HEIGHT, vertexBufferObjectManager);

		
		// Arguments are density 100, elasticity 0.5 and friction 0.5.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(100, 0.5f, 0.5f);
		groundBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		groundBody.setUserData("ground");
		
		
		
		
		attachChild(ground);
		attachChild(roof);
		attachChild(left);
		attachChild(right);
	}
	
	
	/**
	 * Builds the five control sprites at alpha 0; they stay invisible and serve as positions for
	 * touch checks and as the shapes physics bodies are built from.
	 */
	private void CreateControlSprite(){
		
		//Create controlSpirte
		head_Control_Sprite = new Sprite(0, 0, head_Control_TextureRegion, vertexBufferObjectManager);
		head_Control_Sprite.setPosition(CAMERA_WIDTH/2-head_Control_Sprite.getWidth()*0.5f, head_control_mid-head_Control_Sprite.getHeight()*0.5f);
		head_Control_Sprite.setZIndex(hidden_layer);
		head_Control_Sprite.setAlpha(0);
		attachChild(head_Control_Sprite);
		
		mid_Control_Sprite = new Sprite(0, 0, mControl_TextureRegion, vertexBufferObjectManager);
		// With a 480 px camera the mid pair is centred at 215 and 265 and the bot pair at 210 and
		// 270, each centred on its row's rest line.
		mid_Control_Sprite.setPosition(CAMERA_WIDTH/2-mid_Control_Sprite.getWidth()*0.5f-(two_mid_control_space/2), mid_control_mid-mid_Control_Sprite.getHeight()*0.5f);
		mid_Control_Sprite.setZIndex(hidden_layer);
		mid_Control_Sprite.setAlpha(0);
		attachChild(mid_Control_Sprite);
		
		
		mid_Control_Sprite_right = new Sprite(0, 0, mControl_TextureRegion, vertexBufferObjectManager);
		mid_Control_Sprite_right.setPosition(CAMERA_WIDTH/2-mid_Control_Sprite.getWidth()*0.5f+(two_mid_control_space/2), mid_control_mid-mid_Control_Sprite.getHeight()*0.5f);
		mid_Control_Sprite_right.setZIndex(hidden_layer);
		mid_Control_Sprite_right.setAlpha(0);
		attachChild(mid_Control_Sprite_right);
		
		
		bot_Control_Sprite = new Sprite(0, 0, mControl_TextureRegion, vertexBufferObjectManager);
		bot_Control_Sprite.setPosition(CAMERA_WIDTH/2-bot_Control_Sprite.getWidth()*0.5f-(two_bot_control_space/2), bot_control_mid-bot_Control_Sprite.getHeight()*0.5f);
		bot_Control_Sprite.setZIndex(hidden_layer);
		bot_Control_Sprite.setAlpha(0);
		attachChild(bot_Control_Sprite);
		
		
		bot_Control_Sprite_right = new Sprite(0, 0, mControl_TextureRegion, vertexBufferObjectManager);
		bot_Control_Sprite_right.setPosition(CAMERA_WIDTH/2-bot_Control_Sprite.getWidth()*0.5f+(two_bot_control_space/2), bot_control_mid-bot_Control_Sprite.getHeight()*0.5f);
		bot_Control_Sprite_right.setZIndex(hidden_layer);
		bot_Control_Sprite_right.setAlpha(0);
		attachChild(bot_Control_Sprite_right);
		sortChildren();

		
		
	}
	

	/**
	 * Loads the head texture and the control texture named by control_name; an IOException is only
	 * printed.
	 */
	private void CreateResources(){
		try {
			head_Control_Texture = new AssetBitmapTexture(resourcesManager.game_activity.getTextureManager(), resourcesManager.game_activity.getAssets(), "player_head.png", TextureOptions.BILINEAR);
			head_Control_Texture.load();
			head_Control_TextureRegion = TextureRegionFactory.extractFromTexture(head_Control_Texture);
			
			
			mControl_Texture = new AssetBitmapTexture(resourcesManager.game_activity.getTextureManager(), resourcesManager.game_activity.getAssets(), control_name+".png", TextureOptions.BILINEAR);
			mControl_Texture.load();
			mControl_TextureRegion = TextureRegionFactory.extractFromTexture(mControl_Texture);
			
		
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The shape file holds the named shapes, such as "control7" and "control_bot_2", that
		// RiseControl builds bodies from.
		physicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
		physicsEditorShapeLibrary.open(resourcesManager.game_activity, control_name+".xml");

		
	}

	/**
	 * Draws one indicator per list entry: value 2 uses the knee image, 3 the foot image, anything
	 * else the head image.
	 */
	protected void drawControlList(){
		for (int i = 0; i <controlList.getList().length;i++){
			Sprite ind;
			if (controlList.getList()[i] == 2){
				 ind = new Sprite(getXbyTime(50), getYbyTime(50), resourcesManager.game_controllist_knee_region, resourcesManager.vbom);
			}
			else if (controlList.getList()[i] == 3){
				 ind = new Sprite(getXbyTime(100), getYbyTime(100), resourcesManager.game_controllist_foot_region, resourcesManager.vbom);
			}
			else {
				 ind = new Sprite(getXbyTime(0), getYbyTime(0), resourcesManager.game_controllist_head_region, resourcesManager.vbom);
			}
			// Slot i sits at curve point t = i*50 with scale 0.8 + i*0.1 and z 4, 6 or 8, so slot
			// 2 is front-most and largest; e.g. slot 1 is near (56.3, 105.2) at scale 0.9.
			ind.setPosition(getXbyTime(i*50) - ind.getWidth() / 2, getYbyTime(i*50) - ind.getHeight() / 2);
			ind.setScale(0.8f+i*0.1f);
			ind.setZIndex(2*i+control_list_bot_layer);
			attachChild(ind);
			IndControlList.add(ind);
		}
		
		// Reads index 2, so the list must have at least three entries; the stroke's z of 7 places
		// it between the middle and front indicators.
		stroke.setPosition(IndControlList.get(2).getX()+IndControlList.get(2).getWidth()/2 - stroke.getWidth()/2, IndControlList.get(2).getY()+IndControlList.get(2).getHeight()/2 - stroke.getHeight()/2);
		stroke.setZIndex(control_list_mid_layer + 1);
		stroke.setAlpha(1f);
		attachChild(stroke);
		sortChildren();
	}
	
	/**
	 * Drops the front indicator, moves the other two one slot forward and adds a new back
	 * indicator for the next generated entry.
	 */
	protected void shiftControlList(){
		shifting_control_list = true;
		
		int newControlInd = controlList.genNext();
		Sprite newInd;

		if (newControlInd == 2){
			 newInd = new Sprite(getXbyTime(50), getYbyTime(50), resourcesManager.game_controllist_knee_region, resourcesManager.vbom);
		}
		else if (newControlInd == 3){
			 newInd = new Sprite(getXbyTime(100), getYbyTime(100), resourcesManager.game_controllist_foot_region, resourcesManager.vbom);
		}
		else {
			 newInd = new Sprite(getXbyTime(0), getYbyTime(0), resourcesManager.game_controllist_head_region, resourcesManager.vbom);
		}
		// The new indicator is placed at the back slot but only attached when the animation
		// finishes, so it does not appear mid-motion.
		newInd.setPosition(getXbyTime(0) - newInd.getWidth() / 2, getYbyTime(0) - newInd.getHeight() / 2);
		newInd.setScale(0.8f);
		newInd.setZIndex(control_list_bot_layer);
		
		
		controlCount = 0;
		detachChild(IndControlList.get(2));
		
		// Shifting the references in this order keeps each sprite: old 1 becomes 2 and old 0
		// becomes 1 before slot 0 is overwritten.
		IndControlList.set(2, IndControlList.get(1));
		IndControlList.set(1, IndControlList.get(0));
		IndControlList.set(0, newInd);
		
		IndControlList.get(1).setZIndex(control_list_mid_layer);
		IndControlList.get(2).setZIndex(control_list_front_layer);
	
		stroke.setPosition(IndControlList.get(2).getX()+IndControlList.get(2).getWidth()/2 - stroke.getWidth()/2, IndControlList.get(2).getY()+IndControlList.get(2).getHeight()/2 - stroke.getHeight()/2);
		stroke.setScale(IndControlList.get(2).getScaleX(),IndControlList.get(2).getScaleY());
		stroke.setZIndex(control_list_mid_layer + 1);
		
		sortChildren();
		
		// Runs every 0.01 s until controlCount reaches 50; it adds 2 per tick, so the shift takes
		// 25 ticks.
		registerUpdateHandler(new TimerHandler(0.01f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				controlCount = controlCount + 1;
				controlCount = controlCount + 1;

			
				
				// Positions are still set after this block on the last tick, so the sprites end
				// exactly at t = 50 and t = 100.
				if (controlCount>=50){
					unregisterUpdateHandler(pTimerHandler);
					if (!IndControlList.get(0).hasParent()){
					attachChild(IndControlList.get(0));
					sortChildren();
					}
					shifting_control_list = false;
				}
					
				// Slot 1 travels the curve from t = 0 to 50 and slot 2 from 50 to 100, with scale
				// growing from 0.8 to 0.9 and 0.9 to 1.0.
				IndControlList.get(1).setPosition(getXbyTime(controlCount) - IndControlList.get(1).getWidth() / 2, getYbyTime(controlCount) - IndControlList.get(1).getHeight() / 2);
				IndControlList.get(1).setScale((float) getScalebyTime(controlCount));
				
				IndControlList.get(2).setPosition(getXbyTime(controlCount+50) - IndControlList.get(2).getWidth() / 2,getYbyTime(controlCount+50) -IndControlList.get(2).getHeight() / 2);
				IndControlList.get(2).setScale((float) getScalebyTime(controlCount+50));
				
				stroke.setPosition(getXbyTime(controlCount+50) - stroke.getWidth() / 2, getYbyTime(controlCount+50) - stroke.getHeight() / 2);
				stroke.setScale((float) getScalebyTime(controlCount+50));
			}
		}));
	}

	/**
	 * Installs the listener that ends the round on ground contact, spins the ball after contacts
	 * and scores kicks.
	 */
	private void setContactListener() {
		this.mPhysicsWorld.setContactListener(new ContactListener()
		{
	

			@Override
			public void beginContact(Contact contact) {
				// Contact between a control and the ball is left alone here; kicks are scored in
				// postSolve.
				if ((mControl_Body!=null) && (contact.getFixtureA().getBody() == mControl_Body && contact.getFixtureB().getBody() == mBall_Body) || 
						(contact.getFixtureA().getBody() == mBall_Body && contact.getFixtureB().getBody() == mControl_Body)){
				}
				else if ((contact.getFixtureA().getBody() == groundBody && contact.getFixtureB().getBody() == mBall_Body) || 
						(contact.getFixtureA().getBody() == mBall_Body && contact.getFixtureB().getBody() == groundBody)){
					
					Log.d("tracebug", "call gameover 2");
					// Touching the ground ends the round; the ball is then deactivated so it stops
					// producing contacts. Both are posted to run outside the step, as the world is locked here.
					mPhysicsWorld.postRunnable(new Runnable() {
						@Override
						public void run() {
							GameOver(false);
							mBall_Body.setActive(false);
						}
					});

				}
			}
			
			@Override
			public void endContact(Contact contact) {
				// After any contact ends, torque follows the horizontal direction: positive x
				// velocity gets +3000, negative gets -3000, and zero gets none.
				if (mBall_Body.getLinearVelocity().x>0){
					Log.d("tutorial", "apply right Torque "+String.valueOf( mBall_Body.getLinearVelocity().x));

					mBall_Body.applyTorque(3000);

				} else if (mBall_Body.getLinearVelocity().x<0){
					Log.d("tutorial", "apply left Torque "+String.valueOf( mBall_Body.getLinearVelocity().x));

					mBall_Body.applyTorque(-3000);				
				}
			}
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {

				// valid_count is true only while a raised control body is live, and it is cleared
				// after the first solved contact, so one rise scores at most once.
				if (valid_count){

					// The kick sound plays for any solved contact while valid_count is set, before
					// checking which bodies touched.
					if (resourcesManager.getIsNeedSound())resourcesManager.game_music_kick.play();
					
					
					if ((contact.getFixtureA().getBody() == mControl_Body || contact.getFixtureB().getBody() == mControl_Body)){

						// With the list active, a body whose user data differs from the list's
						// current entry ends the round with the cross shown instead of scoring.
						if (need_control_list && mControl_Body.getUserData() != controlList.getCur()){
							Log.d("tracebug", "call gameover 3");

							GameOver(true);
						}
						else{
						// A correct kick advances the list, increments the score, stores it in the
						// resource manager and re-aligns the score text.
						if (need_control_list)shiftControlList();
						score++;
						resourcesManager.score = score;
						scoreText.setText(String.valueOf(score));
						scoreText.setPosition(CAMERA_WIDTH -scoreText.getWidth() - 40, 19);
					
						
						// A win count of 999 means no win target, so WinAction fires only for
						// other counts when the score equals them.
						if (score == GameWinCount() && GameWinCount() != 999){
							WinAction();
						}

						
						
						// Subclass hook called after every scored kick.
						LevelUp();	
					}
					}
					valid_count = false;

				}
			}
		});
	}


	/**
	 * Slides every control sprite and the player sideways so the chosen sprite's centre reaches x,
	 * then rises it after 0.02 s.
	 */
	protected void ShiftControl(final float x, final Sprite controlSprite, final boolean force_fake_rise){
		
		float velocity = 0.02f;
		
		head_Control_Sprite.clearEntityModifiers();
		mid_Control_Sprite.clearEntityModifiers();
		bot_Control_Sprite.clearEntityModifiers();
		
		float diff = 0;
		if (controlSprite == this.head_Control_Sprite){
			// diff moves the sprite's centre onto x; e.g. x 300, sprite x 200 and width 60 give
			// diff 300 - 200 - 30 = 70.
			diff = x - head_Control_Sprite.getX()- (head_Control_Sprite.getWidth()/2);
		}
		
		else if (controlSprite == this.mid_Control_Sprite || controlSprite == this.mid_Control_Sprite_right){
			// For mid and bot rows the side is chosen again from x, so a tap right of centre
			// always measures from the right sprite.
			if (x>camera.getWidth()/2)diff = x - mid_Control_Sprite_right.getX() - (mid_Control_Sprite_right.getWidth()/2);
			else diff = x - mid_Control_Sprite.getX()- (mid_Control_Sprite.getWidth()/2);
		}
		else{
			if (x>camera.getWidth()/2)diff = x - bot_Control_Sprite_right.getX() - (bot_Control_Sprite_right.getWidth()/2);
			else diff = x - bot_Control_Sprite.getX() - (bot_Control_Sprite.getWidth()/2);
		}
		
		
		// All five sprites get the same diff, so the gaps between them never change.
		MoveXModifier mod = new MoveXModifier(velocity, head_Control_Sprite.getX(), head_Control_Sprite.getX()+diff);
		head_Control_Sprite.registerEntityModifier(mod);
		MoveXModifier mod1 = new MoveXModifier(velocity,  mid_Control_Sprite.getX(), mid_Control_Sprite.getX()+diff);
		mid_Control_Sprite.registerEntityModifier(mod1);
		MoveXModifier mod2 = new MoveXModifier(velocity,  mid_Control_Sprite_right.getX(), mid_Control_Sprite_right.getX()+diff);
		mid_Control_Sprite_right.registerEntityModifier(mod2);
		MoveXModifier mod3 = new MoveXModifier(velocity,  bot_Control_Sprite.getX(), bot_Control_Sprite.getX()+diff);
		bot_Control_Sprite.registerEntityModifier(mod3);
		MoveXModifier mod4 = new MoveXModifier(velocity,  bot_Control_Sprite_right.getX(), bot_Control_Sprite_right.getX()+diff);
		bot_Control_Sprite_right.registerEntityModifier(mod4);
		
		lastControlX = controlSprite.getX() + diff;
	
		// Moves the sprite from a point to itself, so it acts as a 0.02 s timer that fires once
		// the sideways slide is done.
		MoveXModifier mod5 = new MoveXModifier(velocity, controlSprite.getX() + diff  , controlSprite.getX() + diff){

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				// If the ball's centre is lower on screen than the control's top edge, or
				// force_fake_rise is set, a kick would be useless, so only the visual rise runs.
				if ((mBall_Sprite.getY()+mBall_Sprite.getHeight()/2) > controlSprite.getY() || force_fake_rise){
					FakeRiseControl(controlSprite);
				}
					else RiseControl(controlSprite,x);
				
			}

		};
		
		controlSprite.registerEntityModifier(mod5);
		playerSprite.clearEntityModifiers();
		MoveXModifier playermod = new MoveXModifier(velocity, playerSprite.getX(), playerSprite.getX()+diff);
		playerSprite.registerEntityModifier(playermod);
		
		
	}
	
	/**
	 * A visual-only rise and fall with a player animation. It creates no body, so valid_count is
	 * cleared and no score can come from it.
	 */
	private void FakeRiseControl(final Sprite control){
		// Does nothing while paused, so a finished round cannot animate controls.
		if (!is_paused){
			final float control_ref = control.getY() + control.getHeight()/2;
			valid_count = false;
		
		int [] frame = new int[3];
		long [] duration = {200,200,200};
		
		final MoveYModifier mody1;
 		final MoveYModifier mody2;

		if (control != head_Control_Sprite){
			// A non-head control rises by half its height plus 5 px over 0.15 s and returns to its
			// rest y over another 0.15 s; e.g. height 80 at y 645 goes to 600 and back to 645.
			mody1 = new MoveYModifier(0.15f, control.getY(), (control.getY() - control.getHeight()/2) - 5);
			mody2 = new MoveYModifier(0.15f, (control.getY() - control.getHeight()/2) - 5, control_ref - control.getHeight()/2);
			
			if (control == mid_Control_Sprite_right){
				frame[0]= 0; frame[1]= 4; frame[2]= 0;
			}
			else if (control == mid_Control_Sprite){
				frame[0]= 0; frame[1]= 5; frame[2]= 0;
			}
			else if (control == bot_Control_Sprite){
				frame[0]= 0; frame[1]= 2; frame[2]= 0;
			}
			else if (control == bot_Control_Sprite_right){
				frame[0]= 0; frame[1]= 1; frame[2]= 0;
			}
			
		}
		else {
			// The head control rises a fixed 20 px instead.
			mody1 = new MoveYModifier(0.15f, control.getY(), (control.getY()) - 20);
			mody2 = new MoveYModifier(0.15f, (control.getY()) - 20, control_ref - control.getHeight()/2);
			frame[0]= 0; frame[1]= 3; frame[2]= 0;
		}
		
	
		// Plays the three given frames at 200 ms each without looping; the middle frame selects
		// the pose for the row and side.
		playerSprite.animate(duration, frame, false);
		SequenceEntityModifier seq = new SequenceEntityModifier(mody1, mody2);
		control.registerEntityModifier(seq);
		}


	}
	
	
	/**
	 * Returns a raised sprite to its rest line and to lastControlX over 0.02 s, and clears any
	 * rotation the physics body left on it.
	 */
	private void MoveBackControl(final Sprite move_control, Sprite reference_control, final float control_ref_mid){
		
		float velocity = 0.02f;
		move_control.clearEntityModifiers();
		final MoveYModifier mody = new MoveYModifier(velocity, move_control.getY(), control_ref_mid - move_control.getHeight()/2);

		final MoveXModifier modx;
		if (move_control == head_Control_Sprite )modx = new MoveXModifier(velocity,  move_control.getX(), lastControlX);
		else modx = new MoveXModifier(velocity,  move_control.getX(), lastControlX);
		move_control.setRotation(0);
		
		move_control.registerEntityModifier(modx);
		move_control.registerEntityModifier(mody);
	}
	
	
	/**
	 * Raises the tapped control as a real physics body that pushes the ball upward; does nothing
	 * while paused.
	 */
	protected void RiseControl(final Sprite control_sprite, float x){

		if (!is_paused){
			int [] frame = new int[3];
			long [] duration = {200,200,200};
			
			final Sprite control_ref;
			final float control_ref_mid; 

			
			float control_max;
			float control_force;
			
			
			// The row is recognised by exact equality of the sprite's centre with a rest line,
			// which holds only when the sprite sits at rest.
			if (control_sprite.getY() + control_sprite.getHeight()/2  == head_control_mid){
				
				 control_max = head_control_max;
				 control_ref_mid = head_control_mid;
				 control_ref = mid_Control_Sprite;
				 // Impulses are negative because y grows downward here, so negative y pushes the
				 // body up toward y = 0.
				 control_force = -7500;
				
				// The head gets a plain circle body with density 140; the mid and bot rows use
				// shapes from the shape library.
				mControlFixture = PhysicsFactory.createFixtureDef(140, 0.5f, 0.5f);
				mControl_Body = PhysicsFactory.createCircleBody(mPhysicsWorld,  control_sprite, BodyDef.BodyType.DynamicBody, mControlFixture);
				mControl_Body.setUserData(BODY_TYPE_HEAD_CONTROL);
				mControl_Body.setBullet(true);
			
				
				//Physicsconnector
				control_physicsConnector = new PhysicsConnector(control_sprite, mControl_Body, true, true);
				mPhysicsWorld.registerPhysicsConnector(control_physicsConnector);
				control_sprite.setUserData(mControl_Body);
				
				frame[0]= 0; frame[1]= 3; frame[2]= 0;
				
			}
			else if (control_sprite.getY() + control_sprite.getHeight()/2  == mid_control_mid){
				
				 control_max = mid_control_max;
				 control_ref_mid = mid_control_mid;
				 control_ref = bot_Control_Sprite;
				
				
				// Below 215 px between the sprite's top and the ball's top the ball is close, so
				// the stronger "control7" shape is used; farther away a weak -5500 push with
				// "control_bot_2" is used.
				if (mid_Control_Sprite.getY()-mBall_Sprite.getY()<215){
					 
					 mControl_Body = physicsEditorShapeLibrary.createBody("control7", control_sprite, mPhysicsWorld);
					 control_force = -18000;
					 // Impulse by ball vertical speed vy: below 17 gives -22000, 17 to under 25
					 // gives -21500, over 30 and under 42 gives -15000, over 42 gives -13800,
					 // otherwise -18000.
					 if (mBall_Body.getLinearVelocity().y < 25){
						 control_force = control_force - 3500;
						 if (mBall_Body.getLinearVelocity().y<17)
						 control_force = control_force - 500;

					 }
					 else if (mBall_Body.getLinearVelocity().y > 30 && mBall_Body.getLinearVelocity().y<42)
						 control_force = control_force + 3000;
				
					 else if (mBall_Body.getLinearVelocity().y>42){
						 control_force = control_force + 4200;
					 }
						 
				}else{
					mControl_Body = physicsEditorShapeLibrary.createBody("control_bot_2", control_sprite, mPhysicsWorld);
					control_force = -5500;
				}
				
				mControl_Body.setUserData(BODY_TYPE_MID_CONTROL);
				 
				control_physicsConnector = new PhysicsConnector(control_sprite, mControl_Body, true, true);
				mPhysicsWorld.registerPhysicsConnector(control_physicsConnector);
				
				if (control_sprite == mid_Control_Sprite){
					frame[0]= 0; frame[1]= 5; frame[2]= 0;
			
				}
				else if (control_sprite == mid_Control_Sprite_right){
					frame[0]= 0; frame[1]= 4; frame[2]= 0;
				}	
			}
			else {
				
				 control_max = bot_control_max;
				 control_ref_mid = bot_control_mid;
				 control_ref = mid_Control_Sprite;
				
				// Same scheme with a 230 px threshold and base -20000: vy below 17 gives -24000,
				// over 39 and under 42 gives -17000, over 42 gives -15800.
				if (bot_Control_Sprite.getY()-mBall_Sprite.getY()<230){
					mControl_Body = physicsEditorShapeLibrary.createBody("control7", control_sprite, mPhysicsWorld);
					control_force = -20000;
					if (mBall_Body.getLinearVelocity().y < 25){
						 control_force = control_force - 3500;
						 if (mBall_Body.getLinearVelocity().y<17)
						 control_force = control_force - 500;

					 }
					 else if (mBall_Body.getLinearVelocity().y > 39 && mBall_Body.getLinearVelocity().y<42)
						 control_force = control_force + 3000;
				
					 else if (mBall_Body.getLinearVelocity().y>42){
						 control_force = control_force + 4200;
					 }
				
				}else{
					mControl_Body = physicsEditorShapeLibrary.createBody("control_bot_2", control_sprite, mPhysicsWorld);
					control_force = -5500;
				}
				mControl_Body.setUserData(BODY_TYPE_BOT_CONTROL);
				
				
				control_physicsConnector = new PhysicsConnector(control_sprite, mControl_Body, true, true);
				mPhysicsWorld.registerPhysicsConnector(control_physicsConnector);
				
				if (control_sprite == bot_Control_Sprite){
					frame[0]= 0; frame[1]= 2; frame[2]= 0;
				}
				else if (control_sprite == bot_Control_Sprite_right){
					frame[0]= 0; frame[1]= 1; frame[2]= 0;
				}
				
			}
			
			// Scoring opens only after a real body exists; postSolve consumes the flag on the
			// first solved contact.
			valid_count = true;

			// Between x 80 and 400 the impulse hits the body centre; outside, it is applied 0.01 m
			// left or right of centre so the body also turns.
			if (x>80 && x<400)mControl_Body.applyLinearImpulse(0, control_force, mControl_Body.getPosition().x, mControl_Body.getPosition().y);
			else if (x<=80)mControl_Body.applyLinearImpulse(0, control_force, mControl_Body.getPosition().x - 0.01f, mControl_Body.getPosition().y);
			else if (x>=400)mControl_Body.applyLinearImpulse(0, control_force, mControl_Body.getPosition().x + 0.01f, mControl_Body.getPosition().y);

			playerSprite.animate(duration,frame,false);
			
			this.registerUpdateHandler(new IUpdateHandler() {
				
				@Override
				public void reset() {
					
				}
				
				@Override
				public void onUpdate(float pSecondsElapsed) {
				
					// once the control starts falling back, remove its body and return it to rest
					if (mControl_Body.getLinearVelocity().y>0){
						Log.d("tracebug", "before remove control body1");
						mPhysicsWorld.unregisterPhysicsConnector(control_physicsConnector);
						control_physicsConnector = null;
						
						mPhysicsWorld.destroyBody(mControl_Body);
						mControl_Body= null;
						
						unregisterUpdateHandler(this);
					
						MoveBackControl(control_sprite, control_ref, control_ref_mid);
						valid_count = false;
					
						Log.d("tracebug", "after remove control body1");
					}
				}
			});
		
		}	
	}


	/**
	 * Returns true only when a tap was accepted and turned into a control move.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		boolean is_handled = false;
		
		if (this.mPhysicsWorld != null) {
			// Taps are accepted only while not paused and while all five controls sit exactly on
			// their rest lines, so a rise or return in progress blocks new taps.
			if(pSceneTouchEvent.isActionDown() ){

				//player could not control when animation happening
				if (!this.is_paused && (head_Control_Sprite.getY()+head_Control_Sprite.getHeight()/2) == head_control_mid && (mid_Control_Sprite.getY()+mid_Control_Sprite.getHeight()/2) == mid_control_mid 
						&& (mid_Control_Sprite_right.getY()+mid_Control_Sprite_right.getHeight()/2) == mid_control_mid && (bot_Control_Sprite.getY()+bot_Control_Sprite.getHeight()/2) == bot_control_mid && 
						(bot_Control_Sprite_right.getY()+bot_Control_Sprite_right.getHeight()/2) == bot_control_mid){
					// Row by tap y; with an 800 px camera, y 400 picks the head, 500 a mid control
					// and 700 a bot control, and tap x then picks the left or right sprite.
					if (pSceneTouchEvent.getY() < head_control_min){
						ShiftControl(pSceneTouchEvent.getX(),head_Control_Sprite, false);
					}
					else if (pSceneTouchEvent.getY() < mid_control_min){
						if (pSceneTouchEvent.getX() > camera.getWidth()/2){
							ShiftControl(pSceneTouchEvent.getX(),mid_Control_Sprite_right, false);
						}
						else {
							ShiftControl(pSceneTouchEvent.getX(),mid_Control_Sprite, false);
						}
					}
					else {
						if (pSceneTouchEvent.getX() > camera.getWidth()/2){
							ShiftControl(pSceneTouchEvent.getX(),bot_Control_Sprite_right, false);
						}
						else {
							ShiftControl(pSceneTouchEvent.getX(),bot_Control_Sprite, false);
						}
					}
					is_handled = true;
				}
			}
			else if(pSceneTouchEvent.isActionUp() ){
				
			}
		}
		return is_handled;
	}
	
	/**
	 * Builds the result texts, board and four buttons once; they are attached later by
	 * slideResultBoard and showResultBtn.
	 */
	private void prepareGameOver(){
		Log.d("tracebug", "start Prepare Gameover");

		resultText = new Text(0, 0, resourcesManager.textFont, "RESULT", 10, resourcesManager.vbom);
		resultText.setColor(0.337f, 0.631f, 0f);
		resultText.setZIndex(gameover_layer);
		resultText.setPosition(CAMERA_WIDTH/2 - resultText.getWidth() /2, 40);
		resultText.setScale(0.5f);

		
		resultScore = new Text(0, 0, resourcesManager.numberFont,  String.valueOf(score), 5, resourcesManager.vbom);
		resultScore.setColor(0.337f, 0.631f, 0f);
		resultScore.setZIndex(gameover_layer);
		resultScore.setPosition(CAMERA_WIDTH/2 - resultScore.getWidth() /2, 100);
		resultScore.setScale(0.9f);
		
		newRecordText = new Text(0, 0, resourcesManager.font, "NEW RECORD!", 11, resourcesManager.vbom);
		newRecordText.setColor(1, 0f, 0f);
		newRecordText.setZIndex(gameover_layer);
		newRecordText.setPosition(136, 342);
		
		resultBoard = new Sprite(0, 0, resourcesManager.game_result_board_region, resourcesManager.vbom);
		// The board starts just above the top edge so slideResultBoard can move it down to y 0.
		resultBoard.setPosition(CAMERA_WIDTH/2 - resultBoard.getWidth() /2, 0 - resultBoard.getHeight());
		resultBoard.setZIndex(gameover_layer);
		
		ITextureRegion restart_region = resourcesManager.game_result_restart_region;
		ITextureRegion restart_pressed_region = resourcesManager.game_result_restart_pressed_region;
		// Without scoring, the restart button uses the tutorial art instead.
		if (!need_score()){
			restart_region = resourcesManager.game_tut_train_region;
			restart_pressed_region = resourcesManager.game_tut_train_pressed_region;
		}
	
		// Each button acts on action-down only and reports the touch as handled either way.
		restartBtn = new ButtonSprite(0, 0, restart_region, restart_pressed_region, vbom){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()){
					resourcesManager.game_activity.setAdMobInvisible();
					restart();
	            }
				return true;
			}	
		};
		Log.d("tracebug", "new ed restart Btn");
		restartBtn.setPosition(CAMERA_WIDTH/2 - restartBtn.getWidth()/2, 215 - restartBtn.getHeight()/2);
		restartBtn.setZIndex(gameover_layer);
		restartBtn.setAlpha(0);
		
		
		
		homeBtn = new ButtonSprite(0, 0, resourcesManager.game_result_home_region, resourcesManager.game_result_home_region, vbom){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()){
					resourcesManager.game_activity.setAdMobInvisible();
					SceneManager.getInstance().changeMenuScene();
	            }
				return true;
			}	
		};
		homeBtn.setPosition(camera.getWidth()-50- homeBtn.getWidth()/2, 50 - homeBtn.getHeight()/2);
		homeBtn.setZIndex(gameover_layer);
		homeBtn.setAlpha(0);

		
		leaderboardBtn = new ButtonSprite(0, 0, resourcesManager.game_result_leaderboard_region, resourcesManager.game_result_leaderboard_region, vbom){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()){
					resourcesManager.game_activity.ShowLeaderboard();
	            }
				return true;
			}	
		};
		leaderboardBtn.setPosition(camera.getWidth()-50- homeBtn.getWidth()/2, 130 - leaderboardBtn.getHeight()/2);
		leaderboardBtn.setZIndex(gameover_layer);
		leaderboardBtn.setAlpha(0);
		
		
		rateBtn = new ButtonSprite(0, 0, resourcesManager.game_result_rateus_region, resourcesManager.game_result_rateus_region, vbom){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()){
					resourcesManager.game_activity.rateApp();
	            }
				return true;
			}	
		};
		rateBtn.setPosition(50 -rateBtn.getWidth()/2, CAMERA_HEIGHT - 140);
		rateBtn.setZIndex(gameover_layer);
		rateBtn.setAlpha(0);
		
	}
	
	/**
	 * Only sets the pause flag; the physics world stays registered, so bodies keep moving while
	 * touches and rises are blocked.
	 */
	protected void StopGame(){
		if (!is_paused){
			is_paused = true;
			Log.d("tracebug", "before unreg");
			
			Log.d("tracebug", "after unreg");
		}
	}
	
	/**
	 * Pausing first makes any later call a no-op, so the ground contact and the off-screen check
	 * cannot both run the game-over sequence.
	 */
	protected void GameOver(final boolean need_cross){
		if (!is_paused){
			Log.d("tracebug", "before stop game");
			StopGame();
			Log.d("tracebug", "after stop game");

		// The stored score is reset, while the local score is kept for the result screen.
		resourcesManager.score = 0;
			
		resultScore.setText(String.valueOf(score));

		gameoverCounter = 0;
		
		registerUpdateHandler(new TimerHandler(0.01f, true, new ITimerCallback() {
		
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
					gameoverCounter =  gameoverCounter + 1;
				
					// Ticks 1 to 10 fade the score text from 0.9 to 0 and shrink the cross from
					// 1.36 to 1.0; tick 11 brings in the result board.
					if (gameoverCounter >10){
						unregisterUpdateHandler(pTimerHandler);
						slideResultBoard();
						resourcesManager.game_activity.setAdMobVisible();
					}
					else {
						if (need_cross){
							if (!controlListCross.isVisible())controlListCross.setVisible(true);
							controlListCross.setScale(1.4f - gameoverCounter*0.04f);
						}

						scoreText.setAlpha(1f - gameoverCounter / 10f);

					}
				}
			}));}
		
	}
	
	/**
	 * Slides the board from above the screen to y 0 in 0.25 s, and only then shows the buttons.
	 */
	private void slideResultBoard(){
		if (!resultBoard.hasParent()){
			attachChild(resultBoard);
		}else{Log.d("resultBoard", "has parent");}

		MoveYModifier mody = new MoveYModifier(0.25f, resultBoard.getY(), 0){
		
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				showResultBtn();	
				Log.d("resultBoard",String.valueOf(resultBoard.getY()));
			}	
		};
		resultBoard.registerEntityModifier(mody);
		
	}
	
	/**
	 * Sets everything to alpha 0 before attaching, so nothing flashes at full opacity before the
	 * fade-in.
	 */
	private void showResultBtn(){
		restartBtn.setAlpha(0);
		rateBtn.setAlpha(0);
		homeBtn.setAlpha(0);
		leaderboardBtn.setAlpha(0);
		resultText.setAlpha(0);
		
		
		if (need_score()){
		boolean new_record = false;
		int highest_score = resourcesManager.getHighestScore();
		// A new record is only a strictly higher score; it is saved and submitted, otherwise the
		// plain score is submitted.
		if (score > highest_score){
			new_record = true;
		}

		if(new_record){
			resultText.setText("NEW RECORD");
			resultText.setPosition(CAMERA_WIDTH/2 - resultText.getWidth() /2, 40);
			resultText.setColor(0.819f, 0.345f, 0.2117f);
			resultScore.setColor(0.819f, 0.345f, 0.2117f);

			highest_score= score;
			
			resourcesManager.saveHighestScore(highest_score);
			resourcesManager.game_activity.submitScore(highest_score);
		}
		else{
			resultText.setText("RESULT");
			resultText.setPosition(CAMERA_WIDTH/2 - resultText.getWidth() /2, 40);
			resultText.setColor(0.337f, 0.631f, 0f);
			resultScore.setColor(0.337f, 0.631f, 0f);
			
			resourcesManager.game_activity.submitScore(score);
		}
		resultScore.setAlpha(0);
		
		resultScore.setPosition(CAMERA_WIDTH/2 - resultScore.getWidth() /2 - 2, 100);
		}
		else{
			resultText.setText("TUTORIAL");
			resultText.setScale(0.6f);
			resultText.setPosition(CAMERA_WIDTH/2 - resultText.getWidth() /2, 60);
			resultText.setColor(0.337f, 0.631f, 0f);
		
		}
		
		if (!restartBtn.hasParent()) attachChild(restartBtn);
		if (!rateBtn.hasParent()) attachChild(rateBtn);
		if (!homeBtn.hasParent()) attachChild(homeBtn);
		if (!leaderboardBtn.hasParent()) attachChild(leaderboardBtn);
		if (!resultText.hasParent()) attachChild(resultText);
		if (!resultScore.hasParent() && need_score()) attachChild(resultScore);
		
		gameoverCounter = 0;
		
		// Fades the widgets in over 10 ticks of 0.01 s; touch areas are registered only after the
		// fade, so buttons cannot be tapped while appearing.
		registerUpdateHandler(new TimerHandler(0.01f, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
					gameoverCounter =  gameoverCounter + 1;
				
					if (gameoverCounter >10){
						unregisterUpdateHandler(pTimerHandler);
						registerTouchArea(restartBtn);
						registerTouchArea(rateBtn);
						registerTouchArea(homeBtn);
						registerTouchArea(leaderboardBtn);
					
					}
					else {
						if(restartBtn == null)Log.d("tracebug", "null");
						restartBtn.setAlpha(gameoverCounter / 10f);
						rateBtn.setAlpha(gameoverCounter / 10f);
						homeBtn.setAlpha(gameoverCounter / 10f);
						leaderboardBtn.setAlpha(gameoverCounter / 10f);
						resultText.setAlpha(gameoverCounter / 10f);
						resultScore.setAlpha(gameoverCounter / 10f);

					}
				}
			}));
	
	}
	
	/**
	 * Undoes showResultBtn and slideResultBoard: the board returns above the screen and each
	 * attached widget is detached, with buttons unregistered as touch areas first.
	 */
	private void DestroyResult(){
		if (resultBoard.hasParent()){
			resultBoard.setPosition(CAMERA_WIDTH/2 - resultBoard.getWidth() /2, 0 - resultBoard.getHeight());
			detachChild(resultBoard);
		}
		
		if (restartBtn.hasParent()){
			unregisterTouchArea(restartBtn);
			detachChild(restartBtn);
		}
		
		if (rateBtn.hasParent()){
			unregisterTouchArea(rateBtn);
			detachChild(rateBtn);
		}
		
		if (homeBtn.hasParent()){
			unregisterTouchArea(homeBtn);
			detachChild(homeBtn);
		}
		
		if (leaderboardBtn.hasParent()){
			unregisterTouchArea(leaderboardBtn);
			detachChild(leaderboardBtn);
		}
		
		if (resultText.hasParent()){
			detachChild(resultText);
		}
		
		if (resultScore.hasParent() && need_score()){
			detachChild(resultScore);
		}
		

		
		
	}
	
	/**
	 * Regenerates the list and redraws every indicator from scratch; without a control list it
	 * does nothing.
	 */
	protected void initControlList(){	
		if (need_control_list){
			controlList.regen();
			for (int i = 0; i < IndControlList.size(); i ++){
				detachChild(IndControlList.get(i));
			}
			if (stroke.hasParent())detachChild(stroke);

			IndControlList.clear();
			drawControlList();
		}
		else return;
	}
	
	
	protected void setPause(boolean isPause){
		this.is_paused = isPause;
	}
	
	protected boolean isPaused(){
		return this.is_paused;
	}	
	
	/**
	 * Puts the ball at the horizontal centre of the top edge; StartGame relies on this before
	 * building the body.
	 */
	private void resetBallPosition(){
		if (mBall_Sprite!= null)
		mBall_Sprite.setPosition(camera.getWidth()/2 - mBall_Sprite.getWidth()/2, 0);
	}
	
	/**
	 * Detaches the score text entirely instead of hiding it.
	 */
	protected void disableScoreText(){
			detachChild(scoreText);
	}

	protected void LevelUp(){
	}

	
	
/* abstract method */
	
	protected abstract AnimatedSprite createPlayerAnimatedSprite();
	
	protected abstract Sprite createBackgroundSprite();

	protected abstract Sprite createBallSprite();

	/**
	 * Read once, when createScene builds the physics world.
	 */
	protected abstract Vector2 GameGravity();

	protected abstract FixtureDef FootballFixtureDef();

	protected abstract void PreStart();

	/**
	 * Return 999 to disable the win check in postSolve.
	 */
	protected abstract int GameWinCount();

	/**
	 * Controls score text visibility, restart button art and which result texts are shown.
	 */
	protected abstract boolean need_score();
	
	protected abstract boolean need_control_list();

	protected abstract void WinAction();

	/**
	 * Called by the restart button on the result board.
	 */
	protected abstract void restart();
	
	// x position along the control list curve, t runs from 0 to 100
	private float getXbyTime(double time){
		// Quadratic curve through the three slot points: t 0 gives x 73.956, t 50 gives 56.341, t
		// 100 gives 77.391.
		double d = time/100;
		double a = 77.33;
		double b = -73.895;
		return (float) (a*d*d + b*d + 73.956);

	}
	
	/**
	 * Y of the same curve: t 0 gives 51.429, t 50 gives 105.22, t 100 gives 158.864, so slots step
	 * down the screen.
	 */
	private float getYbyTime(double time){
		double d = time/100;
		double a = -0.294;
		double b = 107.729;
		return (float) (a*d*d + b*d + 51.429);
	}

	/**
	 * Linear in time: t 0 gives 0.8, t 50 gives 0.9 and t 100 gives 1.0, matching the scales set
	 * in drawControlList.
	 */
	private double getScalebyTime(double time){
		double d = time/100;
		double a = 0;
		double b = 0.2;
		return (float) (a*d*d + b*d + 0.8);
	}
	
}
