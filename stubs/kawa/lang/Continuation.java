// Stand-in for Kawa 1.x's kawa.lang.Continuation: an escape that leaves by an exception.
package kawa.lang;

import gnu.mapping.CallContext;

public class Continuation {
	final RuntimeException exit = new RuntimeException("continuation called outside its extent");
	Object value;

	public Continuation(CallContext context) {
	}

	public Object apply1(Object value) {
		this.value = value;
		throw exit;
	}

	/** Turns this continuation's exit back into its value; anything else is thrown on. */
	public static Object handleException(Throwable thrown, Continuation continuation) throws Throwable {
		if (thrown != continuation.exit) {
			throw thrown;
		}
		return continuation.value;
	}
}
