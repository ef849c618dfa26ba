// Stand-in for kotlin.Unit.INSTANCE under its R8 name.
package M2;

public final class i {
    public static final kotlin.Unit c = kotlin.Unit.INSTANCE;
}
