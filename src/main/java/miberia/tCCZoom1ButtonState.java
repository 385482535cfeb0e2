/*
 * Selected and unselected button states; selected comes first, at ordinal 0.
 */
package miberia;

enum tCCZoom1ButtonState
{
	kCCZoom1ButtonSelected,
	kCCZoom1ButtonUnSelected,
}
