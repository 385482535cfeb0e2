// Stand-in for the cocos2d engine, not the engine itself: the project only names this colour
// type (in the CCRGBAProtocol methods), so it holds nothing.
package org.cocos2d.types;

public final class ccColor3B {
}
