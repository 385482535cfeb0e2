// Stand-in for the cocos2d engine, not the engine itself: hands the view's touches to the
// registered delegates. A press goes to the delegates in priority order (lower number first,
// equal priorities in the order added); one that returns true from ccTouchesBegan claims the
// touch, and if it swallows, later delegates don't see the press. Moves, releases and cancels
// go to the claimers only.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.protocols.CCTouchDelegateProtocol;

public class CCTouchDispatcher {
	private static final CCTouchDispatcher shared = new CCTouchDispatcher();

	private static final class Entry {
		final CCTouchDelegateProtocol delegate;
		final int priority;
		final boolean swallows;

		Entry(CCTouchDelegateProtocol delegate, int priority, boolean swallows) {
			this.delegate = delegate;
			this.priority = priority;
			this.swallows = swallows;
		}
	}

	private final List<Entry> entries = new ArrayList<>();
	private final List<CCTouchDelegateProtocol> claimers = new ArrayList<>();

	private CCTouchDispatcher() {
	}

	public static CCTouchDispatcher sharedDispatcher() {
		return shared;
	}

	/** A delegate already added is not added again. */
	public void addTargetedDelegate(CCTouchDelegateProtocol delegate, int priority, boolean swallows) {
		if (has(delegate))
			return;
		int i = entries.size();
		while (i > 0 && entries.get(i - 1).priority > priority)
			i--;
		entries.add(i, new Entry(delegate, priority, swallows));
	}

	public void removeDelegate(CCTouchDelegateProtocol delegate) {
		entries.removeIf(e -> e.delegate == delegate);
		claimers.remove(delegate);
	}

	public void removeAllDelegates() {
		entries.clear();
		claimers.clear();
	}

	/** Called by the view for each touch event; delegates that left meanwhile are skipped. */
	public void onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			claimers.clear();
			for (Entry e : new ArrayList<>(entries)) {
				if (!entries.contains(e))
					continue;
				if (e.delegate.ccTouchesBegan(event)) {
					claimers.add(e.delegate);
					if (e.swallows)
						break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			for (CCTouchDelegateProtocol d : new ArrayList<>(claimers))
				if (has(d))
					d.ccTouchesMoved(event);
			break;
		case MotionEvent.ACTION_UP:
			for (CCTouchDelegateProtocol d : new ArrayList<>(claimers))
				if (has(d))
					d.ccTouchesEnded(event);
			claimers.clear();
			break;
		case MotionEvent.ACTION_CANCEL:
			for (CCTouchDelegateProtocol d : new ArrayList<>(claimers))
				if (has(d))
					d.ccTouchesCancelled(event);
			claimers.clear();
			break;
		default:
			break;
		}
	}

	private boolean has(CCTouchDelegateProtocol delegate) {
		for (Entry e : entries)
			if (e.delegate == delegate)
				return true;
		return false;
	}
}
