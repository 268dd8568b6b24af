/*
 * Pairs a string identifier with a count, both fixed at construction.
 */
package translator;

public class choice {
	private String id;
	private int count;

	public String getID() {
		return id;
	}

	public int getCount() {
		return count;
	}
	
	public choice(String id_, int count_) {
		id = id_;
		count = count_;
	}
}
