/*
 * Checks the translator end to end. translate writes a model into a temporary folder and runs
 * Translate with the flags set in compileInfo. explore then compiles the generated sources with
 * the system compiler, loads them and captures what their Main's explore() prints. The tests cover
 * which runtime classes each flag picks, the errors and their lines, and the state and transition
 * counts.
 */
package translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wRebeca.common.State;
import wRebeca.dynamicNetwork.glStateDynamic;
import wRebeca.tool.compileInfo;

public class TranslateTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the model to a new folder as ping.rebeca, translates it with the flags and returns
	 * the folder the classes go to.
	 */
	private Path translate(String model, String flags) throws Exception {
		Path file = folder.newFolder().toPath().resolve("ping.rebeca");
		Files.writeString(file, model);
		// Every flag is set, false when absent, because compileInfo is static and would otherwise
		// keep the values of an earlier translation.
		compileInfo.bag = flags.contains("-bag");
		compileInfo.dynamic = flags.contains("-dynamic");
		compileInfo.reduction = flags.contains("-reduction");
		new Translate(file.toString()).doTranslatation();
		// For ping.rebeca the generated sources are expected in the sibling folder ping.
		return file.resolveSibling("ping");
	}

	private static String ping() throws Exception {
		return Files.readString(Paths.get("examples/ping.rebeca"));
	}

	@Test
	public void writesTheClassesBesideTheModelWithTheRuntimeTheFlagsSelect() throws Exception {
		// -reduction alone gives static rebecs with queues, while -bag -dynamic gives plain State
		// rebecs, bags and tau steps.
		Path ping = translate(ping(), "-reduction");
		assertTrue(Files.isDirectory(ping.resolve("Output")));
		assertTrue(Files.readString(ping.resolve("Node.java")).contains("class Node extends StateStatic {"));
		assertTrue(Files.readString(ping.resolve("Node.java")).contains("super(new qu(), 2);"));
		assertTrue(Files.readString(ping.resolve("Main.java")).contains("class Main extends glStateStatic {"));

		ping = translate(ping(), "-bag -dynamic");
		assertTrue(Files.readString(ping.resolve("Node.java")).contains("class Node extends State {"));
		assertTrue(Files.readString(ping.resolve("Node.java")).contains("super(new bag(), 2);"));
		assertTrue(Files.readString(ping.resolve("Main.java")).contains("class Main extends glStateDynamicWithTau {"));
	}

	@Test
	public void reportsEachErrorWithItsLine() throws Exception {
		translate("reactiveclass Node(2) {\n statevars { int x; }\n msgsrv initial(int i) {\n  y = 1;\n"
				+ "  broadcast(pong(i));\n  broadcast(initial(x > 0));\n  x = (1 + ;\n }\n}\nmain { Node a():(0); }\n", "");
		List<errorInfo> errors = Translate.errors;
		assertEquals(4, errors.size());
		assertEquals("line 4: undefined variable y", errors.get(0).toString());
		assertTrue(errors.get(1).toString().startsWith("line 7: "));
		assertEquals("line 5: undefined msgsrv pong", errors.get(2).toString());
		assertEquals("line 6: wrong arguments for msgsrv initial", errors.get(3).toString());
		// a model that cannot be read is a failed translation too
		assertEquals(1, new Translate(folder.getRoot() + "/missing.rebeca").doTranslatation().size());
	}

	/**
	 * Translates the model, compiles it against the runtime and returns what its Main's explore()
	 * prints.
	 */
	private String explore(String model, String flags) throws Exception {
		Path ping = translate(model, flags);
		// The classpath is where State was loaded from, so the generated classes compile against
		// the same runtime the test uses.
		List<String> javac = new ArrayList<String>(List.of("-d", ping.resolve("Output").toString(), "-cp",
				Paths.get(State.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString()));
		for (File source : ping.toFile().listFiles((dir, name) -> name.endsWith(".java")))
			javac.add(source.getPath());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The test's own loader is the parent, so the loaded Main shares State and glStateDynamic
		// with the test and the cast below works.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { ping.resolve("Output").toUri().toURL() },
				getClass().getClassLoader())) {
			System.setOut(new PrintStream(printed));
			((glStateDynamic) loader.loadClass("ping.Main").getConstructor().newInstance()).explore();
		} finally {
			// Restored in finally, so output of later tests is not captured even when explore
			// throws.
			System.setOut(out);
		}
		return printed.toString().trim();
	}

	@Test
	public void exploresPingWithEachRuntime() throws Exception {
		// explore prints either the state and transition counts or, when a send overflows a
		// receiver's queue, the message of the IllegalStateException it catches.
		assertEquals("6 states, 6 transitions", explore(ping(), "-reduction"));
		assertEquals("8 states, 9 transitions", explore(ping(), ""));
		assertEquals("8 states, 9 transitions", explore(ping(), "-dynamic -reduction"));
		assertEquals("32 states, 92 transitions", explore(ping(), "-dynamic"));
		assertEquals("8 states, 10 transitions", explore(ping(), "-bag -reduction"));
		// a's ping reaches b, whose queue of one already holds its initial
		assertEquals("queue overflow in rebec 1", explore(ping().replace("Node(2)", "Node(1)"), "-reduction"));
	}
}
