/*
 * Holds variables as type-and-name entries and sorts them by their rendered type text into boolean
 * entries, all other entries and two-dimensional arrays, which are taken out of the collection
 * when fetched.
 */
package translator;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Ctype_name {

	public List<type_name> getCollection() {
		return collection;
	}

	/**
	 * type_name does not override equals, so contains compares references: an entry is left out
	 * only if it is the same object that get_booleanVars returned.
	 */
	public List<type_name> get_notBoolean() {
		List<type_name> bools = get_booleanVars();
		return collection.stream().filter(x -> !bools.contains(x)).collect(Collectors.toList());
	}

	private List<type_name> collection;

	public Ctype_name() {
		collection = new ArrayList<type_name>();
	}

	public void add_typeName(type_name new_typeName) {
		collection.add(new_typeName);
	}

	public type_name get_typeName_byName(String typeName) {
		// throws NoSuchElementException if no entry has this name
		return collection.stream().filter(x -> x.getName().equals(typeName)).findFirst().get();
	}

	public Boolean Exist_name(String typeName) {
		return collection.stream().anyMatch(x -> x.getName().equals(typeName));
	}

	// removes the two-dimensional array entries from the collection and returns them
	public List<type_name> get_2demArray() {

		// The pattern needs word characters followed by exactly two bracket pairs, so "int[][]"
		// matches while "int[]" and "int[][][]" do not.
		List<type_name> arr2 = collection.stream().filter(x -> x.getType().toString().matches("\\w*\\[\\]\\[\\]"))
				.collect(Collectors.toList());
		collection.removeAll(arr2);
		return arr2;
	}

	public List<type_name> get_booleanVars() {

		// matches tests the whole text, so only a type rendered exactly as "boolean" counts and
		// "boolean[]" is not picked up.
		List<type_name> boolVars = collection.stream().filter(x -> x.getType().toString().matches("boolean"))
				.collect(Collectors.toList());
		return boolVars;
	}

}
