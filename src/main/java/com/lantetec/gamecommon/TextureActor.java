package com.lantetec.gamecommon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;

import java.util.ArrayList;

/**
 * A base class encapsulating all the 'loose bits' associated with a
 * texture: loading, placement on the screen and disposal.
 *
 */
public class TextureActor extends Image implements Disposable {
    /**
     * Controls the placement of actors
     */
    public ScreenPlacer m_screenPlacer;

    /**
     * Name assigned to the actor by the creator. The name has no purpose
     * in the class itself.
     */
    public String m_actorName;

    /**
     * This stays null when loadTexture fails. In that case create does not run, so m_screenPlacer
     * and m_textureRegion also stay null.
     */
    public Texture m_texture = null;

    public TextureRegion m_textureRegion = null;

    /**
     * if true, dispose will free m_texture
     */
    protected boolean m_disposeTexture = false;

    /**
     * An reusable measurement of a position in the world. This value need
     * not be consistent with the values at any moment in time.
     */
    private Vector2 m_worldPosition = new Vector2();

    /**
     * Scratch vectors for getLength2. They are reused on every call, so no vector is allocated per
     * call.
     */
    Vector2 m_distancePosition = new Vector2();

    Vector2 m_otherDistancePosition = new Vector2();

    /**
     * A list of children for this actor.
     */
    public ArrayList<Actor> m_childList = new ArrayList<Actor>();

    boolean m_groupIsStaged = false;

    /**
     * m_disposeTexture stays false, so a texture passed in is never freed by this actor's dispose.
     */
    public TextureActor(Texture texture) {
        m_texture = texture;
        create(0, 0);
    }

    public TextureActor(Texture texture, float x, float y) {
        m_texture = texture;
        create(x, y);
    }

    public TextureActor(TextureRegion region) {
        m_texture = region.getTexture();
        create(0, 0);
        // create first sizes the actor to the whole texture. This call then narrows the drawn
        // region and the size to the region.
        setRegion(region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight());
    }

    public TextureActor(String fileName, float x, float y) {
        if (loadTexture(fileName)) {
            // If loading fails, the constructor does not report it. The actor is left
            // unpositioned, with a null texture and a null placer.
            create(x, y);
        }
    }

    public TextureActor(String fileName, ArrayList<Disposable> disposable) {
        if (loadTexture(fileName)) {
            create(0, 0);
            // The actor itself goes into the list, so disposing the list calls dispose here, which
            // frees the texture.
            addToDisposableList(disposable);
        }
    }

    public TextureActor(String fileName, ArrayList<Disposable> disposable, Group group) {
        if (loadTexture(fileName)) {
            create(0, 0);
            addToDisposableList(disposable);
            addToGroup(group);
        }
    }

    public TextureActor(String fileName, ArrayList<Disposable> disposable, Stage stage) {
        if (loadTexture(fileName)) {
            create(0, 0);

            if (disposable != null) {
                // This constructor puts the texture itself into the list, unlike the other file
                // constructors, which add the actor.
                disposable.add(m_texture);
            }

            addToStage(stage);
        }
    }

    public TextureActor(TextureRegion textureRegion, Group group) {
        this(textureRegion);
        addToGroup(group);
    }

    public TextureActor(TextureRegion textureRegion, Stage stage) {
        this(textureRegion);
        addToStage(stage);
    }

    public TextureActor(Texture texture, Group group) {
        this(texture);
        addToGroup(group);
    }

    public TextureActor(Texture texture, Stage stage) {
        this(texture);
        addToStage(stage);
    }

    protected void addToStage(Stage stage) {
        if (stage != null) {
            stage.addActor(this);
        }
    }

    /**
     * Assign defaults for the texture
     */
    protected void create(float x, float y) {
        // m_texture must be non-null here. The first region covers the whole texture.
        m_screenPlacer = new ScreenPlacer(this);
        m_textureRegion = new TextureRegion(m_texture);
        this.setRegion(m_textureRegion);
        // With no scaling, the region is drawn at its pixel size.
        this.setScaling(Scaling.none);
        // centered alignment
        this.setAlign(1);
        // The size is reset to the full texture. Constructors that take a region call setRegion
        // afterwards to narrow it.
        this.width = m_texture.getWidth();
        this.height = m_texture.getHeight();
        this.x = x;
        this.y = y;
    }

    protected void addToGroup(Group group) {
        if (group != null) {
            group.addActor(this);
        }
    }

    protected void addToDisposableList(ArrayList<Disposable> disposable) {
        if (disposable != null) {
            disposable.add(this);
        }
    }

