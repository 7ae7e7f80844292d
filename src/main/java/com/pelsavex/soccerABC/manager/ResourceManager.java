/*
 * Keeps one shared instance that loads, holds and frees the textures, fonts and sounds for each
 * screen, and reads and writes saved settings. prepareManager has to run first. It stores the
 * engine, activity, camera and vertex buffer manager, then opens the activity's default shared
 * preferences along with one editor, and the loaders and preference methods rely on those fields.
 * The splash, menu, game, tutorial and credit screens each have a load method and an unload
 * method. The load method creates atlases, regions, fonts or sounds into public fields that scenes
 * read directly, and the unload method releases them and drops the references. Scores, the
 * tutorial flag and the sound flag are saved under fixed preference keys, and the sound flag is
 * also cached in memory.
 */
package com.pelsavex.soccerABC.manager;

import GameHelper.GameHelper_2;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.pelsavex.soccerABC.activity.GameActivity;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

public class ResourceManager
{
    /*** DECLARE ***/
    // various variable
    public int score = 0;
    /**
     * This field and the score above are never read or written by any method here. They exist only
     * as public state on the shared instance.
     */
    public double elapsedTime = 0;

    // persisted settings and scores
    public static SharedPreferences sharedPreferences;
    /**
     * The editor is created by prepareManager and reused by every save method. Each save calls
     * commit, which writes synchronously, and its boolean result is ignored.
     */
    private static SharedPreferences.Editor editor;


    // Singleton
    private static final ResourceManager INSTANCE = new ResourceManager();

    // support variable
    public Engine engine;
    /**
     * This is set only by prepareManager. The loaders reach the texture manager, font manager and
     * assets through this activity, so calling a loader before prepareManager dereferences null.
     */
    public GameActivity game_activity;
    /**
     * prepareManager assigns this field. The plain camera field below is not assigned anywhere in
     * this class.
     */
    public Camera BoundCamera;
    public Camera camera;
    /**
     * Stored for callers to use; no method here reads it after prepareManager stores it.
     */
    public VertexBufferObjectManager vbom;

    /**
     * In-memory copy of the sound preference. It starts true and is refreshed only by
     * loadIsNeedSound and setIsNeedSound.
     */
    private boolean is_need_sound = true;
    /**
     * This field is separate from the value stored under the highest_score key. No method here
     * copies between the two.
     */
    public int highest_score = 0;
    /**
     * These flags and their starting values are public state only; no method in this class reads
     * or changes them.
     */
    public boolean is_first_time = true;
    public boolean is_signed_in = false;

    // MENU: menu scene
    private BitmapTextureAtlas menu_background_Texture;
    /**
     * A single tile (1 column by 1 row) that covers the whole 480 by 800 background texture.
     */
    public TiledTextureRegion menu_background_TextureRegion;
    /**
     * Packed atlas for the menu icons. Regions taken from it have no position until build runs in
     * loadMenuGraphics.
     */
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    public ITextureRegion menu_setting_region;
    public ITextureRegion menu_setting_base_region;
    public ITextureRegion play_region;
    public ITextureRegion options_region;
    public ITextureRegion menu_leaderboard_region;
    public ITextureRegion menu_credit_region;
    public ITextureRegion menu_foot1_region;
    public ITextureRegion menu_foot2_region;
    public ITextureRegion menu_home_play_region;
    public ITextureRegion menu_home_tutor_region;
    public ITextureRegion menu_home_leader_region;
    public ITextureRegion menu_copyright_region;
    private BitmapTextureAtlas sound_Texture;
    /**
     * Two tiles side by side in a 72 by 36 texture, so each tile is 72 / 2 = 36 pixels square.
     */
    public TiledTextureRegion menu_sound_region;
    public ITextureRegion signin_region;
    public ITextureRegion signout_region;

    // Splash screen: resources
    private BitmapTextureAtlas splashTextureAtlas;
    /**
     * Covers splash.png, placed at 0,0 inside a 1080 by 1800 atlas.
     */
    public ITextureRegion splash_region;

    // MENU: game resources
    public Font textFont;
    /**
     * Both fonts are created and loaded by loadMenuFonts, then unloaded and nulled by
     * unloadMenuFont.
     */
    public Font numberFont;

    // GAME: game resources
    public Font font;

    /**
     * A failed load in loadGameAudio skips the sounds after it, so any of these three can be null.
     */
    public Sound game_music_soccerWhistle;
    public Sound game_music_kick;
    public Sound game_music_cheer;

    /**
     * Not created or assigned anywhere in this class.
     */
    public PhysicsWorld mPhysicsWorld;

