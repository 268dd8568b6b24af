/*
 * Pairs an integer index with a choice value of any type; both can be read and replaced.
 */
package translator;

public class choice_index {
public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Object getChoice() {
		return choice;
	}

	public void setChoice(Object choice) {
		this.choice = choice;
	}

private int index;
private Object choice;

public choice_index(int i, Object c) {
index = i;
choice = c;
}
}
