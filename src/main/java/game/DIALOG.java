/*
 * Three dialog states in the order none, pause, over, so DIALOG_NONE has ordinal 0.
 */
package game;

enum DIALOG 
{	
	DIALOG_NONE,
	DIALOG_PAUSE,
	DIALOG_OVER,
}
