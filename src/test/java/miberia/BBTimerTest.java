/*
 * Tests the timer by polling CallTimerFunc on the test thread with real sleeps. A set timer
 * reports true once per elapsed interval, a non-repeating one clears itself to TIMER_NONE after
 * firing, and SetTimer has no effect until StopTimer clears the current timer.
 */
package miberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import miberia.BBTimer.BBTimer_TIMER;

import org.junit.Test;

/** The timer that paces the buttons' pop-in and every animation of the game. */
public class BBTimerTest {

	@Test
	public void aRepeatingTimerFiresOnceEachIntervalHasPassed() throws InterruptedException {
		BBTimer timer = new BBTimer();
		assertFalse(timer.CallTimerFunc());
		timer.SetTimer(BBTimer_TIMER.TIMER0, 50, true);
		assertFalse(timer.CallTimerFunc());
		// 60 ms clears the 50 ms interval with margin; the immediate second poll is false because
		// firing restarts the interval.
		Thread.sleep(60);
		assertTrue(timer.CallTimerFunc());
		assertFalse(timer.CallTimerFunc());
		Thread.sleep(60);
		assertTrue(timer.CallTimerFunc());
	}

	@Test
	public void aOneShotTimerStopsAfterFiring() throws InterruptedException {
		BBTimer timer = new BBTimer();
		timer.SetTimer(BBTimer_TIMER.TIMER1, 0, false);
		assertTrue(timer.CallTimerFunc());
		assertEquals(BBTimer_TIMER.TIMER_NONE, timer.GetTimerID());
		Thread.sleep(5);
		assertFalse(timer.CallTimerFunc());
	}

	@Test
	public void setTimerIsIgnoredWhileATimerIsSet() throws InterruptedException {
		BBTimer timer = new BBTimer();
		timer.SetTimer(BBTimer_TIMER.TIMER0, 10000, true);
		timer.SetTimer(BBTimer_TIMER.TIMER1, 0, true);
		assertEquals(BBTimer_TIMER.TIMER0, timer.GetTimerID());
		Thread.sleep(5);
		// A zero-interval TIMER1 would fire here, so false shows that the second SetTimer was
		// dropped.
		assertFalse(timer.CallTimerFunc());
		timer.StopTimer();
		timer.SetTimer(BBTimer_TIMER.TIMER1, 0, true);
		assertTrue(timer.CallTimerFunc());
	}
}
