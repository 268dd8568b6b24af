package wRebeca.staticNetwork;

import wRebeca.dynamicNetwork.glStateDynamic;

/**
 * A global state whose links are its rebecs' neighbours.
 */
public class glStateStatic extends glStateDynamic {

	protected boolean connected(int from, int to) {
		return rebecs.get(from).neighbours.contains(to);
	}
}
