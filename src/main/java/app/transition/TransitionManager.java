/*
 * Starts a delayed transition on a view group: the root is recorded as pending, the chosen or
 * default transition is cloned, transitions already running on that root are notified, and a
 * listener holding the clone is registered on the root. getRunningTransitions supplies a
 * per-thread map of running transitions keyed by root.
 */
package app.transition;

import android.view.ViewGroup;

import com.valtario.playerapp1.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import E1.a_2;
import E1.f_2;
import E1.h_2;
import E1.o_2;
import E1.r_2;

public abstract class TransitionManager {

    public static final a_2 defaultTransition;

    static {
        // The default is a set of three children, added in order through I.
        a_2 autoTransition = new a_2();
        autoTransition.M = new ArrayList();
        autoTransition.N = true;
        autoTransition.P = false;
        autoTransition.Q = 0;
        autoTransition.N = false;
        autoTransition.I(new h_2(2));
        autoTransition.I(new f_2());
        autoTransition.I(new h_2(1));
        defaultTransition = autoTransition;
    }

    public static final ThreadLocal runningTransitions = new ThreadLocal();
    public static final ArrayList pendingSceneRoots = new ArrayList();

    public static void beginDelayedTransition(ViewGroup viewGroup, o_2 transition) {
        ArrayList arrayList = pendingSceneRoots;
        // A root already in pendingSceneRoots, or not yet laid out, makes the call do nothing.
        if (!arrayList.contains(viewGroup) && viewGroup.isLaidOut()) {
            arrayList.add(viewGroup);
            o_2 chosenTransition = transition == null ? defaultTransition : transition;
            // A null transition selects the shared default; either way a clone, not the shared
            // instance, is handed to the listener.
            o_2 transitionClone = chosenTransition.clone();
            ArrayList arrayList2 = (ArrayList) getRunningTransitions().get(viewGroup);
            if (arrayList2 != null && arrayList2.size() > 0) {
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    ((o_2) it.next()).w(viewGroup);
                }
            }
            transitionClone.h(viewGroup, true);
            // A non-null current-scene tag throws ClassCastException; otherwise the tag is set to
            // null.
            if (viewGroup.getTag(R.id.transition_current_scene) != null) throw new ClassCastException();
            viewGroup.setTag(R.id.transition_current_scene, null);
            r_2 listener = new r_2();
            listener.m = transitionClone;
            listener.n = viewGroup;
            // One listener object is registered both for attach-state changes and for pre-draw on
            // the root.
            viewGroup.addOnAttachStateChangeListener(listener);
            viewGroup.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    public static s.e_2 getRunningTransitions() {
        ThreadLocal threadLocal = runningTransitions;
        // The map is held through a WeakReference, so once it has been garbage collected a fresh
        // empty map is created and stored for this thread.
        WeakReference weakReference = (WeakReference) threadLocal.get();
        if (weakReference != null) {
            s.e_2 runningMap = (s.e_2) weakReference.get();
            if (runningMap != null) {
                return runningMap;
            }
        }
        s.e_2 runningMap = new s.e_2();
        threadLocal.set(new WeakReference(runningMap));
        return runningMap;
    }
}
