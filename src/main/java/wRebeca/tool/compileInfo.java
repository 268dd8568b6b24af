package wRebeca.tool;

/**
 * The flags that pick the runtime classes of a translation; all false by default.
 */
public class compileInfo {
	public static boolean bag;
	public static boolean dynamic;
	public static boolean reduction;
}
