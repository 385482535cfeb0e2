package game;

import miberia.AppSettings;
import miberia.BBTimer;
import miberia.ResourceManager;
import java.util.ArrayList;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGRect;

/**
 * Game layer holding the obstacle lists and the ninja's collision state. The upper-case size
 * fields are per-instance floats, and every hit rectangle below is built from them.
 */
public class QuickGame extends CCLayer {
	private float OVERHANG_IMAGE_WIDTH;
	private float OVERHANG_IMAGE_HEIGHT;
	private float METEOR_IMAGE_HEIGHT;
	private float METEOR_IMAGE_WIDTH;
	private float BOMB_IMAGE_HEIGHT;
	private float BOMB_IMAGE_WIDTH;
	private float BIRD_IMAGE_HEIGHT;
	private float BIRD_IMAGE_WIDTH;
	private float SQUIREEL_IMAGE_HEIGHT;
	private float SQUIREEL_IMAGE_WIDTH;
	private float THROWER_IMAGE_HEIGHT;
	private float THROWER_IMAGE_WIDTH;
	private float CLIMBER_IMAGE_HEIGHT;
	private float CLIMBER_IMAGE_WIDTH;
	private float NORMAL_SHIELD_IMAGE_HEIGHT;
	private float NORMAL_SHIELD_IMAGE_WIDTH;
	private float LARGE_SHIELD_HEIGHT;
	private float LARGE_SHIELD_WIDTH;

	private float NINJA_IMAGE_WIDTH;
	private float NINJA_IMAGE_HEIGHT;
	private float NINJA_FLY_IMAGE_WIDTH;
	private float NINJA_FLY_IMAGE_HEIGHT;
	private float NINJA_BIRD_WIDTH;
	private float NINJA_BIRD_HEIGHT;
	private float NINJA_SQU_WIDTH;
	private float NINJA_SQU_HEIGHT;
	private float NINJA_METEROR_WIDTH;
	private float NINJA_METEROR_HEIGHT;
	private float NINJA_ROCKET_WIDTH;
	private float NINJA_ROCKET_HEIGHT;
	private float ShZoomScale;
	private BBTimer mObSTimer;
	private int is_sound;
	/**
	 * When hit, birds, overhangs, climbers and shieldpacks are removed from these lists.
	 * Squirrels, stars and bombs stay listed and are only hidden with setIs_ob_draw(false).
	 */
	private ArrayList<ObstacleObject> birdObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> overhangObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> climberObjs = new ArrayList<ObstacleObject>();
	private ArrayList<ObstacleObject> shieldpackObjs = new ArrayList<ObstacleObject>();
	private Vector<String> hittenOBSObjs = new Vector<String>();
	private float crazer_coord_x, crazer_coord_y = 0f;
	private int ninja_direction = 0;
	private boolean is_ninja_fall = false;
	private boolean is_shield_inc = false;
	private boolean is_hit_shieldpack = false;
	private boolean is_bird_chacter = false;
	private boolean is_meteor_chacter = false;
	private boolean is_squirrel_chacter = false;
	private boolean is_rocket_chacter = false;
	private boolean is_status_ini = false;
	private ResourceManager resManager = null;
	private float save_coord_x = 0;
	private CGRect ninja_chacter_rect = null, ninja_rect = null, shieldpack_rect = null;
	private CGRect ninja_fly_rect = null, ninja_chacter_rect_sh = null;

