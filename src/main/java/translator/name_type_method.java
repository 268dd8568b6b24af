/*
 * Bundles a method's name, its parameter entries and its arguments split into boolean,
 * non-boolean, one-dimensional array and two-dimensional array lists.
 */
package translator;

import java.util.List;

public class name_type_method {

	public name_type_method(String name_, Ctype_name mthParams, Ctype_name args_, Ctype_name args_array_,
			Boolean hasArg) {

		this.methodID = name_;

		argsBoolean = args_.get_booleanVars();
		args = args_.get_notBoolean();

		// Has to come before getCollection, because get_2demArray removes the two-dimensional
		// entries from args_array_ and arrayArgs is that collection's live list holding only what
		// remains.
		arrayArgs2 = args_array_.get_2demArray();
		arrayArgs = args_array_.getCollection();

		has_param = hasArg;

		allVars = mthParams.getCollection();
	}

	private String methodID;

	public String getMethodID() {
		return methodID;
	}

	public void setMethodID(String methodID) {
		this.methodID = methodID;
	}

	private List<type_name> allVars;

	public List<type_name> getAllVars() {
		return allVars;
	}

	private List<type_name> arrayArgs;

	public List<type_name> getArrayArgs() {
		return arrayArgs;
	}

	private List<type_name> arrayArgs2;

	public List<type_name> getArrayArgs2() {
		return arrayArgs2;
	}

	private List<type_name> args;

	public List<type_name> getArgs() {
		return args;
	}

	private List<type_name> argsBoolean;

	public List<type_name> getArgsBoolean() {
		return argsBoolean;
	}

	public Boolean has_param = false;
}
