// Stand-in for media3 ConditionVariable (d = open).
package O0;

public class L_2 {
    public void d() {
    }
}
