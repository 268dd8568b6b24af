/*
 * Keeps an ordered list of method records that are added one at a time and looked up by name alone
 * or by name and line.
 */
package translator;

import java.util.ArrayList;
import java.util.List;

public class CmethodInfo {

	public List<methodInfo> getCollection() {
		return collection;
	}

	private List<methodInfo> collection;

	public CmethodInfo() {
		collection = new ArrayList<methodInfo>();
	}

	public void add_methodInfo(methodInfo new_mth) {
		collection.add(new_mth);
	}

	/**
	 * Returns the first match in insertion order; findFirst().get() throws NoSuchElementException
	 * when nothing matches, while Exists_name runs the same name test without throwing.
	 */
	public methodInfo get_methodInfo_byName(String mth_name) {
		return collection.stream().filter(x -> x.getName().equals(mth_name)).findFirst().get();
	}

	public methodInfo get_methodInfo_byNameAndLine(String mth_name, int mth_line) {
		return collection.stream().filter(x -> x.getName().equals(mth_name) && x.getLine() == mth_line).findFirst()
				.get();
	}

	public Boolean Exists_name(String mthID) {
		return collection.stream().anyMatch(x -> x.getName().equals(mthID));
	}
}
