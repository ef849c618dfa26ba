/*
 * Handles a back press in one of two ways picked by the constructor: for a MainActivity it works
 * through the home screen, the drawer and the activity's own back step, and for a FragmentHost it
 * flushes pending actions, then either pops the back stack or passes the press on. The enabled
 * flag and the optional enabledChangedCallback let a dispatcher see when the handler steps aside.
 */
package app.playback;

import android.view.View;

import com.valtario.playerapp1.MainActivity;

import app.databinding.MainBinding;
import fragment.FragmentHost;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackHandler {

    /**
     * Zero when built around a MainActivity, one when built around a FragmentHost; a() switches on
     * it and casts target to match.
     */
    public int kind;
    public Object target;
    public boolean enabled;
    public final CopyOnWriteArrayList cancellables;
    /**
     * Invoked after each change to enabled inside a(); may be null, in which case the changes go
     * unannounced.
     */
    public Function0 enabledChangedCallback;

    public BackHandler(MainActivity mainActivity) {
        this(true);
        this.kind = 0;
        this.target = mainActivity;
    }

    public final void a() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                MainBinding binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View homeContainer = binding.homeContainer;
                Intrinsics.checkNotNullExpressionValue(homeContainer, "homeContainer");
                // Zero is View.VISIBLE, so this branch runs while the home screen is showing.
                if (homeContainer.getVisibility() == 0) {
                    // Step aside so the dispatcher reaches the next handler, then re-enable.
                    this.enabled = false;
                    Function0 callback = this.enabledChangedCallback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    mainActivity.getBackDispatcher().onBackPressed();
                    // Restores enabled after the dispatcher returns, so the next press reaches
                    // this handler again.
                    this.enabled = true;
                    Function0 callback2 = this.enabledChangedCallback;
                    if (callback2 != null) {
                        callback2.invoke();
                    }
                } else {
                    MainBinding binding2 = mainActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // An open drawer that lacks focus first gets focus, and the press ends there.
                    if (binding2.menuDrawer.isOpen() && !mainActivity.drawerFocused) {
                        mainActivity.focusDrawer();
                    } else {
                        MainBinding binding3 = mainActivity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // handleDrawerBack runs only while the drawer is open; a false result
                        // closes the drawer, while a true result or a closed drawer falls through
                        // to handleBack.
                        if (binding3.menuDrawer.isOpen() && !mainActivity.handleDrawerBack()) {
                            MainBinding binding4 = mainActivity.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding4.menuDrawer.close(true);
                        } else {
                            mainActivity.handleBack();
                        }
                    }
                }
                break;
            default:
                FragmentHost host = (FragmentHost) this.target;
                // Pending actions run first so the back callback's enabled state reflects them
                // before it is read.
                host.executePendingActions(true);
                if (host.backCallback.enabled) {
                    host.popBackStackNow();
                    break;
                } else {
                    host.backDispatcher.onBackPressed();
                    break;
                }
        }
    }

    public BackHandler(FragmentHost host) {
        this(false);
        this.kind = 1;
        this.target = host;
    }

    /**
     * The activity form starts enabled and the fragment-host form starts disabled; each instance
     * gets its own cancellables list.
     */
    public BackHandler(boolean z) {
        this.enabled = z;
        this.cancellables = new CopyOnWriteArrayList();
    }
}
