// Stand-in for androidx.appcompat.app.AppCompatActivity: a plain Activity with a lifecycle, a back dispatcher and result launchers.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import results.LaunchResult;
import results.ResultCallback;

public class AppCompatActivity extends Activity implements LifecycleOwner {
    private static final int FIRST_REQUEST = 0x5E00;
    private final Registry lifecycle = new Registry(this);
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this::finish);
    private final ArrayList<ResultCallback> resultCallbacks = new ArrayList<>();

    @Override public Lifecycle getLifecycle() { return lifecycle; }
    public OnBackPressedDispatcher getOnBackPressedDispatcher() { return backDispatcher; }

    public ActivityResultLauncher registerForActivityResult(ResultCallback callback) {
        resultCallbacks.add(callback);
        // Request codes run 0x5E00, 0x5E01 and so on in order of registration, unlike AndroidX,
        // whose result registry picks its own.
        return new ActivityResultLauncher(this, FIRST_REQUEST + resultCallbacks.size() - 1);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A request code not handed out by registerForActivityResult throws here, unlike AndroidX,
        // which passes it on to the default handling.
        resultCallbacks.get(requestCode - FIRST_REQUEST).onActivityResult(new LaunchResult(resultCode, data));
    }

    @Override public void onBackPressed() { backDispatcher.onBackPressed(); }
    @Override protected void onCreate(Bundle state) { super.onCreate(state); lifecycle.moveTo(Lifecycle.State.CREATED); }
    @Override protected void onStart() { super.onStart(); lifecycle.moveTo(Lifecycle.State.STARTED); }
    @Override protected void onResume() { super.onResume(); lifecycle.moveTo(Lifecycle.State.RESUMED); }
    @Override protected void onPause() { lifecycle.moveTo(Lifecycle.State.STARTED); super.onPause(); }
    @Override protected void onStop() { lifecycle.moveTo(Lifecycle.State.CREATED); super.onStop(); }
    @Override protected void onDestroy() { lifecycle.moveTo(Lifecycle.State.DESTROYED); super.onDestroy(); }

    // Lifecycle that steps one event at a time to the activity's state and tells each observer (late ones catch up).
    static final class Registry extends Lifecycle {
        private final LifecycleOwner owner;
        private final LinkedHashMap<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.INITIALIZED;

        Registry(LifecycleOwner owner) { this.owner = owner; }

        @Override public State getCurrentState() { return state; }
        @Override public void removeObserver(LifecycleObserver observer) { observers.remove(observer); }

        @Override public void addObserver(LifecycleObserver observer) {
            LifecycleEventObserver target = Lifecycling.lifecycleEventObserver(observer);
            observers.put(observer, target);
            for (State s = State.INITIALIZED; s.compareTo(state) < 0; ) {
                Event event = Event.upFrom(s);
                s = event.getTargetState();
                target.onStateChanged(owner, event);
            }
        }

        void moveTo(State target) {
            while (state != target) {
                Event event = state.compareTo(target) < 0 ? Event.upFrom(state) : Event.downFrom(state);
                state = event.getTargetState();
                for (LifecycleEventObserver o : new ArrayList<>(observers.values())) o.onStateChanged(owner, event);
            }
        }
    }
}
