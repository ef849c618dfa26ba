// Stand-in for kotlin.NoWhenBranchMatchedException.
package lang;

public final class NoBranchException extends kotlin.NoWhenBranchMatchedException {
}
