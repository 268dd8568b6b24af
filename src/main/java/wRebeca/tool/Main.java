/*
 * Sets the compileInfo flags from the arguments, translates the model at the path and prints each
 * error. It exits with 2 when no path is given, 1 after any error, and 0 otherwise.
 */
package wRebeca.tool;

import java.util.List;

import translator.Translate;
import translator.errorInfo;

public class Main {

	public static void main(String[] args) {
		String path = null;
		for (String arg : args)
			switch (arg) {
			case "-bag":
				compileInfo.bag = true;
				break;
			case "-dynamic":
				compileInfo.dynamic = true;
				break;
			case "-reduction":
				compileInfo.reduction = true;
				break;
			default:
				// Any argument that is not a flag is the path; if several are given, the last one
				// wins.
				path = arg;
			}
		if (path == null) {
			System.err.println("usage: java -jar wRebeca.jar [-bag] [-dynamic] [-reduction] dir/net.rebeca");
			System.exit(2);
		}
		List<errorInfo> errors = new Translate(path).doTranslatation();
		for (errorInfo error : errors)
			System.out.println(error);
		System.exit(errors.isEmpty() ? 0 : 1);
	}
}
