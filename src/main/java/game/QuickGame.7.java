package game;

import miberia.AppSettings;
import miberia.BBTimer;
import miberia.ResourceManager;
import java.util.ArrayList;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGRect;

public class 		QuickGame extends CCLayer
{
    private float LARGE_SHIELD_HEIGHT;
    private float LARGE_SHIELD_WIDTH;
    private float NINJA_BIRD_HEIGHT;
    private float NINJA_BIRD_WIDTH;
    private float NINJA_FLY_IMAGE_HEIGHT;
    private float NINJA_FLY_IMAGE_WIDTH;
    private float NINJA_IMAGE_HEIGHT;
    private float NINJA_IMAGE_WIDTH;
    private float NINJA_METEROR_HEIGHT;
    private float NINJA_METEROR_WIDTH;
    private float NINJA_ROCKET_HEIGHT;
    private float NINJA_ROCKET_WIDTH;
    private float NINJA_SQU_HEIGHT;
    private float NINJA_SQU_WIDTH;
    private float NORMAL_SHIELD_IMAGE_HEIGHT;
    private float NORMAL_SHIELD_IMAGE_WIDTH;
    private float ShZoomScale;
    private float THROWER_IMAGE_HEIGHT;
    private float THROWER_IMAGE_WIDTH;
    private float crazer_coord_x;
    private int is_sound;
    private BBTimer mObSTimer;
    
    private ArrayList<ThrowerObject> throwerObjs=new ArrayList<ThrowerObject>();
    private Vector<String> hittenOBSObjs = new Vector<String>();//all hitten OBs 
    private ArrayList<Vector> meteorObjs=new ArrayList<Vector>();
    
    private float crazer_coord_y = 0;
    private int ninja_direction = 0;
    private boolean    is_ninja_fall=false;
	
	private boolean		is_shield_inc = false;
	private boolean		is_hit_shieldpack = false;
	private boolean		is_bird_chacter = false;
	private boolean		is_meteor_chacter = false;
	private boolean		is_squirrel_chacter = false;
	private boolean		is_rocket_chacter = false;
	private boolean		is_status_ini = false;
	
	
	private ResourceManager resManager = null;
	
	private float save_coord_x = 0;
	
	private CGRect ninja_chacter_rect=null;		//normal collision
	private CGRect ninja_rect = null;				
	private CGRect shieldpack_rect = null;
	private CGRect ninja_fly_rect = null;
	private CGRect ninja_chacter_rect_sh=null;		//shield collision
	
