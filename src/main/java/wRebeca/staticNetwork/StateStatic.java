package wRebeca.staticNetwork;

import wRebeca.common.State;
import wRebeca.common.qu;

/**
 * A rebec whose neighbours main fixes.
 */
public abstract class StateStatic extends State {

	public StateStatic(qu storage, int size) {
		super(storage, size);
	}
}
