// Stand-in for Guava Joiner (f = join).
package O0;

public class o_2 {
    final String separator;

    public o_2(String separator) {
        this.separator = separator;
    }

    public String f(Iterable parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(sb.length() == 0 ? "" : separator).append(part);
        return sb.toString();
    }
}
