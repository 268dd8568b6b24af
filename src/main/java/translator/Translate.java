/*
 * Turns one wRebeca source file into Java files: doTranslatation parses it with the generated
 * lexer and parser through the wRebeca.stg templates, swaps type placeholders according to the
 * compileInfo flags, then splits the text and writes one file per class. The input path and error
 * list are static, so every instance shares them, and each run starts a fresh error list that it
 * returns.
 */
package translator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.antlr.runtime.ANTLRInputStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.stringtemplate.StringTemplateGroup;

import wRebeca.common.State;
import wRebeca.common.bag;
import wRebeca.common.qu;
import wRebeca.dynamicNetwork.glStateDynamic;
import wRebeca.dynamicNetwork.glStateDynamicWithTau;
import wRebeca.staticNetwork.StateStatic;
import wRebeca.staticNetwork.glStateStatic;
import wRebeca.tool.compileInfo;

public class Translate {

	private static String reading_path;

	public static String getInputPath() {
		return reading_path;
	}

	public static void setInputPath(String path) {
		reading_path = path;
	}

	private static String Template_path = "";
	public static List<errorInfo> errors;

	public Translate(String path) {
		errors = new ArrayList<errorInfo>();
		reading_path = path;
	}

	public Translate() {
		errors = new ArrayList<errorInfo>();
		reading_path = "";
	}

	public List<errorInfo> doTranslatation() {

		errors = new ArrayList<errorInfo>();
		
		String writing_path = "";
		// A null input path skips all work and the empty list is returned.
		if (reading_path != null) {
			Template_path = "wRebeca.stg";
			try {
				FileInputStream inputStream = new FileInputStream(reading_path);

				ANTLRInputStream input = new ANTLRInputStream(inputStream);
				// The package name is the file name up to its first dot, so "/m/ring.v1.rebeca"
				// gives "ring".
				String pkgName = Paths.get(reading_path).getFileName().toString().split("\\.")[0];

				// Output goes to a folder beside the input file, named after the package.
				writing_path = Paths.get(reading_path).resolveSibling(pkgName).toString();
				File outputFolder = new File(writing_path);
				outputFolder.mkdirs();

				outputFolder = new File(writing_path, "Output");
				outputFolder.mkdirs();
				// The template group is loaded from the classpath beside this class and must be
				// set on the parser before parsing, since rendering happens inside
				// compilationUnit.
				Reader targetReader = new InputStreamReader(getClass().getResourceAsStream(Template_path));
				StringTemplateGroup templates = new StringTemplateGroup(targetReader);
				targetReader.close();

				wRebecaLexer lexer = new wRebecaLexer(input);
				CommonTokenStream tokens = new CommonTokenStream(lexer);
				wRebecaParser parser = new wRebecaParser(tokens);
				parser.setTemplateLib(templates);

				wRebecaParser.compilationUnit_return r = parser.compilationUnit();
				String tempFile = r.getTemplate().toString();

				// replaceAll treats its first argument as a regex, so the empty group in
				// "StorageType()" matches nothing and only the word StorageType is replaced, with
				// any parentheses after it kept.
				if (compileInfo.bag)
					tempFile = tempFile.replaceAll("StorageType()", bag.class.getSimpleName());
				else
					tempFile = tempFile.replaceAll("StorageType()", qu.class.getSimpleName());

				// dynamic chooses the local state class and reduction the global one; in the
				// static branch, turning reduction off still selects glStateDynamic.
				if (compileInfo.dynamic) {
					tempFile = tempFile.replaceAll("StateType", State.class.getSimpleName());

					if (compileInfo.reduction)
						tempFile = tempFile.replaceAll("selectedGlState", glStateDynamic.class.getSimpleName());
					else
						tempFile = tempFile.replaceAll("selectedGlState", glStateDynamicWithTau.class.getSimpleName());
				} else {
					tempFile = tempFile.replaceAll("StateType", StateStatic.class.getSimpleName());

					if (compileInfo.reduction)
						tempFile = tempFile.replaceAll("selectedGlState", glStateStatic.class.getSimpleName());
					else
						tempFile = tempFile.replaceAll("selectedGlState", glStateDynamic.class.getSimpleName());
				}
				if (tempFile.indexOf("selectedGlState") != -1)
					tempFile = tempFile.replaceAll("glStateType", glStateDynamic.class.getSimpleName());

				// the first part is the shared header, each following part is one class file
				String[] fileClasses = tempFile.split("//Start New Part");

				// Part 0 is the shared header and goes after the package line into every file;
				// each part from 1 on becomes a file named by findClassName.
				for (int i = 1; i < fileClasses.length; i++) {
					Path outputFile = Paths
							.get(writing_path + "/" + findClassName(fileClasses[i]) + ".java");
					// The writer opens in append mode, so deleting the old file first keeps a
					// rerun from doubling its contents.
					if (Files.exists(outputFile))
						Files.delete(outputFile);
					FileWriter file = new FileWriter(
							writing_path + "/" + findClassName(fileClasses[i]) + ".java", true);

					file.write("package " + pkgName + ";");
					file.write(fileClasses[0]);
					file.write(fileClasses[i]);
					file.close();
				}
			} catch (IOException | RecognitionException e) {
				// Failures are printed and added to the returned list; files already written are
				// kept.
				e.printStackTrace();
				errors.add(new errorInfo(e instanceof RecognitionException ? ((RecognitionException) e).line : 0,
						e.toString()));
			}

		}
		return errors;
	}

	/**
	 * Takes the text between "class " and " extends" or " implements" on the first line containing
	 * "class", so "public class Node extends Base {" gives "Node". If that line has neither word,
	 * or no line has "class", the literal "class" is returned.
	 */
	private static String findClassName(String classString) {
		Scanner input = new Scanner(classString);
		String className = "class";
		while (input.hasNextLine()) {
			String line = input.nextLine();
			if (line.matches(".*class.*")) {
				if (line.matches(".*extends.*"))
					className = line.substring(line.indexOf("class") + "class".length() + 1,
							line.indexOf("extends") - 1);
				else if (line.matches(".*implements.*"))
					className = line.substring(line.indexOf("class") + "class".length() + 1,
							line.indexOf("implements") - 1);

				break;
			}

		}
		input.close();
		return className;
	}
}
