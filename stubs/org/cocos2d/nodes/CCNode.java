// Stand-in for the cocos2d engine, not the engine itself: the scene-graph node that scenes,
// layers and sprites share. A node draws itself, then its children in z order.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class CCNode {
	protected boolean visible_ = true;
	private final List<CCNode> children = new ArrayList<>();
	private int zOrder;
	private boolean entered;

	public void addChild(CCNode node) {
		addChild(node, 0);
	}

	/** Lower z draws first; equal z keeps the order of adding. A child added to an entered node enters too. */
	public void addChild(CCNode node, int z) {
		node.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, node);
		if (entered)
			node.onEnter();
	}

	/** The children in drawing order (read only). */
	public List<CCNode> getChildren() {
		return Collections.unmodifiableList(children);
	}

	public void onEnter() {
		entered = true;
		for (CCNode child : new ArrayList<>(children))
			child.onEnter();
	}

	public void onExit() {
		for (CCNode child : new ArrayList<>(children))
			child.onExit();
		entered = false;
	}

	/** Draws this node only; nothing for a plain node. */
	public void draw(GL10 gl) {
	}

	public void visit(GL10 gl) {
		if (!visible_)
			return;
		draw(gl);
		for (CCNode child : new ArrayList<>(children))
			child.visit(gl);
	}
}
