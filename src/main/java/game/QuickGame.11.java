package game;

import miberia.BBTimer;
import miberia.ResourceManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.utils.FastFloatBuffer;

/**
 * Layer that scrolls the obstacles (squirrels, throwers with their meteors, wash lines, shield
 * packs) and draws them each frame. In normal play objects move down and are dropped once fully
 * below the bottom edge; while is_ninja_fall is set they move up instead and are dropped once past
 * the top.
 */
public class QuickGame extends CCLayer {

    private DIALOG mPauseDialog;

    private float WINDOW_WIDTH;
    private float WINDOW_HEIGHT;
    private float SQUIREEL_IMAGE_HEIGHT;
    private float SQUIREEL_IMAGE_WIDTH;
    private float THROWER_IMAGE_HEIGHT;
    private float NORMAL_SHIELD_IMAGE_HEIGHT;
    private float WALL_IMAGE_WIDTH;
    private float WASHLINE_IMAGE_HEIGHT;

    private int CRAZER_BASELINE_Y = 120;
    private int METEOR_BASELINE_Y = 450;
    private boolean is_squireel_reverse = false;
    private boolean is_thrower_reverse = false;
    private boolean is_bird_reverse = false;

    private boolean is_ninja_fall = false;
    private BBTimer mSquirrelTimer;

    // 障害物の配列
    private ArrayList<ObstacleObject> sqwirrelObjs = new ArrayList<ObstacleObject>();

    private ArrayList<ThrowerObject> throwerObjs = new ArrayList<ThrowerObject>();

    private ArrayList<ObstacleObject> washlineObjs = new ArrayList<ObstacleObject>();

    private ArrayList<ObstacleObject> shieldpackObjs = new ArrayList<ObstacleObject>();

    /**
     * Each entry holds the meteors of the thrower at the same index in throwerObjs. drawThrower
     * removes both at that index together, so the two lists must stay the same length and order.
     */
    private ArrayList<Vector> meteorObjs = new ArrayList<Vector >();
    private float SQUIRREL_MOVE_SPEED = 3f;
    private float OB_DOWN_MOVE_SPEED = 9f;

    private int squireelimage_count = 1;
    private int SQUIREEL_IAMGE_COUNT = 8;

    private ResourceManager resManager=null;

    private static FastFloatBuffer tmpFloatBuf;

    private void drawBirdReverse(GL10 gl, String imagename, CGPoint ccp) {
        CCSprite _sprite = resManager.getSpriteWithName(imagename);
        _sprite.setPosition(calcLB(ccp, _sprite));
        if(is_bird_reverse == true) {
            _sprite.setFlipX(true);
        }else {
            _sprite.setFlipX(false);
        }
        _sprite.visit(gl);
    }

