/*
 * Pairs a source line with a message, printed as "line N: message".
 */
package translator;

public class errorInfo {
	private int line;
	private String message;

	public errorInfo(int line_, String message_) {
		line = line_;
		message = message_;
	}

	public String toString() {
		return "line " + line + ": " + message;
	}
}
