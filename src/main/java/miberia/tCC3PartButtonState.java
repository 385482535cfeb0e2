/*
 * Selected and unselected button states; selected comes first, at ordinal 0.
 */
package miberia;

enum tCC3PartButtonState
{
	kCC3PartButtonSelected,
	kCC3PartButtonUnSelected,
}