    public void setRegion(int regionX, int regionY, int regionWidth, int regionHeight) {
        // A new region is created on every call, and the actor size follows it. For example,
        // setRegion(0,0,32,16) gives width 32 and height 16.
        m_textureRegion = new TextureRegion(m_texture, regionX, regionY, regionWidth, regionHeight);
        super.setRegion(m_textureRegion);
        this.width = regionWidth;
        this.height = regionHeight;
    }

    /**
     * A shared method for texture creation.
     *
     * @param fileName The path to the texture in the asset folder
     * @return true when texture load was successful, otherwise false.
     */
    protected boolean loadTexture(String fileName) {
        try {
            m_texture = new Texture(Gdx.files.internal(fileName));
        } catch (Exception e) {
            // On failure m_disposeTexture is left unchanged, so a later dispose does nothing.
            m_texture = null;
            Gdx.app.log("Exception: ", e.getMessage());
            return false;
        }

        m_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Linear);

        // Only textures loaded here are owned by this actor and freed in dispose.
        m_disposeTexture = true;

        return true;
    }

    /**
     * Release resources held by this instance.
     */
    @Override
    public void dispose() {
        // A second call does nothing, because the flag is cleared and the texture reference is
        // nulled.
        if (m_disposeTexture && (m_texture != null)) {
            m_texture.dispose();
            m_texture = null;
            m_disposeTexture = false;
        }
    }

    public void centerWidthOnScreen() {
        m_screenPlacer.centerOnScreen(true, false);
    }

    public void centerHeightOnScreen() {
        m_screenPlacer.centerOnScreen(false, true);
    }

    public void centerOnScreen(boolean horizontally, boolean vertically) {
        m_screenPlacer.centerOnScreen(horizontally, vertically);
    }

    public void setToTopOfScreen() {
        m_screenPlacer.setToTopOfScreen();
    }

    public void setToBottomOfScreen() {
        m_screenPlacer.setToBottomOfScreen();
    }

    public void setToLeftOfScreen() {
        m_screenPlacer.setToLeftOfScreen();
    }

    public void setToRightOfScreen() {
        m_screenPlacer.setToRightOfScreen();
    }

    public ScreenPlacer screenPlacer() {
        return m_screenPlacer;
    }

    public float getLength2(Actor otherTexture) {
        // Uses squared distance between origin points, with no square root, so compare the result
        // with squared thresholds. Positions are relative to the parent. Origins (0,0) and (3,4)
        // give 25. Call centerOrigin first to measure center to center.
        m_distancePosition.set(this.x + this.originX, this.y + this.originY);
        m_otherDistancePosition.set(otherTexture.x + otherTexture.originX, otherTexture.y + otherTexture.originY);
        float length2 = m_distancePosition.sub(m_otherDistancePosition).len2();
        return length2;
    }

    /**
     * Get the world position of this Actor
     *
     * @param actor The Actor
     * @return The world position of the Actor
     */
    public static Vector2 getWorldPositon(Actor actor) {
        // Allocates a new vector on every call. Parent offsets are summed, while parent rotation
        // and scale are ignored.
        Vector2 result = new Vector2(actor.x, actor.y);
        Actor next = actor.parent;

        // iterate through all the parents and add their positions
        while (next != null) {
            result.x += next.x;
            result.y += next.y;
            next = next.parent;
        }

        return result;
    }

    /**
     * Get the World Position of this Actor
     *
     * @return The World Position (a reusable measurement - no assumption can be made)
     */
    public Vector2 getWorldPositon() {
        // The returned vector is shared with getPosition and getSize, which overwrite it. Copy the
        // value before calling either of them.
        m_worldPosition.set(this.x, this.y);
        Actor next = this.parent;

        // iterate through all the parents and add their positions
        while (next != null) {
            m_worldPosition.x += next.x;
            m_worldPosition.y += next.y;
            next = next.parent;
        }

        return m_worldPosition;
    }

    public void setPosition(Vector2 position) {
        this.x = position.x;
        this.y = position.y;
    }

    public Vector2 getPosition() {
        // Returns the local x and y, not the world position, in the same shared vector.
        m_worldPosition.x = x;
        m_worldPosition.y = y;
        return m_worldPosition;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Vector2 getSize() {
        m_worldPosition.x = width;
        m_worldPosition.y = height;
        return m_worldPosition;
    }

    public void setSize(Vector2 size) {
        this.width = size.x;
        this.height = size.y;
    }

    public void addChild(Actor actor) {
        // The actor is only recorded in this list. It is not added to the scene graph and its
        // parent is not set.
        m_childList.add(actor);
    }

    /**
     * Set the originX,Y to the centerpoint of the actor.
     */
    public void centerOrigin() {
        // For example, a 64x32 actor gets origin (32, 16).
        this.originX = width / 2;
        this.originY = height / 2;
    }
}
