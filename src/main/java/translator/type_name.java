/*
 * Pairs a variable name with its type template and derives a short type text and a default value
 * from the template's rendered string.
 */
package translator;

import org.antlr.stringtemplate.StringTemplate;

public class type_name {
	private String name;

	public type_name(StringTemplate type_, String name_) {
		this.name = name_;
		this.type = type_;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private StringTemplate type;

	public StringTemplate getType() {
		return type;
	}

	public void setType(StringTemplate type) {
		this.type = type;
	}

	public String shortType;

	public String getShortType() {
		// String.replace changes every "[]", so "int[][]" becomes "int" followed by two spaces.
		String str = type.toString();

		str = str.replace("[]", " ");
		str = str.replace("[]", " ");
		return str;
	}

	public String defaultValue;

	public String getDefaultValue() {

		// Only int and boolean get a default value; every other type gets an empty string.
		switch (type.toString()) {
		case "int":
			return "0";
		case "boolean":
			return "false";
		default:
			return "";
		}
	}
}