    private void drawWashline(GL10 gl,
                              ObstacleObject _object) {
        String image_name = _object.getOb_image_name();
        float coord_x = _object.getOb_coord_x();
        float coord_y = _object.getOb_coord_y();
        if(is_ninja_fall == false) {
            if(coord_y > -WASHLINE_IMAGE_HEIGHT) {
                coord_y = coord_y - OB_DOWN_MOVE_SPEED;
                _object.setOb_coord_y( coord_y );
                drawNinjaFly(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
            }else {
                washlineObjs.remove(_object);
            }
        }else {
            if(coord_y <= WINDOW_WIDTH) {
                coord_y = coord_y + OB_DOWN_MOVE_SPEED;
                _object.setOb_coord_y( coord_y );
                drawNinjaFly(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
            }else {
                washlineObjs.remove(_object);
            }
        }
    }

    private void drawThrower(GL10 gl,
                             ThrowerObject _object,
                             int index) {
        String image_name = _object.getOb_image_name();
        float coord_x = _object.getOb_coord_x();
        float coord_y = _object.getOb_coord_y();
        if(is_ninja_fall == false) {
            if (coord_y > -THROWER_IMAGE_HEIGHT) {
                // The reverse flags are shared fields. Each draw sets one just before drawing and
                // resets it afterwards, so the next sprite starts unflipped.
                if (_object.getIs_left_or_right() == 1) {
                    is_thrower_reverse = false;
                } else {
                    is_thrower_reverse = true;
                }
                coord_y = coord_y - OB_DOWN_MOVE_SPEED;
                if (_object.isIs_ob_draw()){
                    // The hit test uses the new position before it is stored, so it checks where
                    // the thrower will be drawn this frame.
                    hit_thrower(gl, coord_x, coord_y, "thrower", _object, index);

                }
                _object.setOb_coord_y(coord_y);
                // Reveal the meteors attached to this thrower once it passes the meteor baseline
                if ((coord_y - METEOR_BASELINE_Y) <= 0 && _object.isIs_meteor_draw()
                        && meteorObjs.size() > 0 && meteorObjs.get(index).size() > 0) {
                    if (meteorObjs.get(index).size() == 1){
                        ((ObstacleObject) meteorObjs.get(index).get(0)).setIs_ob_draw(true);
                    }else if (meteorObjs.get(index).size() == 2){
                        ((ObstacleObject) meteorObjs.get(index).get(0)).setIs_ob_draw(true);
                        ((ObstacleObject) meteorObjs.get(index).get(1)).setIs_ob_draw(true);
                    }else if (meteorObjs.get(index).size() == 5){
                        ((ObstacleObject) meteorObjs.get(index).get(4)).setIs_ob_draw(true);
                    }
                    _object.setIs_meteor_draw(false);
                }

                if (_object.isIs_ob_draw()) {
                    drawThrowerReverse(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
                    is_thrower_reverse = false;
                }
            } else {
                // Removing by index from both lists keeps each thrower paired with its meteor
                // group.
                if(meteorObjs.get(index) != null){
                    meteorObjs.remove(index);
                }
                if (throwerObjs.get(index) != null) {
                    throwerObjs.remove(index);
                }
            }
        }else {
            if(coord_y <= WINDOW_HEIGHT) {
                if (_object.getIs_left_or_right() == 1) {
                    is_thrower_reverse = false;
                } else {
                    is_thrower_reverse = true;
                }
                coord_y = coord_y + OB_DOWN_MOVE_SPEED;
                _object.setOb_coord_y(coord_y);

                // While falling, crossing this line reveals the meteors and clears the thrower's
                // draw flag, so the reveal happens once. The thrower is still drawn below either
                // way.
                if (((coord_y - CRAZER_BASELINE_Y) - (WINDOW_WIDTH - 2* WALL_IMAGE_WIDTH)) <= 0) {
                    if(_object.isIs_ob_draw()){
                        if(meteorObjs.get(index).size() > 0){
                            if (meteorObjs.get(index).size() == 1){
                                ((ObstacleObject) meteorObjs.get(index).get(0)).setIs_ob_draw(true);
                            }else if (meteorObjs.get(index).size() == 2){
                                ((ObstacleObject) meteorObjs.get(index).get(0)).setIs_ob_draw(true);
                                ((ObstacleObject) meteorObjs.get(index).get(1)).setIs_ob_draw(true);
                            }else if (meteorObjs.get(index).size() == 5){
                                ((ObstacleObject) meteorObjs.get(index).get(4)).setIs_ob_draw(true);
                            }
                        }
                        _object.setIs_ob_draw(false);
                    }
                }
                drawThrowerReverse(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));

                is_thrower_reverse = false;
            }else {

                if(meteorObjs.get(index) != null){
                    meteorObjs.remove(index);
                }

                if (throwerObjs.get(index) != null) {
                    throwerObjs.remove(index);
                }
            }
        }
    }

    private void drawThrowerReverse(GL10 gl, String image_name, CGPoint ccp) {
        CCSprite _sprite = resManager.getSpriteWithName(image_name);
        _sprite.setPosition(calcLB(ccp, _sprite));
        if(is_thrower_reverse == true) {
            _sprite.setFlipX(true);
        }else {
            _sprite.setFlipX(false);
        }
        _sprite.visit(gl);
    };

    private  void drawShield(GL10 gl, ObstacleObject _object) {
        String image_name = _object.getOb_image_name();
        float coord_x = _object.getOb_coord_x();
        float coord_y = _object.getOb_coord_y();
        if(is_ninja_fall == false) {
            if(coord_y > -NORMAL_SHIELD_IMAGE_HEIGHT) {
                coord_y = coord_y - OB_DOWN_MOVE_SPEED;
                // Hits are only checked during normal scrolling; a falling ninja cannot pick up a
                // shield.
                this.hit_process(gl, coord_x, coord_y, "shieldpack", _object, -65535);
                _object.setOb_coord_y(coord_y);
                drawNinjaFly(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
            }else {
                shieldpackObjs.remove(_object);
            }
        }else {
            if(coord_y <= WINDOW_HEIGHT) {
                coord_y = coord_y + OB_DOWN_MOVE_SPEED;
                _object.setOb_coord_y(coord_y);
                drawNinjaFly(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
            }else {
                shieldpackObjs.remove(_object);
            }
        }
    }

    /**
     * Squirrels run sideways between the two walls while scrolling. Their x stays within
     * [WALL_IMAGE_WIDTH, WINDOW_WIDTH - WALL_IMAGE_WIDTH - SQUIREEL_IMAGE_WIDTH], and they turn
     * around at either end. For example, with a width of 480, a wall of 40 and a squirrel of 50, x
     * runs from 40 to 390.
     */
    private void drawSqwirrel(GL10 gl,
                              ObstacleObject _object) {
        String image_name = _object.getOb_image_name();
        float coord_x = _object.getOb_coord_x();
        float coord_y = _object.getOb_coord_y();
        if(is_ninja_fall == false) {
            if(coord_y > -SQUIREEL_IMAGE_HEIGHT) {
                if (_object.isIs_ob_draw()){
                    // The frame counter is shared by all squirrels and only advances while no
                    // dialog is open and the timer fires, so the animation freezes during pause.
                    if((mPauseDialog == DIALOG.DIALOG_NONE) && mSquirrelTimer.CallTimerFunc() == true ){
                        squireelimage_count++;
                    }
                    if (_object.getIs_left_or_right() == 1) {		//RIGHT_SIDE DRAW
                        is_squireel_reverse = false;
                        coord_x = coord_x + SQUIRREL_MOVE_SPEED;
                        coord_y = coord_y - OB_DOWN_MOVE_SPEED;
                        hit_process(gl, coord_x, coord_y, "squirrel", _object, -65535);

                        if (coord_x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - SQUIREEL_IMAGE_WIDTH) {
                            _object.setOb_coord_x( coord_x );
                            _object.setOb_coord_y( coord_y );
                        }else{
                            // The position is clamped to the wall rather than overshooting, and
                            // the direction flips for the next frame.
                            _object.setOb_coord_x( WINDOW_WIDTH - WALL_IMAGE_WIDTH - SQUIREEL_IMAGE_WIDTH );
                            _object.setOb_coord_y( coord_y );
                            _object.setIs_left_or_right(-1);	//change left side draw
                            is_squireel_reverse = true;
                        }
                    }else {						//LEFT_SIDE DRAW
                        is_squireel_reverse = true;
                        coord_x = coord_x - SQUIRREL_MOVE_SPEED;
                        coord_y = coord_y - OB_DOWN_MOVE_SPEED;
                        hit_process(gl, coord_x, coord_y, "squirrel", _object, -65535);
                        if (coord_x >= WALL_IMAGE_WIDTH) {
                            _object.setOb_coord_x( coord_x );
                            _object.setOb_coord_y( coord_y );
                        }else {
                            _object.setOb_coord_x( WALL_IMAGE_WIDTH );
                            _object.setOb_coord_y( coord_y );
                            _object.setIs_left_or_right(1);		//change right side draw
                            is_squireel_reverse = false;
                        }
                    }
                    // The frame cycles 1..SQUIREEL_IAMGE_COUNT, selecting images "squirrel1" to
                    // "squirrel8". When it reaches 9 it wraps back to 1.
                    if(squireelimage_count == SQUIREEL_IAMGE_COUNT + 1){
                        squireelimage_count = 1;
                    }
                    image_name = "squirrel" + String.valueOf(squireelimage_count);
                    drawMovedSquirrel(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
                    // The flag is cleared before the cross bar so the bar is never drawn mirrored.
                    is_squireel_reverse = false;
                    drawMovedSquirrel(gl, "cross_bar", CGPoint.ccp(WALL_IMAGE_WIDTH, (_object.getOb_coord_y() - SQUIREEL_IMAGE_HEIGHT +10)));
                }
                // With its draw flag off, a squirrel shows only its cross bar, which keeps
                // scrolling with the screen.
                if (!_object.isIs_ob_draw()){
                    drawMovedSquirrel(gl, "cross_bar", CGPoint.ccp(WALL_IMAGE_WIDTH, (_object.getOb_coord_y() - SQUIREEL_IMAGE_HEIGHT +10)));
                    coord_y = coord_y - OB_DOWN_MOVE_SPEED;
                    _object.setOb_coord_y(coord_y);
                }
            }else {
                sqwirrelObjs.remove(_object);
            }
        }else {
            if (coord_y <= WINDOW_HEIGHT) {
                if (_object.isIs_ob_draw()){
                    if((mPauseDialog == DIALOG.DIALOG_NONE) && mSquirrelTimer.CallTimerFunc() == true ){
                        squireelimage_count++;
                    }
                    if (_object.getIs_left_or_right() == 1) {		//RIGHT_SIDE DRAW
                        is_squireel_reverse = false;
                        coord_x = coord_x + SQUIRREL_MOVE_SPEED;
                        coord_y = coord_y + OB_DOWN_MOVE_SPEED;
                            if (coord_x <= WINDOW_WIDTH - WALL_IMAGE_WIDTH - SQUIREEL_IMAGE_WIDTH) {
                                _object.setOb_coord_x( coord_x );
                                _object.setOb_coord_y( coord_y );
                            }else {
                                _object.setOb_coord_x( WINDOW_WIDTH - WALL_IMAGE_WIDTH - SQUIREEL_IMAGE_WIDTH);
                                _object.setOb_coord_y( coord_y );
                                _object.setIs_left_or_right(-1);	//change left side draw
                                is_squireel_reverse = true;
                            }
                    }else {						//LEFT_SIDE DRAW
                        is_squireel_reverse = true;
                        coord_x = coord_x - SQUIRREL_MOVE_SPEED;
                        coord_y = coord_y + OB_DOWN_MOVE_SPEED;
                        if (coord_x >= WALL_IMAGE_WIDTH) {
                            _object.setOb_coord_x( coord_x );
                            _object.setOb_coord_y( coord_y );
                        }else {
                            _object.setOb_coord_x( WALL_IMAGE_WIDTH );
                            _object.setOb_coord_y( coord_y );
                            _object.setIs_left_or_right(1);		//change right side draw
                            is_squireel_reverse = false;
                        }
                    }
                    if(squireelimage_count == SQUIREEL_IAMGE_COUNT + 1){
                        squireelimage_count = 1;
                    }
                    image_name = "squirrel" + String.valueOf(squireelimage_count);
                    drawMovedSquirrel(gl, image_name, CGPoint.ccp(_object.getOb_coord_x(), _object.getOb_coord_y()));
                    is_squireel_reverse = false;
                    drawMovedSquirrel(gl, "cross_bar", CGPoint.ccp(WALL_IMAGE_WIDTH, (_object.getOb_coord_y() - SQUIREEL_IMAGE_HEIGHT)));
                }
                if (!_object.isIs_ob_draw()){
                    drawMovedSquirrel(gl, "cross_bar", CGPoint.ccp(WALL_IMAGE_WIDTH, (_object.getOb_coord_y() - SQUIREEL_IMAGE_HEIGHT +10)));
                    coord_y = coord_y + OB_DOWN_MOVE_SPEED;
                    _object.setOb_coord_y(coord_y);
                }
            }else {
                sqwirrelObjs.remove(_object);
            }
        }
    }

    private void drawMovedSquirrel(GL10 gl, String imagename, CGPoint ccp){
        CCSprite _sprite = resManager.getSpriteWithName(imagename);
        _sprite.setPosition(calcLB(ccp, _sprite));
        if(is_squireel_reverse == true) {
            _sprite.setFlipX(true);
        }else {
            _sprite.setFlipX(false);
        }
        _sprite.visit(gl);
    }

    /**
     * Returns one shared static buffer that is reused across calls and reallocated only when a
     * larger one is needed. The size is counted in floats at 4 bytes each, so 8 floats take 32
     * bytes. The caller must finish with the contents before the next call, which rewinds and
     * overwrites them.
     */
    private static FastFloatBuffer getVertices(int size) {
        if (tmpFloatBuf == null || tmpFloatBuf.capacity() < size) {
            ByteBuffer vbb = ByteBuffer.allocateDirect(size * 4);
            // OpenGL reads vertex data in the platform's byte order.
            vbb.order(ByteOrder.nativeOrder());
            tmpFloatBuf = FastFloatBuffer.createBuffer(vbb);
        }
        tmpFloatBuf.rewind();
        return tmpFloatBuf;
    }

    // Draws a filled rectangle as an untextured triangle fan
    private static void ccDrawFilledRect(GL10 gl, CGRect rect) {

        CGPoint[] poli = new CGPoint[4];

        // The corners go in order around the rectangle so the triangle fan covers it with two
        // triangles.
        poli[0] = CGPoint.ccp( rect.origin.x,                  rect.origin.y );
        poli[1] = CGPoint.ccp( rect.origin.x + rect.size.width,rect.origin.y );
        poli[2] = CGPoint.ccp( rect.origin.x + rect.size.width, rect.origin.y +  rect.size.height);
        poli[3] = CGPoint.ccp( rect.origin.x,     rect.origin.y +  rect.size.height);

        FastFloatBuffer vertices = getVertices(poli.length * 2);
        for (int i = 0; i < poli.length; i++) {
            vertices.put(poli[i].x);
            vertices.put(poli[i].y);
        }
        vertices.position(0);

        // Texturing and the per-vertex colour array are switched off so the fan is filled with the
        // current GL colour. They are switched back on afterwards because the sprite drawing that
        // follows relies on them.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices.bytes);
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, poli.length);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnable(GL10.GL_TEXTURE_2D);
    }

}
