/*
 * Records a method's name, line and ordered argument types, turning type names into boxed classes
 * so that two records' signatures can be compared.
 */
package translator;

import java.util.HashMap;
import java.util.Map;

public class methodInfo {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	private int line;
	/**
	 * Each add uses the current size as its key, so the keys are the positions 0, 1, 2 in the
	 * order the arguments were added.
	 */
	private Map<Integer, Class<?>> args;

	public int getArgSize() {
		return args.size();
	}

	public methodInfo(String name_, int line_) {
		name = name_;
		line = line_;
		args = new HashMap<Integer, Class<?>>();
	}

	public void add_arg(Class<?> t) {
		args.put(args.size(), t);
	}

	synchronized public void add_arg(String name) {

		switch (name) {
		case "int":
			args.put(args.size(), Integer.class);
			break;
		case "float":
			args.put(args.size(), Float.class);
			break;
		case "double":
			args.put(args.size(), Double.class);
			break;
		case "boolean":
			args.put(args.size(), Boolean.class);
			break;
		case "self":
			args.put(args.size(), Integer.class);
			break;
		case "String":
			args.put(args.size(), String.class);
			break;
		default:
			// Also accepts Class.toString() forms such as "class java.lang.Integer"; any other
			// name is stored as String.
			if (name.equals(Integer.class.toString()))
				args.put(args.size(), Integer.class);
			else if (name.equals(Float.class.toString()))
				args.put(args.size(), Float.class);
			else if (name.equals(Double.class.toString()))
				args.put(args.size(), Double.class);
			else if (name.equals(Boolean.class.toString()))
				args.put(args.size(), Boolean.class);
			else
				args.put(args.size(), String.class);
			break;

		}

	}

	/**
	 * Map equality compares positions and classes, so this returns true when the lists differ in
	 * length or in any type, and false when they match.
	 */
	public boolean verify_arg(methodInfo other) {
		if (other.args.equals(this.args))
			return false;
		else
			return true;
	}
}
