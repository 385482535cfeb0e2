// Stand-in for the cocos2d engine, not the engine itself: a text label needs no font here; it
// is recorded like a sprite named "label:" + text, sized as its box.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCSprite {
	public enum TextAlignment {
		CENTER
	}

	private CCLabel(String text, CGSize box) {
		super("label:" + text, box.width, box.height);
	}

	public static CCLabel makeLabel(String text, CGSize box, TextAlignment alignment, String fontName, float fontSize) {
		return new CCLabel(text, box);
	}
}
