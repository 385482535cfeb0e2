/*
 * Stores a wall's x, y and image name as set at construction or through the setters, with no
 * checks on any of them.
 */
package game;

public class WallObject {

	private float wall_position_x = 0.0f;
	private float wall_position_y = 0.0f;
	
	private String wall_image_name = null;
	
	
	/**
	 * Values are stored as given, so a null name stays null until setWall_image_name replaces it.
	 */
	public WallObject(float pos_x, float pos_y, String image_name){

		wall_position_x = pos_x;
		wall_position_y = pos_y;
		
		wall_image_name = image_name; 
		
	}
	
	
	public float getWall_position_x() {
		return wall_position_x;
	}

	public void setWall_position_x(float wall_position_x) {
		this.wall_position_x = wall_position_x;
	}

	public float getWall_position_y() {
		return wall_position_y;
	}

	public void setWall_position_y(float wall_position_y) {
		this.wall_position_y = wall_position_y;
	}

	public String getWall_image_name() {
		return wall_image_name;
	}

	public void setWall_image_name(String wall_image_name) {
		this.wall_image_name = wall_image_name;
	}
	
	
	
	
	
}
