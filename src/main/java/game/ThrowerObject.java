/*
 * Carries one thrower's position, image name, move speed, side value and two separate draw flags,
 * one for the thrower and one named for a meteor. Every field is a plain value read and written
 * through its getter and setter pair, and nothing here moves or draws it.
 */
package game;

public class ThrowerObject {

	private float ob_coord_x = 0.0f;

	private float ob_coord_y = 0.0f;

	private String ob_image_name = null;

	private float ob_move_speed = 0.0f;

	private boolean is_ob_draw = false;

	/**
	 * Set independently of is_ob_draw, so both, one or neither may be true at the same time.
	 */
	private boolean is_meteor_draw = false;

	private int is_left_or_right = 0;

	/**
	 * The two booleans sit side by side, draw flag then meteor flag, so passing them in the wrong
	 * order compiles and silently mixes the flags up.
	 */
	public ThrowerObject(float ob_coord_X, float ob_coord_Y,
			String ob_image_Name, float ob_move_Speed, boolean is_ob_Draw,
			boolean is_meteor, int is_left_or_Right) {

		ob_coord_x = ob_coord_X;
		ob_coord_y = ob_coord_Y;

		ob_image_name = ob_image_Name;

		ob_move_speed = ob_move_Speed;

		is_ob_draw = is_ob_Draw;

		is_meteor_draw = is_meteor;

		is_left_or_right = is_left_or_Right;

	}

	public boolean isIs_meteor_draw() {
		return is_meteor_draw;
	}

	public void setIs_meteor_draw(boolean is_meteor_draw) {
		this.is_meteor_draw = is_meteor_draw;
	}

	public int getIs_left_or_right() {
		return is_left_or_right;
	}

	public void setIs_left_or_right(int is_left_or_right) {
		this.is_left_or_right = is_left_or_right;
	}

	public boolean isIs_ob_draw() {
		return is_ob_draw;
	}

	public void setIs_ob_draw(boolean is_ob_draw) {
		this.is_ob_draw = is_ob_draw;
	}

	public float getOb_coord_x() {
		return ob_coord_x;
	}

	public void setOb_coord_x(float ob_coord_x) {
		this.ob_coord_x = ob_coord_x;
	}

	public float getOb_coord_y() {
		return ob_coord_y;
	}

	public void setOb_coord_y(float ob_coord_y) {
		this.ob_coord_y = ob_coord_y;
	}

	public String getOb_image_name() {
		return ob_image_name;
	}

	public void setOb_image_name(String ob_image_name) {
		this.ob_image_name = ob_image_name;
	}

	public float getOb_move_speed() {
		return ob_move_speed;
	}

	public void setOb_move_speed(float ob_move_speed) {
		this.ob_move_speed = ob_move_speed;
	}

}
