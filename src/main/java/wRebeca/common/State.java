/*
 * Gives each generated rebec class its shared behaviour. choose, broadcast and unicast hand off to
 * the global state in glStateDynamic.stepping. copy makes a rebec that a step can change without
 * touching the original. toString, equals and hashCode all derive from the public fields,
 * including the inherited self, queue, size and neighbours.
 */
package wRebeca.common;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import wRebeca.dynamicNetwork.glStateDynamic;

/**
 * A rebec: its index, its messages, its queue bound, its neighbours and the fields of the
 * translated class, which equals, hashCode and toString read by reflection.
 */
public abstract class State implements Cloneable {
	public int self;
	public qu queue;
	public int size;
	public Set<Integer> neighbours = new TreeSet<Integer>();

	public State(qu storage, int size) {
		queue = storage;
		this.size = size;
	}

	public abstract void execute(List<Object> m);

	protected int choose(int n) {
		return glStateDynamic.stepping.choose(n);
	}

	protected void broadcast(Object... m) {
		glStateDynamic.stepping.send(self, -1, m);
	}

	protected void unicast(int to, Object... m) {
		glStateDynamic.stepping.send(self, to, m);
	}

	public State copy() {
		try {
			State c = (State) super.clone();
			// getFields also returns the inherited queue and neighbours, which this loop leaves
			// shared, so they are replaced after it.
			for (Field f : getClass().getFields())
				f.set(c, deepCopy(f.get(this)));
			c.queue = (qu) queue.clone();
			c.neighbours = new TreeSet<Integer>(neighbours);
			return c;
		} catch (CloneNotSupportedException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Only arrays are copied, recursing into nested ones, so an int[2][3] field becomes a new
	 * outer array holding two new int[3].
	 */
	private static Object deepCopy(Object v) {
		if (v == null || !v.getClass().isArray())
			return v;
		Object c = Array.newInstance(v.getClass().getComponentType(), Array.getLength(v));
		for (int i = 0; i < Array.getLength(v); i++)
			Array.set(c, i, deepCopy(Array.get(v, i)));
		return c;
	}

	public String toString() {
		List<Object> values = new ArrayList<Object>();
		try {
			for (Field f : getClass().getFields())
				values.add(f.get(this));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		// deepToString prints array fields by their contents, so rebecs with equal arrays print
		// the same.
		return Arrays.deepToString(values.toArray());
	}

	public boolean equals(Object o) {
		return o instanceof State && toString().equals(o.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}
}