    /**
     * Packed atlas for the result, control-list and notice icons. It is built and loaded at the
     * end of loadGameTextures.
     */
    public BuildableBitmapTextureAtlas gameTextureAtlas;
    //ball
    private BitmapTextureAtlas mBall_basic_Texture;
    /**
     * Each ball has its own 87 by 87 texture, and a single tile holds the whole image.
     */
    public TiledTextureRegion mBall_basic_TextureRegion;

    private BitmapTextureAtlas mBall_training_Texture;
    public TiledTextureRegion mBall_training_TextureRegion;

    private BitmapTextureAtlas mBall_wc_Texture;
    public TiledTextureRegion mBall_wc_TextureRegion;

    //kids
    private BitmapTextureAtlas man_basic_Texture;
    /**
     * Each player sheet is 1386 by 538, split into 6 columns and 1 row, so one frame is 1386 / 6 =
     * 231 pixels wide and 538 tall.
     */
    public TiledTextureRegion man_basic_TextureRegion;
    private BitmapTextureAtlas man_basic2_Texture;
    public TiledTextureRegion man_basic2_TextureRegion;

    private BitmapTextureAtlas man_training_Texture;
    public TiledTextureRegion man_training_TextureRegion;

    private BitmapTextureAtlas man_santos_Texture;
    public TiledTextureRegion man_santos_TextureRegion;

    private BitmapTextureAtlas man_barca_Texture;
    public TiledTextureRegion man_barca_TextureRegion;

    private BitmapTextureAtlas man_wc_Texture;
    public TiledTextureRegion man_wc_TextureRegion;


    //background
    private BitmapTextureAtlas game_background_basic_Texture;
    /**
     * Each of the six backgrounds has its own 480 by 800 texture with one tile.
     */
    public TiledTextureRegion game_background_basic_TextureRegion;
    private BitmapTextureAtlas game_background_basic2_Texture;
    public TiledTextureRegion game_background_basic2_TextureRegion;

    private BitmapTextureAtlas game_background_training_Texture;
    public TiledTextureRegion game_background_training_TextureRegion;

    private BitmapTextureAtlas game_background_santos_Texture;
    public TiledTextureRegion game_background_santos_TextureRegion;

    private BitmapTextureAtlas game_background_barca_Texture;
    public TiledTextureRegion game_background_barca_TextureRegion;

    private BitmapTextureAtlas game_background_wc_Texture;
    public TiledTextureRegion game_background_wc_TextureRegion;


    /**
     * Declared, but no method here assigns it.
     */
    public ITextureRegion leaderboard_region;

    //ready notification
    public ITextureRegion game_ready_region;

    //when you fail
    public ITextureRegion game_result_restart_region;
    /**
     * The pressed image of the restart button is packed as a region of its own, next to the normal
     * image above it.
     */
    public ITextureRegion game_result_restart_pressed_region;

    public ITextureRegion game_result_home_region;
    public ITextureRegion game_result_leaderboard_region;
    public ITextureRegion game_cross_region;
    public ITextureRegion game_promoted_region;
    public ITextureRegion game_result_board_region;
    public ITextureRegion game_result_rateus_region;

    //level complete
    public ITextureRegion complete_window_region;
    /**
     * Declared, but no method here assigns it.
     */
    public ITiledTextureRegion complete_stars_region;

    //control list
    public ITextureRegion game_controllist_head_region;
    /**
     * These control-list icons are packed into gameTextureAtlas together with the head icon above.
     */
    public ITextureRegion game_controllist_knee_region;
    public ITextureRegion game_controllist_foot_region;
    public ITextureRegion game_controllist_stroke_region;

    /**
     * Only the five-argument prepareManager overload sets this. The four-argument overload leaves
     * it as it was.
     */
    public GameHelper_2 mHelper;

    //tutorial
    public BuildableBitmapTextureAtlas tutTextureAtlas;

    /**
     * loadTutResources does not assign this region. The tutorial backgrounds come from the three
     * tiled bg textures further down.
     */
    public ITextureRegion game_tut_background_region;
    public ITextureRegion game_tut_lesson1_region;
    public ITextureRegion game_tut_lesson2_region;
    public ITextureRegion game_tut_lesson3_region;
    public ITextureRegion game_tut_arrow_region;
    public ITextureRegion game_tut_practice_region;
    public ITextureRegion game_tut_practice_pressed_region;
    public ITextureRegion game_tut_icon_finger_region;
    public ITextureRegion game_tut_touch_region;
    public ITextureRegion game_tut_skip_region;
    public ITextureRegion game_tut_playnow_region;
    public ITextureRegion game_tut_playnow_pressed_region;

    private BitmapTextureAtlas game_tut_animated_touch_Texture;
    /**
     * 216 by 108 split into 2 columns and 1 row gives two frames of 108 by 108.
     */
    public TiledTextureRegion game_tut_animated_touch_TextureRegion;

