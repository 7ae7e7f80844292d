/*
 * Loads body shapes from an XML asset and turns them into Box2D bodies. open must run first. It
 * fills one map from body name to fixture definitions and another from each definition to its
 * vertex array. createBody then looks up a name and places a dynamic body at the sprite's centre.
 * It adds one polygon fixture per stored definition, moving vertices from the image's top-left
 * origin to that centre and converting pixels to meters.
 */
package com.pelsavex.soccerABC.object;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Bodies read from a shape file in the assets: each body has fixtures, each fixture a density,
 * friction, restitution and convex polygons whose vertices are pixels of the sprite's image, origin
 * at its top left.
 */
public class PhysicsEditorShapeLibrary {

	/**
	 * Keyed by the body's name attribute; a repeated name replaces the earlier body.
	 */
	private final HashMap<String, ArrayList<FixtureDef>> bodies = new HashMap<String, ArrayList<FixtureDef>>();
	/**
	 * Holds interleaved x, y pairs in pixels: three vertices give six floats.
	 */
	private final HashMap<FixtureDef, float[]> polygons = new HashMap<FixtureDef, float[]>();

	public void open(Context context, String xmlFile) {
		try (InputStream in = context.getAssets().open(xmlFile)) {
			// getElementsByTagName finds descendants at any depth, so every nested tag of that
			// name is counted.
			NodeList bodyNodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("body");
			for (int b = 0; b < bodyNodes.getLength(); b++) {
				Element body = (Element) bodyNodes.item(b);
				ArrayList<FixtureDef> fixtures = new ArrayList<FixtureDef>();
				NodeList fixtureNodes = body.getElementsByTagName("fixture");
				for (int f = 0; f < fixtureNodes.getLength(); f++) {
					Element fixture = (Element) fixtureNodes.item(f);
					NodeList polygonNodes = fixture.getElementsByTagName("polygon");
					for (int p = 0; p < polygonNodes.getLength(); p++) {
						NodeList vertexNodes = ((Element) polygonNodes.item(p)).getElementsByTagName("vertex");
						float[] vertices = new float[vertexNodes.getLength() * 2];
						for (int v = 0; v < vertexNodes.getLength(); v++) {
							Element vertex = (Element) vertexNodes.item(v);
							vertices[2 * v] = Float.parseFloat(vertex.getAttribute("x"));
							vertices[2 * v + 1] = Float.parseFloat(vertex.getAttribute("y"));
						}
						// Each polygon gets its own definition with its fixture's density,
						// friction and restitution, so a fixture with two polygons yields two
						// fixtures on the body.
						FixtureDef fixtureDef = new FixtureDef();
						fixtureDef.density = Float.parseFloat(fixture.getAttribute("density"));
						fixtureDef.friction = Float.parseFloat(fixture.getAttribute("friction"));
						fixtureDef.restitution = Float.parseFloat(fixture.getAttribute("restitution"));
						polygons.put(fixtureDef, vertices);
						fixtures.add(fixtureDef);
					}
				}
				bodies.put(body.getAttribute("name"), fixtures);
			}
		} catch (Exception e) {
			// A failure to open, parse or read a number ends up here, reported with the file name.
			throw new IllegalArgumentException("Could not read the shape file " + xmlFile, e);
		}
	}

	/**
	 * A dynamic body at the sprite's centre with the named body's fixtures.
	 */
	public Body createBody(String name, Sprite sprite, PhysicsWorld physicsWorld) {
		ArrayList<FixtureDef> fixtures = bodies.get(name);
		if (fixtures == null) {
			throw new IllegalArgumentException("No body named " + name + " in the shape file");
		}
		// Positions go from pixels to meters by this ratio. A 64-pixel sprite at x 100 has its
		// centre at 132 pixels, which is 4.125 meters at the default of 32.
		float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set((sprite.getX() + sprite.getWidth() / 2) / ratio, (sprite.getY() + sprite.getHeight() / 2) / ratio);
		Body body = physicsWorld.createBody(bodyDef);
		for (FixtureDef fixtureDef : fixtures) {
			float[] vertices = polygons.get(fixtureDef);
			Vector2[] points = new Vector2[vertices.length / 2];
			for (int v = 0; v < points.length; v++) {
				// Vertices are offset by half the sprite's size: on a 64x64 sprite the image
				// corner (0, 0) becomes (-1, -1) meters from the body's centre.
				points[v] = new Vector2((vertices[2 * v] - sprite.getWidth() / 2) / ratio, (vertices[2 * v + 1] - sprite.getHeight() / 2) / ratio);
			}
			PolygonShape shape = new PolygonShape();
			shape.set(points);
			// The stored definition is reused, and its shape is replaced on each call before the
			// fixture is made from it.
			fixtureDef.shape = shape;
			body.createFixture(fixtureDef);
		}
		return body;
	}
}
