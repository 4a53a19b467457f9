/*
 * Classifies a touch gesture by comparing each move position with the down position. Once the
 * horizontal or vertical distance passes 100 pixels, the direction is stored in action, which
 * callers read through hasSwipe. Only a new down event resets action, so it stays set after the
 * finger lifts.
 */
package com.velnevio.mydefaultpname.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeDetector implements View.OnTouchListener {
    public enum Action {LR, RL, TB, BT, None}; // Horizontal Left to Right, Right to Left
    // vertical Top to Bottom, bottom to Top
    private Action action = Action.None;
    private static final float MIN_PIXEL = 100;

    private float currentX;
    private float currentY;
    private float startX;
    private float startY;

    public boolean hasSwipe() {
	return action != Action.None;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motion) {
	switch (motion.getAction()) {
	case MotionEvent.ACTION_DOWN: {
	    startX = motion.getX();
	    startY = motion.getY();
	    action = Action.None;

	    return false;
	}

	case MotionEvent.ACTION_MOVE: {
	    currentX = motion.getX();
	    currentY = motion.getY();

	    // Deltas are start minus current, so a negative xDelta means the finger moved right (LR)
	    // and a negative yDelta means it moved down (TB). Example: start x 50 and current x 200
	    // give -150, which is LR.
	    float xDelta = startX - currentX;
	    float yDelta = startY - currentY;

	    // ok we have enough to determine the direction
	    if (Math.abs(xDelta) > MIN_PIXEL) {
		if (xDelta < 0) {
		    action = Action.LR;
		    return true;
		} else if (xDelta > 0) {
		    action = Action.RL;
		    return true;
		}
	    } else {
		if (Math.abs(yDelta) > MIN_PIXEL) {
		    if (yDelta < 0) {
			action = Action.TB;
			// Vertical swipes return false and leave the event unconsumed, unlike horizontal
			// swipes and small moves, which return true.
			return false;
		    } else if (yDelta > 0) {
			action = Action.BT;
			return false;
		    }
		}
	    }

	    return true;
	}
	}
	return false;
    }
}
