package com.pelsavex.soccerABC.manager;

import com.pelsavex.soccerABC.Scene.BaseScene;
import com.pelsavex.soccerABC.Scene.CreditScene;
import com.pelsavex.soccerABC.Scene.Level1Scene;
import com.pelsavex.soccerABC.Scene.MainMenuScene;
import com.pelsavex.soccerABC.Scene.PracticeScene;
import com.pelsavex.soccerABC.Scene.SplashScene;
import com.pelsavex.soccerABC.Scene.TutorialScene;
import com.pelsavex.soccerABC.Scene.TutorialScene_First;

import java.util.function.Supplier;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Singleton that switches scenes. Each change disposes the scene being left and loads or unloads
 * the ResourceManager groups so that exactly the ones the new scene uses are loaded. The menu group
 * stays loaded once the menu has been shown, because the game scenes draw with the menu fonts.
 */
public class SceneManager
{
    private static final SceneManager INSTANCE = new SceneManager();

    private BaseScene currentScene;
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;

    /**
     * These flags say which groups are loaded now. Only showScene changes them.
     */
    private boolean gameResourcesLoaded = false;
    private boolean tutResourcesLoaded = false;
    private boolean creditResourcesLoaded = false;

    public enum SceneType
    {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_GAME,
        SCENE_TUTORIAL,
        SCENE_PRACTICE,
        SCENE_CREDIT,
    }

    public static SceneManager getInstance()
    {
        return INSTANCE;
    }

    public BaseScene getCurrentScene()
    {
        return currentScene;
    }

    public SceneType getCurrentSceneType()
    {
        return currentSceneType;
    }

    /**
     * The first scene is made here and not in showScene, because showScene disposes a current
     * scene and none exists yet.
     */
    public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback)
    {
        ResourceManager.getInstance().loadSplashScreen();
        currentScene = new SplashScene();
        currentSceneType = SceneType.SCENE_SPLASH;
        pOnCreateSceneCallback.onCreateSceneFinished(currentScene);
    }

    /**
     * Leaves the splash for the main menu, loading the menu group first and unloading the splash.
     */
    public void createMenuScene()
    {
        // The menu group loads before the menu is made. The splash group is unloaded only once the
        // splash has been disposed and replaced.
        ResourceManager.getInstance().loadMenuResources();
        changeMenuScene();
        ResourceManager.getInstance().unloadSplashScreen();
    }

    /**
     * A new menu, so its highest score is read again from the saved value.
     */
    public void changeMenuScene()
    {
        showScene(ResourceManager.getInstance().engine, SceneType.SCENE_MENU, MainMenuScene::new);
    }

    /**
     * Only the menu is reached by its type; every other scene is made anew by its own method.
     */
    public void setScene(SceneType sceneType)
    {
        // Any other type is ignored.
        if (sceneType == SceneType.SCENE_MENU)
        {
            changeMenuScene();
        }
    }

    public void loadCreditScene(Engine mEngine)
    {
        showScene(mEngine, SceneType.SCENE_CREDIT, CreditScene::new);
    }

    public void createTutGameScene_First(Engine mEngine)
    {
        showScene(mEngine, SceneType.SCENE_TUTORIAL, TutorialScene_First::new);
    }

    public void createTutGameScene(Engine mEngine)
    {
        showScene(mEngine, SceneType.SCENE_TUTORIAL, TutorialScene::new);
    }

    public void createGameLevel1Scene(Engine mEngine)
    {
        showScene(mEngine, SceneType.SCENE_GAME, Level1Scene::new);
    }

    public void createPracticeScene(Engine mEngine)
    {
        showScene(mEngine, SceneType.SCENE_PRACTICE, PracticeScene::new);
    }

    private void showScene(Engine mEngine, SceneType sceneType, Supplier<BaseScene> newScene)
    {
        ResourceManager resourceManager = ResourceManager.getInstance();
        // Level 1 uses the game group; the practice round and both tutorials also use the tutorial
        // group, whose buttons stand on their result screen.
        boolean needGame = sceneType == SceneType.SCENE_GAME || sceneType == SceneType.SCENE_TUTORIAL || sceneType == SceneType.SCENE_PRACTICE;
        boolean needTut = sceneType == SceneType.SCENE_TUTORIAL || sceneType == SceneType.SCENE_PRACTICE;
        boolean needCredit = sceneType == SceneType.SCENE_CREDIT;

        // currentScene must already be set: every change goes after createSplashScene.
        currentScene.disposeScene();

        // Unneeded groups are unloaded first, then missing ones loaded. A group both scenes need
        // is left as it is, so going from the tutorial to practice keeps the game and tutorial
        // groups loaded.
        if (gameResourcesLoaded && !needGame) resourceManager.unloadGameResources();
        if (tutResourcesLoaded && !needTut) resourceManager.unloadTutResources();
        if (creditResourcesLoaded && !needCredit) resourceManager.unloadCreditResources();
        if (needGame && !gameResourcesLoaded) resourceManager.loadGameResources();
        if (needTut && !tutResourcesLoaded) resourceManager.loadTutResources();
        if (needCredit && !creditResourcesLoaded) resourceManager.loadCreditResources();
        // From here the flags match exactly the groups of the new scene.
        gameResourcesLoaded = needGame;
        tutResourcesLoaded = needTut;
        creditResourcesLoaded = needCredit;

        // The new scene is made only after its groups are loaded.
        currentScene = newScene.get();
        currentSceneType = sceneType;
        mEngine.setScene(currentScene);
    }
}