	// Checks the obstacle at (coord_x, coord_y) against the ninja's current shape and applies the hit effects
	private void hit_process(GL10 gl, float coord_x, float coord_y, String status, ObstacleObject obstacle, int obj_id) {

		// A status matching none of the branches leaves both sizes at 0, so obs_rect is an empty
		// rectangle at the obstacle's origin.
		float image_width = 0.0f;
		float image_height = 0.0f;
		if (status.equals("squirrel")) {
			image_width = SQUIREEL_IMAGE_WIDTH;
			image_height = SQUIREEL_IMAGE_HEIGHT;
		} else if (status.equals("star")) {
			image_width = METEOR_IMAGE_WIDTH;
			image_height = METEOR_IMAGE_HEIGHT;
		} else if (status.equals("bird")) {
			image_width = BIRD_IMAGE_WIDTH;
			image_height = BIRD_IMAGE_HEIGHT;
		} else if (status.equals("climber")) {
			image_width = CLIMBER_IMAGE_WIDTH;
			image_height = CLIMBER_IMAGE_HEIGHT;
		} else if (status.equals("shieldpack")) {
			image_width = NORMAL_SHIELD_IMAGE_WIDTH;
			image_height = NORMAL_SHIELD_IMAGE_HEIGHT;
		} else if (status.equals("bomb")) {
			image_width = BOMB_IMAGE_WIDTH;
			image_height = BOMB_IMAGE_HEIGHT;
		} else if (status.equals("overhang")) {
			image_width = OVERHANG_IMAGE_WIDTH;
			image_height = OVERHANG_IMAGE_HEIGHT;
		} else if (status.equals("thrower")) {
			image_width = THROWER_IMAGE_WIDTH;
			image_height = THROWER_IMAGE_HEIGHT;
		}
		CGRect obs_rect = CGRect.make(coord_x, coord_y, image_width, image_height);
		ninja_rect = CGRect.make(crazer_coord_x, crazer_coord_y, NINJA_IMAGE_WIDTH, NINJA_IMAGE_HEIGHT);
		// The shield rectangle is centred on the ninja. For example, a shield 60 wide around a
		// ninja 40 wide starts 10 to the left of crazer_coord_x.
		shieldpack_rect = CGRect.make(crazer_coord_x - (NORMAL_SHIELD_IMAGE_WIDTH - NINJA_IMAGE_WIDTH) / 2.0f, crazer_coord_y
				- (NORMAL_SHIELD_IMAGE_HEIGHT - NINJA_IMAGE_HEIGHT) / 2.0f, NORMAL_SHIELD_IMAGE_WIDTH, NORMAL_SHIELD_IMAGE_HEIGHT);
		// The fly hitbox is the middle half of the fly image. For an 80x80 image it is inset 20 on
		// each side and is 40x40, which makes grazing contacts miss.
		ninja_fly_rect = CGRect.make(crazer_coord_x + NINJA_FLY_IMAGE_WIDTH / 4.0f, crazer_coord_y + NINJA_FLY_IMAGE_HEIGHT / 4.0f,
				NINJA_FLY_IMAGE_WIDTH / 2.0f, NINJA_FLY_IMAGE_HEIGHT / 2.0f);
		// A transformed character is only used once is_status_ini is set. In this branch no hit
		// kills the ninja; every obstacle touched is removed or hidden.
		if (is_status_ini && (is_bird_chacter || is_squirrel_chacter || is_meteor_chacter || is_rocket_chacter)) {

			if (!is_hit_shieldpack) {

				// The outer test guarantees one flag is set, so this rectangle is always assigned.
				// If several flags are set, bird wins, then squirrel, meteor and rocket.
				if (is_bird_chacter)
					ninja_chacter_rect = CGRect.make(crazer_coord_x, crazer_coord_y, NINJA_BIRD_WIDTH, NINJA_BIRD_HEIGHT);
				else if (is_squirrel_chacter)
					ninja_chacter_rect = CGRect.make(crazer_coord_x, crazer_coord_y, NINJA_SQU_WIDTH, NINJA_SQU_HEIGHT);
				else if (is_meteor_chacter)
					ninja_chacter_rect = CGRect.make(crazer_coord_x, crazer_coord_y, NINJA_METEROR_WIDTH, NINJA_METEROR_HEIGHT);
				else if (is_rocket_chacter)
					ninja_chacter_rect = CGRect.make(crazer_coord_x, crazer_coord_y, NINJA_ROCKET_WIDTH, NINJA_ROCKET_HEIGHT);

				if (CGRect.intersects(obs_rect, ninja_chacter_rect)) {

					if (status.equals("squirrel")) {
						AppSettings.startPlay(is_sound, ResourceManager.hit_squirrel_sound, false);
						if (obstacle != null)
							obstacle.setIs_ob_draw(false);

					} else if (status.equals("bird")) {

						AppSettings.startPlay(is_sound, ResourceManager.hit_bird_sound, false);
						if (obstacle != null)
							birdObjs.remove(obstacle);

					} else if (status.equals("star")) {

						AppSettings.startPlay(is_sound, ResourceManager.hit_star_sound, false);
						if (obstacle != null)
							obstacle.setIs_ob_draw(false);

					} else if (status.equals("shieldpack")) {
						AppSettings.startPlay(is_sound, ResourceManager.hit_shield_sound, false);
						if (obstacle != null)
							shieldpackObjs.remove(obstacle);

						// From the next call on, hits are tested against the larger shield
						// rectangle below.
						is_hit_shieldpack = true;
					} else if (status.equals("bomb")) {

						AppSettings.startPlay(is_sound, ResourceManager.hit_bomb_sound, false);
						if (obstacle != null)
							obstacle.setIs_ob_draw(false);

					} else if (status.equals("overhang")) {

						if (obstacle != null)
							overhangObjs.remove(obstacle);

					} else if (status.equals("climber")) {

						if (obstacle != null)
							climberObjs.remove(obstacle);

					}

				}

			} else {
				// LARGE_SHIELD is centred on whichever character size is active, using the same
				// half-difference offset as shieldpack_rect.
				if (is_bird_chacter)
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_BIRD_WIDTH) / 2.0f, crazer_coord_y
							- (LARGE_SHIELD_HEIGHT - NINJA_BIRD_HEIGHT) / 2.0f, LARGE_SHIELD_WIDTH, LARGE_SHIELD_HEIGHT);
				else if (is_squirrel_chacter)
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_SQU_WIDTH) / 2.0f, crazer_coord_y
							- (LARGE_SHIELD_HEIGHT - NINJA_SQU_HEIGHT) / 2.0f, LARGE_SHIELD_WIDTH, LARGE_SHIELD_HEIGHT);
				else if (is_meteor_chacter)
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_METEROR_WIDTH) / 2.0f, crazer_coord_y
							- (LARGE_SHIELD_HEIGHT - NINJA_METEROR_HEIGHT) / 2.0f, LARGE_SHIELD_WIDTH, LARGE_SHIELD_HEIGHT);
				else if (is_rocket_chacter)
					ninja_chacter_rect_sh = CGRect.make(crazer_coord_x - (LARGE_SHIELD_WIDTH - NINJA_ROCKET_WIDTH) / 2.0f, crazer_coord_y
							- (LARGE_SHIELD_HEIGHT - NINJA_ROCKET_HEIGHT) / 2.0f, LARGE_SHIELD_WIDTH, LARGE_SHIELD_HEIGHT);

				if (CGRect.intersects(obs_rect, ninja_chacter_rect_sh)) {

					if (status.equals("squirrel")) {
						AppSettings.startPlay(is_sound, ResourceManager.hit_squirrel_sound, false);
						if (obstacle != null)
							obstacle.setIs_ob_draw(false);

					} else if (status.equals("bird")) {

						AppSettings.startPlay(is_sound, ResourceManager.hit_bird_sound, false);
						if (obstacle != null)
							birdObjs.remove(obstacle);

					} else if (status.equals("star")) {
						AppSettings.startPlay(is_sound, ResourceManager.hit_star_sound, false);
						if (obstacle != null)
							obstacle.setIs_ob_draw(false);

					} else if (status.equals("shieldpack")) {

						// A second shieldpack picked up while shielded is removed silently and
						// leaves the shield flag unchanged.
						if (obstacle != null)
							shieldpackObjs.remove(obstacle);

					} else if (status.equals("bomb")) {

						AppSettings.startPlay(is_sound, ResourceManager.hit_bomb_sound, false);
						if (obstacle != null)
							obstacle.setIs_ob_draw(false);

					} else if (status.equals("overhang")) {

						if (obstacle != null)
							overhangObjs.remove(obstacle);

					} else if (status.equals("climber")) {

						if (obstacle != null)
							climberObjs.remove(obstacle);

					}

				}

			}
		}

		else {

			// Direction 0 tests the full ninja_rect. Any other direction tests the smaller inset
			// ninja_fly_rect.
			if (ninja_direction == 0) {
				if (!is_hit_shieldpack) {

					// Unshielded, every obstacle except a shieldpack is fatal here.
					if (CGRect.intersects(obs_rect, ninja_rect)) {

						if (status.equals("shieldpack")) {

							AppSettings.startPlay(is_sound, ResourceManager.hit_shield_sound, false);
							if (obstacle != null)
								shieldpackObjs.remove(obstacle);

							is_hit_shieldpack = true;
						} else {
							// The looping play and walk sounds are paused before the death sound
							// starts, so the sounds do not overlap.
							AppSettings.pausePlay(ResourceManager.play_sound);
							AppSettings.pausePlay(ResourceManager.walk_sound);
							AppSettings.startPlay(is_sound, ResourceManager.die_sound, false);
							mObSTimer.StopTimer();

							// The x position at the moment of the hit is kept in save_coord_x. The
							// hit list is emptied before addWallObject runs.
							is_ninja_fall = true;
							save_coord_x = crazer_coord_x;
							hittenOBSObjs.removeAllElements();
							hittenOBSObjs.clear();
							addWallObject();

						}
					}
				} else {
					System.out.println("third touch ?");

					// While shielded, the larger shield rectangle is tested, so contact registers
					// before the ninja itself is touched.
					if (CGRect.intersects(obs_rect, shieldpack_rect)) {

						if (status.equals("shieldpack")) {
							if (obstacle != null)
								shieldpackObjs.remove(obstacle);

						} else {

							// In this direction any non-shieldpack hit uses up the shield: the
							// flag, ShZoomScale and is_shield_inc are all reset.
							is_hit_shieldpack = false;
							ShZoomScale = 0f;
							is_shield_inc = false;

							if (status.equals("squirrel")) {
								AppSettings.startPlay(is_sound, ResourceManager.hit_squirrel_sound, false);
								if (obstacle != null)
									obstacle.setIs_ob_draw(false);

							} else if (status.equals("bird")) {

								AppSettings.startPlay(is_sound, ResourceManager.hit_bird_sound, false);
								if (obstacle != null)
									birdObjs.remove(obstacle);

							} else if (status.equals("star")) {
								AppSettings.startPlay(is_sound, ResourceManager.hit_star_sound, false);
								if (obstacle != null)
									obstacle.setIs_ob_draw(false);

							} else if (status.equals("climber")) {

								if (obstacle != null)
									climberObjs.remove(obstacle);

								// Climbers and overhangs return here and skip updateStatus. A
								// re-collected shieldpack does not return; it still reaches
								// updateStatus.
								return;

							} else if (status.equals("overhang")) {
								if (obstacle != null)
									overhangObjs.remove(obstacle);

								return;
							} else if (status.equals("bomb")) {
								AppSettings.startPlay(is_sound, ResourceManager.hit_bomb_sound, false);
								if (obstacle != null)
									obstacle.setIs_ob_draw(false);

							}

						}

						updateStatus(status);

					}

				}

			} else {

				// While flying unshielded, only overhangs and climbers are fatal. Other obstacles
				// are destroyed and passed to updateStatus.
				if (CGRect.intersects(obs_rect, ninja_fly_rect)) {

					if (!is_hit_shieldpack) {

						if (status.equals("shieldpack")) {
							AppSettings.startPlay(is_sound, ResourceManager.hit_shield_sound, false);
							if (obstacle != null)
								shieldpackObjs.remove(obstacle);

							is_hit_shieldpack = true;
						} else if (status.equals("overhang")) {
							AppSettings.pausePlay(ResourceManager.play_sound);
							AppSettings.pausePlay(ResourceManager.walk_sound);
							AppSettings.startPlay(is_sound, ResourceManager.die_sound, false);
							mObSTimer.StopTimer();

							is_ninja_fall = true;
							save_coord_x = crazer_coord_x;
							hittenOBSObjs.removeAllElements();
							hittenOBSObjs.clear();
							addWallObject();

						} else if (status.equals("climber")) {
							AppSettings.pausePlay(ResourceManager.play_sound);
							AppSettings.pausePlay(ResourceManager.walk_sound);
							AppSettings.startPlay(is_sound, ResourceManager.die_sound, false);
							mObSTimer.StopTimer();

							is_ninja_fall = true;
							save_coord_x = crazer_coord_x;
							hittenOBSObjs.removeAllElements();
							hittenOBSObjs.clear();
							addWallObject();

						} else {
							if (status.equals("squirrel")) {
								AppSettings.startPlay(is_sound, ResourceManager.hit_squirrel_sound, false);
								if (obstacle != null)
									obstacle.setIs_ob_draw(false);

							} else if (status.equals("bird")) {

								AppSettings.startPlay(is_sound, ResourceManager.hit_bird_sound, false);
								if (obstacle != null)
									birdObjs.remove(obstacle);

							} else if (status.equals("star")) {
								AppSettings.startPlay(is_sound, ResourceManager.hit_star_sound, false);
								if (obstacle != null)
									obstacle.setIs_ob_draw(false);

							} else if (status.equals("bomb")) {

								AppSettings.startPlay(is_sound, ResourceManager.hit_bomb_sound, false);
								if (obstacle != null)
									obstacle.setIs_ob_draw(false);
							}

							// This is also reached by statuses matching none of the branches
							// above, with no sound and nothing removed.
							updateStatus(status);

						}

					} else {
						if (is_hit_shieldpack) {

							// A shieldpack picked up while already shielded is removed and returns
							// without calling updateStatus.
							if (status.equals("shieldpack")) {
								if (obstacle != null)
									shieldpackObjs.remove(obstacle);

								return;
							} else if (status.equals("overhang")) {

								// An overhang breaks the shield silently and returns before
								// updateStatus.
								if (obstacle != null)
									overhangObjs.remove(obstacle);
								is_hit_shieldpack = false;
								ShZoomScale = 0f;
								is_shield_inc = false;

								return;

							} else {
								// Unlike direction 0, these obstacles do not use up the shield
								// while flying. Only overhangs and climbers do.
								if (status.equals("squirrel")) {
									AppSettings.startPlay(is_sound, ResourceManager.hit_squirrel_sound, false);
									if (obstacle != null)
										obstacle.setIs_ob_draw(false);
								} else if (status.equals("bird")) {

									AppSettings.startPlay(is_sound, ResourceManager.hit_bird_sound, false);
									if (obstacle != null)
										birdObjs.remove(obstacle);

								} else if (status.equals("star")) {
									AppSettings.startPlay(is_sound, ResourceManager.hit_star_sound, false);
									if (obstacle != null)
										obstacle.setIs_ob_draw(false);

								} else if (status.equals("bomb")) {

									AppSettings.startPlay(is_sound, ResourceManager.hit_bomb_sound, false);
									if (obstacle != null)
										obstacle.setIs_ob_draw(false);

								} else if (status.equals("climber")) {

									// A climber breaks the shield and returns before updateStatus,
									// just like an overhang.
									if (obstacle != null)
										climberObjs.remove(obstacle);
									is_hit_shieldpack = false;
									ShZoomScale = 0f;
									is_shield_inc = false;
									return;
								}

							}

							updateStatus(status);
						}
					}
				}
			}
		}

	}

}
