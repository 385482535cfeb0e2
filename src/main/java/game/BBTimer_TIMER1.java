/*
 * Timer slots; TIMER_COUNT's ordinal, 4, equals the number of entries before it.
 */
package game;

enum BBTimer_TIMER1
{
	TIMER_NONE, 
	TIMER0,
	TIMER1,
	TIMER2,
	
	TIMER_COUNT,
	
};
