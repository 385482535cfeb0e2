/*
 * Holds one on-screen control's position, click flag, image name and size as plain mutable fields.
 * Each field is read and written directly through its getter and setter pair, with no range or
 * null checks.
 */
package game;

public class ControlObject {
   
	private float control_coord_x;
	private float control_coord_y;
	
	/**
	 * The false default never survives, since the only constructor sets every field from its
	 * arguments.
	 */
	private boolean is_clicked = false;
	
	private String imageName = null;
	private float width = 0.0f;
	private float height = 0.0f;
	
	/**
	 * Arguments go in as x, y, click flag, image name, width, height; swapping the two float pairs
	 * still compiles without error.
	 */
	public ControlObject(float control_x,float control_y, boolean is_click, String image_Name, float imageWidth, float imageHeight){

		control_coord_x = control_x;
		control_coord_y = control_y;
		
		is_clicked = is_click;
		
		
		imageName = image_Name;
		width = imageWidth; 
		height = imageHeight;
		 
		
	}
	
	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getControl_coord_x() {
		return control_coord_x;
	}

	public void setControl_coord_x(float control_coord_x) {
		this.control_coord_x = control_coord_x;
	}

	public float getControl_coord_y() {
		return control_coord_y;
	}

	public void setControl_coord_y(float control_coord_y) {
		this.control_coord_y = control_coord_y;
	}

	public boolean isIs_clicked() {
		return is_clicked;
	}

	public void setIs_clicked(boolean is_clicked) {
		this.is_clicked = is_clicked;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	
}
