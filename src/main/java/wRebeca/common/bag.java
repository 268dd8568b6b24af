package wRebeca.common;

import java.util.List;

/**
 * A rebec's messages, any of which may be taken; kept sorted by toString() so that equal
 * contents compare equal.
 */
public class bag extends qu {

	public int takeable() {
		return size();
	}

	public boolean add(List<Object> m) {
		int i = 0;
		while (i < size() && get(i).toString().compareTo(m.toString()) <= 0)
			i++;
		add(i, m);
		return true;
	}
}
