package wRebeca.dynamicNetwork;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import wRebeca.common.State;

/**
 * A global state, the list of its rebecs, whose explore() visits every global state reachable
 * from it, breadth first. Any link may be up when a message is sent.
 */
public class glStateDynamic {
	/**
	 * The global state now stepping, which its rebecs' choose, broadcast and unicast call.
	 */
	public static glStateDynamic stepping;

	protected List<State> rebecs = new ArrayList<State>();

	/**
	 * The choices met in this step so far, each {value, bound}; the next run of the same step
	 * takes the next combination.
	 */
	private List<int[]> choices = new ArrayList<int[]>();
	private int met;

	public void add(State rebec, int[] neighbours, Object... initial) {
		rebec.self = rebecs.size();
		for (int n : neighbours)
			rebec.neighbours.add(n);
		rebec.queue.add(Arrays.asList(initial));
		rebecs.add(rebec);
	}

	public void explore() {
		stepping = this;
		Set<List<State>> seen = new HashSet<List<State>>();
		Queue<List<State>> todo = new ArrayDeque<List<State>>();
		seen.add(rebecs);
		todo.add(rebecs);
		int transitions = 0;
		try {
			while (!todo.isEmpty())
				for (List<State> next : successors(todo.poll())) {
					transitions++;
					if (seen.add(next))
						todo.add(next);
				}
			System.out.println(seen.size() + " states, " + transitions + " transitions");
		} catch (IllegalStateException e) {
			System.out.println(e.getMessage());
		}
	}

	/**
	 * One successor for each rebec, each message it may take and each combination of the choices
	 * its msgsrv meets.
	 */
	protected List<List<State>> successors(List<State> state) {
		List<List<State>> next = new ArrayList<List<State>>();
		for (int i = 0; i < state.size(); i++)
			for (int k = 0; k < state.get(i).queue.takeable(); k++)
				do {
					met = 0;
					rebecs = copy(state);
					State rebec = rebecs.get(i);
					rebec.execute(rebec.queue.remove(k));
					next.add(rebecs);
				} while (nextChoices());
		return next;
	}

	private boolean nextChoices() {
		while (!choices.isEmpty()) {
			int[] last = choices.get(choices.size() - 1);
			if (++last[0] < last[1])
				return true;
			choices.remove(choices.size() - 1);
		}
		return false;
	}

	public int choose(int n) {
		if (met == choices.size())
			choices.add(new int[] { 0, n });
		return choices.get(met++)[0];
	}

	/**
	 * Sends m to rebec to, or to every other rebec when to is negative, over the links that are
	 * up.
	 */
	public void send(int from, int to, Object[] m) {
		for (int j = 0; j < rebecs.size(); j++)
			if ((j == to || to < 0 && j != from) && connected(from, j)) {
				State receiver = rebecs.get(j);
				receiver.queue.add(Arrays.asList(m));
				if (receiver.queue.size() > receiver.size)
					throw new IllegalStateException("queue overflow in rebec " + j);
			}
	}

	protected boolean connected(int from, int to) {
		return choose(2) == 1;
	}

	protected static List<State> copy(List<State> state) {
		List<State> copy = new ArrayList<State>();
		for (State rebec : state)
			copy.add(rebec.copy());
		return copy;
	}
}
