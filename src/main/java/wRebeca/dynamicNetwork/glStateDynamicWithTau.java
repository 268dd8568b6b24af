package wRebeca.dynamicNetwork;

import java.util.List;
import java.util.Set;

import wRebeca.common.State;
import wRebeca.staticNetwork.glStateStatic;

/**
 * A global state whose links change: besides the rebecs' steps, a tau step for each ordered pair
 * of rebecs adds or removes the second in the first's neighbours.
 */
public class glStateDynamicWithTau extends glStateStatic {

	protected List<List<State>> successors(List<State> state) {
		List<List<State>> next = super.successors(state);
		for (int i = 0; i < state.size(); i++)
			for (int j = 0; j < state.size(); j++)
				if (i != j) {
					List<State> tau = copy(state);
					Set<Integer> neighbours = tau.get(i).neighbours;
					if (!neighbours.remove(j))
						neighbours.add(j);
					next.add(tau);
				}
		return next;
	}
}