	/**
	 * Tests one thrower obstacle against the ninja's current hit box. obj may be null, and index
	 * must point to the same entry in both meteorObjs and throwerObjs.
	 */
	private void hit_thrower(GL10 gl,float x,float y,String image_name,ThrowerObject obj,int index)
	{
		float thrower_rect_x=x;
		float thrower_rect_y=y;
	
	
		 CGRect obstacle_rect=CGRect.make(thrower_rect_x,
                                                      thrower_rect_y,
							  THROWER_IMAGE_WIDTH,
                                                THROWER_IMAGE_HEIGHT
					);
		 
		 ninja_rect = CGRect.make(crazer_coord_x,
					crazer_coord_y,
					NINJA_IMAGE_WIDTH,
					NINJA_IMAGE_HEIGHT
				);

	// Shield box is centred on the ninja. With a shield 60 wide and a ninja 40 wide, it starts at
	// x - 10.
	shieldpack_rect = CGRect.make(crazer_coord_x - (NORMAL_SHIELD_IMAGE_WIDTH - NINJA_IMAGE_WIDTH)/2,
				   		crazer_coord_y  - (NORMAL_SHIELD_IMAGE_HEIGHT - NINJA_IMAGE_HEIGHT)/2,
				   		NORMAL_SHIELD_IMAGE_WIDTH,
				   		NORMAL_SHIELD_IMAGE_HEIGHT
				    );
		
		// Jump box is the middle half of the fly image. With a fly width of 80, it spans x + 20 to
		// x + 60.
		ninja_fly_rect = CGRect.make(crazer_coord_x + NINJA_FLY_IMAGE_WIDTH/4,
				   		crazer_coord_y + NINJA_FLY_IMAGE_HEIGHT/4,
				   		NINJA_FLY_IMAGE_WIDTH/2,
				   		NINJA_FLY_IMAGE_HEIGHT/2
				    );
		
	 // Character mode. The condition guarantees at least one flag is set, so a branch below always
	 // assigns the box before it is tested. If several flags are set, bird wins, then squirrel,
	 // meteor, rocket.
	 if(is_status_ini && (is_bird_chacter || is_squirrel_chacter
	         || is_meteor_chacter || is_rocket_chacter))
             {
									
	     	if(!is_hit_shieldpack)
	     	{
				
				if(is_bird_chacter)
				{
					ninja_chacter_rect = CGRect.make(crazer_coord_x,
								crazer_coord_y,
								NINJA_BIRD_WIDTH,
								NINJA_BIRD_HEIGHT
				    	);
				}
				else if (is_squirrel_chacter)
				{
					ninja_chacter_rect = CGRect.make(crazer_coord_x,
								crazer_coord_y,
								NINJA_SQU_WIDTH,
								NINJA_SQU_HEIGHT
				    	);
				}
				else if (is_meteor_chacter)
				{
					ninja_chacter_rect = CGRect.make(crazer_coord_x,
								crazer_coord_y,
								NINJA_METEROR_WIDTH,
								NINJA_METEROR_HEIGHT
				    	);
				}
				else if (is_rocket_chacter)
				{
					ninja_chacter_rect = CGRect.make(crazer_coord_x,
								crazer_coord_y,
								NINJA_ROCKET_WIDTH,
								NINJA_ROCKET_HEIGHT
				    	);
				}
            
	     		// Without a shield in character mode, a hit only removes the obstacle; the ninja
	     		// does not die.
	     		if (CGRect.intersects(obstacle_rect,ninja_chacter_rect)){
					
					if(obj!=null)
					{
						if(obj.isIs_meteor_draw() == false)
						{
							obj.setIs_ob_draw(false);
						}else{
					
							// Both lists are removed at the same index so they stay aligned. Later
							// entries shift down by one.
							meteorObjs.remove(index);
							throwerObjs.remove(index);
						}
																		}

	     	    }
	     	}
	     	else
	     	{
				// With a shield in character mode, the shield is kept after a hit, unlike the
				// standing and jumping cases.
				if(is_bird_chacter)
				{
					// Large shield centred on the character's own size.
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_BIRD_WIDTH)/2,
								crazer_coord_y - (LARGE_SHIELD_HEIGHT - NINJA_BIRD_HEIGHT)/2,
								LARGE_SHIELD_WIDTH,
								LARGE_SHIELD_HEIGHT
				    	);
				}
				else if (is_squirrel_chacter)
				{
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_SQU_WIDTH)/2,
								crazer_coord_y - (LARGE_SHIELD_HEIGHT - NINJA_SQU_HEIGHT)/2,
								LARGE_SHIELD_WIDTH,
								LARGE_SHIELD_HEIGHT
				        );
				}
				else if (is_meteor_chacter)
				{
					
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_METEROR_WIDTH)/2,
								crazer_coord_y - (LARGE_SHIELD_HEIGHT - NINJA_METEROR_HEIGHT)/2,
								LARGE_SHIELD_WIDTH,
								LARGE_SHIELD_HEIGHT
				    	);
				}
				else if (is_rocket_chacter)
				{
					
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_ROCKET_WIDTH)/2,
								crazer_coord_y - (LARGE_SHIELD_HEIGHT - NINJA_ROCKET_HEIGHT)/2,
								LARGE_SHIELD_WIDTH,
								LARGE_SHIELD_HEIGHT
				    	);
				}
 
				if (CGRect.intersects(obstacle_rect,ninja_chacter_rect_sh))
				{
					if(obj!=null)
					{
						if(obj.isIs_meteor_draw() == false)
						{	
							obj.setIs_ob_draw(false);
						}
						else
						{
							meteorObjs.remove(index);
							throwerObjs.remove(index);
						}
					}
					
					
				}
	     	
	     	}
	     }
	 else{
			// ninja_direction 0 means standing; any other value is treated as jumping.
			if(ninja_direction == 0)
			{
				//for Standing Ninja
			 	    if(is_hit_shieldpack == false)	//check normal collision with normal ninja
			 	    {
			 	    	if (CGRect.intersects(obstacle_rect,ninja_rect))
			 	    	{	
                            		
			 	    		//kill ninja and draw ninja killing frames
			 	    	    //kill sound
			 	    		AppSettings.pausePlay(resManager.play_sound);	//pause sound
			 	    		AppSettings.pausePlay(resManager.walk_sound);	//pause sound
                            		
			 	    		AppSettings.startPlay(is_sound,resManager.die_sound,false);
			 	    			                            		
			 	    		// Stopping the obstacle timer and setting is_ninja_fall end the run.
			 	    		// save_coord_x keeps the x where the ninja fell.
			 	    		mObSTimer.StopTimer();
			 	    		is_ninja_fall = true;
			 	    		save_coord_x = crazer_coord_x;
			 	    		
			 	    		//remove all hitten obstacles
			 	    		hittenOBSObjs.removeAllElements();
			 	    		hittenOBSObjs.clear();
			 	    		addWallObject();
			 	    	}
			 	    	}
			 	    else //check ninjas' shield
			 	    	if(is_hit_shieldpack == true)
			 	    	{
			 	    		// A shielded hit drops the shield even when obj is null.
			 	    		if (CGRect.intersects(obstacle_rect,shieldpack_rect)){
					
					//drop the shield
					is_hit_shieldpack = false;
					
					// Shield scale state restarts from zero.
					ShZoomScale = 0;
					is_shield_inc = false;
					
					if(obj!=null)
					{
						if(obj.isIs_meteor_draw() == false)
						{	
							obj.setIs_ob_draw(false);
						}
						else
						{
							meteorObjs.remove(index);
							throwerObjs.remove(index);
						}
					}
				
					
				}
	     	    }
			}else{	//for jumping ninja
			
					// One test against the jump box covers both the shielded and unshielded cases.
					// With a shield and a null obj, nothing changes and the shield stays.
					if (CGRect.intersects(obstacle_rect,ninja_fly_rect)){
					
						if(is_hit_shieldpack == false)	
						{						
					
							//kill ninja and draw ninja killing frames
						//kill sound
					
						    AppSettings.pausePlay(resManager.play_sound);	//pause sound
						    AppSettings.pausePlay(resManager.walk_sound);	//pause sound
                            		
						    AppSettings.startPlay(is_sound,resManager.die_sound,false);
			 	    			
						    mObSTimer.StopTimer();
						    is_ninja_fall = true;
						    
						    save_coord_x = crazer_coord_x;
						    
						    //remove all hitten obstacles
						    hittenOBSObjs.removeAllElements();
						    hittenOBSObjs.clear();
						    addWallObject();
						}
						else if( is_hit_shieldpack == true && obj !=null)
						{
								//remove thrower object
								if(obj.isIs_meteor_draw() == false)
								{	
									obj.setIs_ob_draw(false);
								}
								else
								{
									meteorObjs.remove(index);
									throwerObjs.remove(index);
								}
									
								//drop the shield
								is_hit_shieldpack = false;
								
								ShZoomScale = 0;
								is_shield_inc = false;
						}

						}						
			}
	 }
	}





}
