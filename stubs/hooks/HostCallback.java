// Stand-in for an activity host callback marker interface.
package hooks;

public interface HostCallback {
}
