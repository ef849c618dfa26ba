// Stand-in for Guava Predicate.
package base;

public interface Predicate {
    boolean apply(Object input);
}
