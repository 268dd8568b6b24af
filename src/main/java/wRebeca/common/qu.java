package wRebeca.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A rebec's messages, each [name, args...], oldest first; only the oldest may be taken.
 */
public class qu extends ArrayList<List<Object>> {

	public int takeable() {
		return isEmpty() ? 0 : 1;
	}
}
