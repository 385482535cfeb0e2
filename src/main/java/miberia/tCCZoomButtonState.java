/*
 * Selected and unselected button states; selected comes first, at ordinal 0.
 */
package miberia;

enum tCCZoomButtonState
{
	kCCZoomButtonSelected,
	kCCZoomButtonUnSelected,
}
