// Stand-in for androidx.core.content.res.ResourcesCompat.FontCallback; compile only.
package n;

public interface T_2 {
}
