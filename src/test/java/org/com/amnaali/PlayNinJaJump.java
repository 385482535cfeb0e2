package org.com.amnaali;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game as a user does, under Robolectric at the 320x480 size the layout is made
 * for. Left out of the test run; start it with
 * mvn -q test -Dtest=PlayNinJaJump -Dtaps="..."
 * where -Dtaps holds items separated by spaces: "x,y" presses and releases at that screen pixel (y
 * downwards), "x,y>x2,y2" presses at the first point and releases at the second, and "+N" lets N
 * milliseconds of frames pass. After the first screens and after each item it prints the screen,
 * what the last frame drew and the sounds playing.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayNinJaJump {

	@Test
	public void play() {
		Player player = new Player();
		player.run(1000);
		System.out.print(Player.describe("start"));
		for (String item : System.getProperty("taps", "").trim().split("\\s+")) {
			if (item.isEmpty())
				continue;
			if (item.startsWith("+")) {
				player.run(Long.parseLong(item.substring(1)));
			} else {
				String[] points = item.split(">");
				float[] from = point(points[0]);
				float[] to = points.length > 1 ? point(points[1]) : from;
				player.drag(from[0], from[1], to[0], to[1]);
			}
			System.out.print(Player.describe(item));
		}
	}

	private static float[] point(String text) {
		String[] xy = text.split(",");
		return new float[] { Float.parseFloat(xy[0]), Float.parseFloat(xy[1]) };
	}
}
