// Stand-in for androidx.collection.ArrayMap.
package s;

public class e_2 extends java.util.HashMap {
}