    private BitmapTextureAtlas game_tut_bg1_Texture;
    /**
     * Each tutorial background has its own 480 by 800 texture with one tile.
     */
    public TiledTextureRegion game_tut_bg1_TextureRegion;
    private BitmapTextureAtlas game_tut_bg2_Texture;
    public TiledTextureRegion game_tut_bg2_TextureRegion;
    private BitmapTextureAtlas game_tut_bg3_Texture;
    public TiledTextureRegion game_tut_bg3_TextureRegion;

    /**
     * These regions are packed into tutTextureAtlas, so they depend on its build succeeding.
     */
    public ITextureRegion game_tut_train_region;
    public ITextureRegion game_tut_train_pressed_region;

    //credit
    private BuildableBitmapTextureAtlas creditTextureAtlas;

    /**
     * Both regions are packed into creditTextureAtlas and have no coordinates until it is built.
     */
    public ITextureRegion credit_background_region;
    public ITextureRegion credit_back_region;
    private BitmapTextureAtlas credit_text_Texture;
    /**
     * The 292 by 708 texture holds one tile, which is the full credit text image.
     */
    public TiledTextureRegion credit_text_TextureRegion;


    /*** DECLARE END ***/

    /*** IMPLEMENT ***/
    public static ResourceManager getInstance()
    {
        // The instance is created when the class initialises, so this never returns null. Its
        // context fields stay null until prepareManager runs.
        return INSTANCE;
    }

    /**
     * Call this before any loader or preference method. It rebinds the shared instance to the
     * given engine, activity, camera and vertex buffer manager, then opens the activity's default
     * preferences and a new editor. A later call replaces both.
     */
    public static void prepareManager(Engine what_engine, GameActivity what_activity, Camera what_camera, VertexBufferObjectManager what_vbom, GameHelper_2 helper)
    {
        ResourceManager.getInstance().engine = what_engine;
        ResourceManager.getInstance().game_activity = what_activity;
        ResourceManager.getInstance().BoundCamera = what_camera;
        ResourceManager.getInstance().vbom = what_vbom;

        // The preferences and the editor are static, so every caller shares one copy.
        ResourceManager.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(what_activity);
        ResourceManager.editor = sharedPreferences.edit();

        // The helper is stored only here. It is used by nothing else in this class.
        ResourceManager.getInstance().mHelper = helper;
    }

    /**
     * Same as the overload above, except that mHelper is left unchanged, which means null if the
     * other overload never ran.
     */
    public static void prepareManager(Engine what_engine, GameActivity what_activity, Camera what_camera, VertexBufferObjectManager what_vbom)
    {
        ResourceManager.getInstance().engine = what_engine;
        ResourceManager.getInstance().game_activity = what_activity;
        ResourceManager.getInstance().BoundCamera = what_camera;
        ResourceManager.getInstance().vbom = what_vbom;

        ResourceManager.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(what_activity);
        ResourceManager.editor = sharedPreferences.edit();
    }

    /**
     * Loads graphics, then audio, then fonts. The audio step returns at once, so this amounts to
     * packing the menu textures and loading the two menu fonts.
     */
    public void loadMenuResources()
    {
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }

    /**
     * Frees the menu textures and fonts; there is no audio to undo. A second call without a load
     * in between dereferences the fields the first call nulled.
     */
    public void unloadMenuResources()
    {
        unloadMenuGraphics();
        unloadMenuFont();
    }

