/*
 * Abstract base for every scene. The constructor copies the engine, activity, vertex buffer
 * manager and camera out of the ResourceManager singleton into protected fields, then calls
 * createScene so each subclass builds its content during construction. Subclasses also supply
 * back-key handling, their scene type and disposal.
 */
package com.pelsavex.soccerABC.Scene;

import android.app.Activity;

import com.pelsavex.soccerABC.manager.ResourceManager;
import com.pelsavex.soccerABC.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    protected ResourceManager resourcesManager;
    protected VertexBufferObjectManager vbom;
    protected Camera camera;
    protected Engine engine;
    protected Activity activity;

    // ---------------------------------------------
    // CONSTRUCTOR
    // ---------------------------------------------

    public BaseScene()
    {
        // ResourceManager must already hold these references, since each field keeps only the
        // value read here.
        this.resourcesManager = ResourceManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.game_activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.BoundCamera;
        // This runs before subclass field initializers, so createScene implementations must not
        // depend on them.
        createScene();
    }

    // ---------------------------------------------
    // ABSTRACTION
    // ---------------------------------------------

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();
}
