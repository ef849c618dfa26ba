/*
 * Listener attached to transitions that reacts when they start and end, in one of two kinds chosen
 * by the constructor.
 */
package app.transition;

import E1.a_2;
import E1.o_2;
import E1.p_2;

// kind 0 runs the wrapped transition when the observed one ends;
// kind 1 tracks the start and end of a set's child transitions.
public final class TransitionEndListener extends p_2 {
    public final int kind;
    public o_2 transitionSet;

    public TransitionEndListener() {
        super();
        this.kind = 1;
    }

    public TransitionEndListener(o_2 transitionSet) {
        super();
        this.kind = 0;
        this.transitionSet = transitionSet;
    }

    @Override
    public final void a(o_2 transition) {
        switch (this.kind) {
            case 0:
                // The wrapped transition's z() runs first, then the listener passes itself to x on
                // the transition that ended.
                this.transitionSet.z();
                transition.x(this);
                return;
            default:
                a_2 set = (a_2) this.transitionSet;
                // O counts children still running; only the end that brings it to 0 clears P and
                // calls m(), so with 3 children the third end finishes the set.
                int i = set.O - 1;
                set.O = i;
                if (i == 0) {
                    set.P = false;
                    set.m();
                }
                transition.x(this);
                return;
        }
    }

    @Override
    public void e(o_2 transition) {
        switch (this.kind) {
            case 1:
                a_2 set = (a_2) this.transitionSet;
                // P guards G(): the first child start calls it, and later starts skip it until the
                // last end clears P again.
                if (!set.P) {
                    set.G();
                    set.P = true;
                }
            default:
        }
    }
}