    private void loadMenuGraphics()
    {
        // The asset base path is static in the region factory and shared by every loader. Each
        // loader therefore sets its own folder before creating regions, and without this line the
        // menu files would resolve against whichever folder the previous loader left.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        // Premultiplied-alpha bilinear filtering is used for the full-screen background. The
        // packed icon atlas below uses plain bilinear filtering.
        menu_background_Texture = new BitmapTextureAtlas(game_activity.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_background_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menu_background_Texture, this.game_activity.getAssets(), "bg.png", 0, 0, 1, 1);

        menu_background_Texture.load();

        // 2048 by 2048 is the most space the packer may use. Regions added here are only given
        // positions when build runs below.
        this.menuTextureAtlas = new BuildableBitmapTextureAtlas(game_activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
        this.menu_setting_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, this.game_activity, "icon_settings.png");
        this.menu_leaderboard_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, this.game_activity, "icon_leader.png");
        this.menu_credit_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, this.game_activity, "icon_credits.png");
        this.menu_foot1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, this.game_activity, "home_foot_1.png");
        this.menu_foot2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, this.game_activity, "home_foot_2.png");
        this.menu_home_play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, this.game_activity, "home_play.png");
        this.menu_home_tutor_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, this.game_activity, "home_tutorial.png");
        this.menu_home_leader_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, this.game_activity, "home_leader.png");
        this.menu_setting_base_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, this.game_activity, "settings_base.png");
        this.menu_copyright_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.menuTextureAtlas, this.game_activity, "copyright.png");

        sound_Texture = new BitmapTextureAtlas(game_activity.getTextureManager(), 72, 36, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The tiled variant takes the asset manager instead of the activity. It places the sheet
        // at 0,0 and cuts it into 2 columns and 1 row.
        this.menu_sound_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sound_Texture, this.game_activity.getAssets(), "sound.png", 0, 0, 2, 1);

        try
        {
            // Build has to come before load, because it runs the black-pawn packer over every
            // source added above, with border spacing 0 and source spacing and padding 1, and that
            // fixes each region's coordinates. If packing fails, the exception skips both load
            // calls below, so neither the icon atlas nor the sound texture is loaded, and the
            // error is only logged.
            this.menuTextureAtlas.build( new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            this.menuTextureAtlas.load();

            sound_Texture.load();
        }
        catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            Debug.e(e);
        }
    }

    /**
     * This has to follow loadMenuGraphics, because it dereferences the three menu textures without
     * null checks.
     */
    private void unloadMenuGraphics()
    {
        //menu backgrounds
        menu_background_Texture.unload();
        menu_background_Texture = null;
        menu_background_TextureRegion = null;

        // Unloading the packed atlas frees the texture behind every menu icon region at once. The
        // region fields are then just dropped.
        menuTextureAtlas.unload();

        sound_Texture.unload();
        sound_Texture = null;

        menuTextureAtlas = null;
        menu_setting_region = null;
        play_region = null;
        options_region = null;
        menu_leaderboard_region = null;
        menu_credit_region = null;
        menu_foot1_region = null;
        menu_foot2_region = null;
        menu_home_play_region = null;
        menu_sound_region = null;
    }

    /**
     * Loads nothing, so the menu gets no sounds from this class.
     */
    private void loadMenuAudio()
    {
        return;
    }

    private void loadMenuFonts()
    {
        // The font base path is separate from the texture region base path and is also static, so
        // it is set here before the font assets are read.
        FontFactory.setAssetBasePath("font/");

        // The stroke font needs a texture supplied by the caller. The number font below lets the
        // factory create its own 1024 by 1024 texture.
        final ITexture mainFontTexture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        // Size 50, antialiased, fill color -1, stroke width 0, stroke color -1. A packed int of -1
        // has every bit set, which is opaque white.
        this.textFont = FontFactory.createStrokeFromAsset(this.game_activity.getFontManager(), mainFontTexture, this.game_activity.getAssets(),
                "Gobold_Thin.ttf", 50, true, -1, 0, -1);

        textFont.load();

        // number font
        numberFont = FontFactory.createFromAsset(game_activity.getFontManager(), game_activity.getTextureManager(), 1024, 1024, game_activity.getAssets(), "Arvil_Sans.ttf", 70, true, -1);

        // The number font is size 70, antialiased, with color -1 (opaque white). Each font has to
        // be loaded before text drawn with it has a texture.
        numberFont.load();

    }


    /**
     * Unloads both menu fonts and nulls them. It depends on loadMenuFonts having created them.
     */
    private void unloadMenuFont()
    {
        textFont.unload();
        textFont = null;
        numberFont.unload();
        numberFont = null;
    }

    /**
     * Reads from the gfx/ folder. The 1080 by 1800 atlas holds only splash.png, at its top-left
     * corner.
     */
    public void loadSplashScreen()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        splashTextureAtlas = new BitmapTextureAtlas(game_activity.getTextureManager(), 1080, 1800, TextureOptions.BILINEAR);
        this.splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.splashTextureAtlas, this.game_activity, "splash.png", 0, 0);

        splashTextureAtlas.load();
    }

    /**
     * Frees the splash texture and drops the region. Calling loadSplashScreen again creates a new
     * atlas.
     */
    public void unloadSplashScreen()
    {
        splashTextureAtlas.unload();
        splash_region = null;
    }

    /**
     * Runs the empty graphics step, then the 32-point font, then the three sounds, then all
     * textures. Sound failures are caught inside loadGameAudio, so textures still load when a
     * sound file is missing.
     */
    public void loadGameResources()
    {
        loadGameGraphics();
        loadGameFonts();
        loadGameAudio();
        loadGameTextures();
    }

    /**
     * Does nothing; the game's textures are created in loadGameTextures.
     */
    private void loadGameGraphics()
    {
    }

    private void loadGameFonts()
    {
        // Uses the bold default system typeface at size 32, in white, in a 256 by 256 texture. No
        // asset file is involved, so this font does not depend on the font base path.
        this.font = FontFactory.create(this.game_activity.getFontManager(), this.game_activity.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, Color.WHITE_ABGR_PACKED_INT);
        this.font.load();
    }

    private void loadGameAudio()
    {
        try
        {
            // These paths are relative to the assets root, not to a base path. The three calls run
            // in order, so an exception skips the rest: if the whistle fails, kick and cheer are
            // never assigned either.
            game_music_soccerWhistle = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), this.game_activity, "sound/whistle.ogg");
            game_music_kick = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), this.game_activity, "sound/kick.ogg");
            game_music_cheer = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), this.game_activity, "sound/cheers.ogg");

        } catch (final IllegalStateException e)
        {
            // The failure is printed and swallowed. Any sound not assigned before the exception
            // keeps its earlier value, which is null after unloadGameAudio or on a first load.
            e.printStackTrace();
        } catch (final IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Releases the loaded sounds from the sound pool, then drops the references.
     */
    private void unloadGameAudio()
    {
        // The null checks cover sounds that loadGameAudio never managed to create.
        if (game_music_soccerWhistle != null) game_music_soccerWhistle.release();
        if (game_music_kick != null) game_music_kick.release();
        if (game_music_cheer != null) game_music_cheer.release();
        game_music_soccerWhistle = null;
        game_music_kick= null;
        game_music_cheer = null;
    }

    private void loadGameTextures()
    {
        // Every stage texture comes from gfx/. This also resets the shared base path that earlier
        // loaders set.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        //ball
        mBall_basic_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 87, 87, TextureOptions.BILINEAR);
        // Each ball has its own texture and a 1 by 1 tiled region, so the three balls can be
        // loaded and unloaded independently.
        mBall_basic_Texture.load();
        this.mBall_basic_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBall_basic_Texture, this.game_activity.getAssets(), "ball-1.png", 0, 0, 1, 1);

        mBall_training_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 87, 87, TextureOptions.BILINEAR);
        mBall_training_Texture.load();
        this.mBall_training_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBall_training_Texture, this.game_activity.getAssets(), "ball-2.png", 0, 0, 1, 1);

        mBall_wc_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 87, 87, TextureOptions.BILINEAR);
        mBall_wc_Texture.load();
        this.mBall_wc_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBall_wc_Texture, this.game_activity.getAssets(), "ball-3.png", 0, 0, 1, 1);

        //kids
        this.man_basic_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 1386, 538, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // 6 columns by 1 row gives 231 by 538 frames. The stage numbers in the file names do not
        // follow the field order: basic reads stage 1, basic2 stage 4, training stage 2, the next
        // two stages 5 and 6, and the last stage 3.
        this.man_basic_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.man_basic_Texture, this.game_activity.getAssets(), "neymar-stage1.png",  0,  0, 6, 1);
        man_basic_Texture.load();
        this.man_basic2_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 1386, 538, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.man_basic2_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.man_basic2_Texture, this.game_activity.getAssets(), "neymar-stage4.png",  0,  0, 6, 1);
        man_basic2_Texture.load();

        this.man_training_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 1386, 538, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.man_training_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.man_training_Texture, this.game_activity.getAssets(), "neymar-stage2.png",  0,  0, 6, 1);
        man_training_Texture.load();

        this.man_santos_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 1386, 538, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.man_santos_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.man_santos_Texture, this.game_activity.getAssets(), "neymar-stage5.png",  0,  0, 6, 1);
        man_santos_Texture.load();

        this.man_barca_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 1386, 538, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.man_barca_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.man_barca_Texture, this.game_activity.getAssets(), "neymar-stage6.png",  0,  0, 6, 1);
        man_barca_Texture.load();

        this.man_wc_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 1386, 538, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.man_wc_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.man_wc_Texture, this.game_activity.getAssets(), "neymar-stage3.png",  0,  0, 6, 1);
        man_wc_Texture.load();

        //background
        game_background_basic_Texture = new BitmapTextureAtlas(game_activity.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Each background reads the same stage number as the player sheet declared in the matching
        // position above. For example, basic2 pairs with stage 4 in both cases.
        game_background_basic_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(game_background_basic_Texture, this.game_activity.getAssets(), "bg-stage1.png", 0, 0, 1, 1);
        game_background_basic_Texture.load();
        game_background_basic2_Texture = new BitmapTextureAtlas(game_activity.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        game_background_basic2_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(game_background_basic2_Texture, this.game_activity.getAssets(), "bg-stage4.png", 0, 0, 1, 1);
        game_background_basic2_Texture.load();

        game_background_training_Texture = new BitmapTextureAtlas(game_activity.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        game_background_training_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(game_background_training_Texture, this.game_activity.getAssets(), "bg-stage2.png", 0, 0, 1, 1);
        game_background_training_Texture.load();

        game_background_santos_Texture = new BitmapTextureAtlas(game_activity.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        game_background_santos_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(game_background_santos_Texture, this.game_activity.getAssets(), "bg-stage5.png", 0, 0, 1, 1);
        game_background_santos_Texture.load();

        game_background_barca_Texture = new BitmapTextureAtlas(game_activity.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        game_background_barca_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(game_background_barca_Texture, this.game_activity.getAssets(), "bg-stage6.png", 0, 0, 1, 1);
        game_background_barca_Texture.load();

        game_background_wc_Texture = new BitmapTextureAtlas(game_activity.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        game_background_wc_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(game_background_wc_Texture, this.game_activity.getAssets(), "bg-stage3.png", 0, 0, 1, 1);
        game_background_wc_Texture.load();

        // A 1792 by 1792 packed atlas. Every region meant for it has to be added before the build
        // call below.
        this.gameTextureAtlas = new BuildableBitmapTextureAtlas(this.game_activity.getTextureManager(), 1792, 1792, TextureOptions.BILINEAR);
        //lose

        this.game_result_restart_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "btn_play_normal.png");
        // Normal and pressed restart images are two separate regions in the same atlas.
        this.game_result_restart_pressed_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "btn_play_pressed.png");
        this.game_result_home_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "icon_home.png");
        // The menu atlas loads icon_leader.png as well. This is a second copy in the game atlas,
        // so it still works after the menu textures are unloaded.
        this.game_result_leaderboard_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "icon_leader.png");
        this.game_result_board_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "result_board.png");
        this.game_result_rateus_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "icon_rate.png");

        // The four control-list icons are packed into the same atlas as the result icons.
        this.game_controllist_head_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "icon-head.png");
        this.game_controllist_knee_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "icon-knee.png");
        this.game_controllist_foot_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "icon-foot.png");
        this.game_controllist_stroke_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "icon-stroke.png");

        this.game_ready_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "ready.png");
        this.game_cross_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "icon_cross.png");
        // This is the last region added before the build, so it is the last one packed.
        this.game_promoted_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.gameTextureAtlas, this.game_activity, "promoted.png");

        // build and load
        try
        {
            // Packs every region added since the atlas was created, then loads it. If packing
            // fails, this atlas is never loaded and the error is only logged, while the separately
            // loaded ball, player and background textures stay loaded.
            this.gameTextureAtlas.build( new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            this.gameTextureAtlas.load();

        }
        catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    /**
     * Releases everything loadGameResources created: the font, the fifteen standalone textures,
     * the packed atlas and, last, the sounds. Textures are dereferenced without checks, so this
     * has to follow loadGameResources and must not run twice without a load in between.
     */
    public void unloadGameResources()
    {
        // The font is unloaded before it is nulled, so its texture is freed and not just left
        // unreferenced.
        font.unload();
        font = null;

        //ball
        mBall_basic_Texture.unload();
        mBall_basic_Texture = null;
        mBall_basic_TextureRegion = null;

        mBall_training_Texture.unload();
        mBall_training_Texture = null;
        mBall_training_TextureRegion = null;

        mBall_wc_Texture.unload();
        mBall_wc_Texture = null;
        mBall_wc_TextureRegion = null;

        //kids
        man_basic_Texture.unload();
        man_basic_Texture = null;
        man_basic_TextureRegion = null;
        man_basic2_Texture.unload();
        man_basic2_Texture = null;
        man_basic2_TextureRegion = null;

        man_training_Texture.unload();
        man_training_Texture = null;
        man_training_TextureRegion = null;

        man_santos_Texture.unload();
        man_santos_Texture = null;
        man_santos_TextureRegion = null;

        man_barca_Texture.unload();
        man_barca_Texture = null;
        man_barca_TextureRegion = null;

        man_wc_Texture.unload();
        man_wc_Texture = null;
        man_wc_TextureRegion = null;

        // Unloading the packed atlas frees the texture behind every result, control-list and
        // notice region at once. Those region fields are nulled further down.
        gameTextureAtlas.unload();
        gameTextureAtlas = null;

        game_background_basic_Texture.unload();
        game_background_basic_Texture = null;
        game_background_basic_TextureRegion = null;
        game_background_basic2_Texture.unload();
        game_background_basic2_Texture = null;
        game_background_basic2_TextureRegion = null;

        game_background_training_Texture.unload();
        game_background_training_Texture = null;
        game_background_training_TextureRegion = null;

        game_background_santos_Texture.unload();
        game_background_santos_Texture = null;
        game_background_santos_TextureRegion = null;

        game_background_barca_Texture.unload();
        game_background_barca_Texture = null;
        game_background_barca_TextureRegion = null;

        game_background_wc_Texture.unload();
        game_background_wc_Texture = null;
        game_background_wc_TextureRegion = null;

        // The packed regions only point into the atlas unloaded above. Nulling them lets garbage
        // collection reclaim the objects.
        game_result_restart_region = null;
        game_result_restart_pressed_region = null;
        game_result_home_region = null;
        game_result_leaderboard_region = null;
        game_result_board_region = null;
        game_result_rateus_region = null;

        game_controllist_head_region = null;
        game_controllist_knee_region = null;
        game_controllist_foot_region = null;
        game_controllist_stroke_region = null;

        game_ready_region = null;

        game_controllist_head_region = null;
        game_controllist_knee_region = null;
        game_controllist_foot_region = null;
        game_controllist_stroke_region = null;

        game_ready_region = null;

        // Sounds go last, through the helper that tolerates sounds which never loaded.
        unloadGameAudio();
    }

    //TUT
    public void loadTutResources()
    {
        // Tutorial art comes from the top-level tut/ folder, not from gfx/ like the other loaders.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("tut/");
        // A 1024 by 1024 packed atlas for the lessons, arrow and buttons.
        this.tutTextureAtlas = new BuildableBitmapTextureAtlas(this.game_activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        game_tut_lesson1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "tut_1.png");
        game_tut_lesson2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "tut_2.png");
        game_tut_lesson3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "tut_3.png");
        game_tut_arrow_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "tut_arrow.png");
        // The practice button's normal and pressed images are packed as two regions.
        this.game_tut_practice_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "btn_practice_normal.png");
        this.game_tut_practice_pressed_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "btn_practice_pressed.png");
        this.game_tut_icon_finger_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "icon_finger.png");
        // icon_finger.png and icon-finger-tut.png are separate assets on separate regions.
        this.game_tut_touch_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "icon-finger-tut.png");
        this.game_tut_skip_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "btn_skip.png");
        this.game_tut_playnow_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "btn_playnow_normal.png");
        this.game_tut_playnow_pressed_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "btn_playnow_pressed.png");

        //animated
        this.game_tut_animated_touch_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 216, 108, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // 216 by 108 cut into 2 columns and 1 row gives two 108 by 108 frames for the animated
        // touch hint.
        this.game_tut_animated_touch_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.game_tut_animated_touch_Texture, this.game_activity.getAssets(), "animated-icon-finger-tut.png",  0,  0, 2, 1);
        game_tut_animated_touch_Texture.load();

        //Background
        this.game_tut_bg1_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The three tutorial backgrounds each get their own 480 by 800 single-tile texture, loaded
        // right away.
        this.game_tut_bg1_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.game_tut_bg1_Texture, this.game_activity.getAssets(), "tut_bg_1.png",  0,  0, 1, 1);
        game_tut_bg1_Texture.load();

        this.game_tut_bg2_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.game_tut_bg2_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.game_tut_bg2_Texture, this.game_activity.getAssets(), "tut_bg_2.png",  0,  0, 1, 1);
        game_tut_bg2_Texture.load();

        this.game_tut_bg3_Texture = new BitmapTextureAtlas(this.game_activity.getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.game_tut_bg3_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.game_tut_bg3_Texture, this.game_activity.getAssets(), "tut_bg_3.png",  0,  0, 1, 1);
        game_tut_bg3_Texture.load();

        //icon train;
        this.game_tut_train_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "btn_train_normal.png");
        // Both train regions are added after the standalone textures but before the build below,
        // which is what packs them in with the other buttons.
        this.game_tut_train_pressed_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.tutTextureAtlas, this.game_activity, "btn_train_pressed.png");

        //build and load
        try
        {
            // If packing fails, the tutorial atlas is never loaded and the error is only logged.
            // The animated and background textures loaded above stay loaded.
            this.tutTextureAtlas.build( new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            this.tutTextureAtlas.load();

        }
        catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    /**
     * Undoes loadTutResources. It unloads the atlas and four standalone textures without null
     * checks, so it has to follow that method.
     */
    public void unloadTutResources()
    {
        // Unloading the atlas frees the texture behind every packed tutorial region at once,
        // including the two train buttons nulled at the end.
        tutTextureAtlas.unload();
        tutTextureAtlas = null;
        game_tut_lesson1_region = null;
        game_tut_lesson2_region = null;
        game_tut_lesson3_region = null;
        game_tut_arrow_region = null;
        game_tut_practice_region = null;
        game_tut_practice_pressed_region = null;
        game_tut_icon_finger_region = null;
        game_tut_touch_region = null;
        game_tut_skip_region = null;
        game_tut_playnow_region = null;
        game_tut_playnow_pressed_region = null;

        //animated
        this.game_tut_animated_touch_Texture.unload();
        this.game_tut_animated_touch_Texture = null;
        this.game_tut_animated_touch_TextureRegion = null;

        //Background
        this.game_tut_bg1_Texture.unload();
        this.game_tut_bg1_Texture = null;
        this.game_tut_bg1_TextureRegion = null;
        this.game_tut_bg2_Texture.unload();
        this.game_tut_bg2_Texture = null;
        this.game_tut_bg2_TextureRegion = null;
        this.game_tut_bg3_Texture.unload();
        this.game_tut_bg3_Texture = null;
        this.game_tut_bg3_TextureRegion = null;

        //icon train;
        this.game_tut_train_region = null;
        this.game_tut_train_pressed_region = null;
    }

    //CREDIT
    public void loadCreditResources()
    {
        // Credit art comes from gfx/credit/. The shared base path is reset for every loader called
        // after this one.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/credit/");
        // The packed atlas holds only the credit background and the back button.
        creditTextureAtlas = new BuildableBitmapTextureAtlas(game_activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.credit_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(creditTextureAtlas, this.game_activity, "bg_credit.png");
        this.credit_back_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(creditTextureAtlas, this.game_activity, "back.png");

        //credit Text
        this.credit_text_Texture = new BitmapTextureAtlas(game_activity.getTextureManager(), 292, 708, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The credit text image is a single tile in its own 292 by 708 texture, outside the packed
        // atlas.
        this.credit_text_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.credit_text_Texture, this.game_activity.getAssets(), "bg_credit_text.png",  0,  0, 1, 1);
        credit_text_Texture.load();

        //build and load
        try
        {
            // If packing fails, the background and back regions are never loaded, but the text
            // texture above already is.
            this.creditTextureAtlas.build( new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            this.creditTextureAtlas.load();

        }
        catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    /**
     * Needs loadCreditResources to have run, because the atlas and the text texture are unloaded
     * without null checks.
     */
    public void unloadCreditResources()
    {
        creditTextureAtlas.unload();
        creditTextureAtlas = null;
        this.credit_background_region = null;
        this.credit_back_region = null;

        //credit Text
        this.credit_text_Texture.unload();
        this.credit_text_Texture = null;
        this.credit_text_TextureRegion = null;
    }

    /**
     * Overwrites highest_score with the given value without comparing it to the stored one, so
     * passing a lower score replaces a higher one. commit writes synchronously on the calling
     * thread.
     */
    public void saveHighestScore(int score)
    {
        ResourceManager.editor.putInt("highest_score", score);
        ResourceManager.editor.commit();
    }

    /**
     * Saves the score under its own key, buffered_score, and never touches highest_score.
     */
    public void BufferScore(int score)
    {
        ResourceManager.editor.putInt("buffered_score", score);
        ResourceManager.editor.commit();
    }

    /**
     * Reads the preferences directly, not the highest_score field, and returns 0 when nothing has
     * been saved.
     */
    public int getHighestScore()
    {
        //load the high score
        return sharedPreferences.getInt("highest_score", 0);
    }

    /**
     * Returns 0 when BufferScore has never been called.
     */
    public int getBufferedScore()
    {
        return sharedPreferences.getInt("buffered_score", 0);
    }

    /**
     * Saves the tutorial flag under is_need_tut and commits straight away.
     */
    public void saveNeedTut(boolean need_tut)
    {
        ResourceManager.editor.putBoolean("is_need_tut", need_tut);
        ResourceManager.editor.commit();
    }

    /**
     * Defaults to true, so the flag reads as needing the tutorial until saveNeedTut stores a
     * value.
     */
    public boolean getNeedTut()
    {
        return sharedPreferences.getBoolean("is_need_tut", true);
    }

    //Sound
    public void loadIsNeedSound()
    {
        // Refreshes the cached flag from preferences. It defaults to true when nothing has been
        // stored.
        is_need_sound = sharedPreferences.getBoolean("is_need_sound", true);
    }

    /**
     * Saves the flag and updates the in-memory copy in one call, so getIsNeedSound shows the
     * change without another loadIsNeedSound.
     */
    public void setIsNeedSound(boolean sound)
    {
        ResourceManager.editor.putBoolean("is_need_sound", sound);
        ResourceManager.editor.commit();
        is_need_sound = sound;
    }

    /**
     * Reads only the cached flag, never the preferences. Before loadIsNeedSound or setIsNeedSound
     * runs, it returns the starting value, true.
     */
    public boolean getIsNeedSound()
    {
        return is_need_sound;
    }
}
