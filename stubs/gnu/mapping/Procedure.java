// Stand-in for Kawa 1.x's gnu.mapping.Procedure: a callable, here a ModuleMethod or a Java function.
package gnu.mapping;

import java.util.function.Function;

public class Procedure {
	final Function<Object[], Object> body;

	public Procedure(Function<Object[], Object> body) {
		this.body = body;
	}

	public Object apply0() throws Throwable {
		return applyN();
	}

	public Object apply1(Object arg) throws Throwable {
		return applyN(arg);
	}

	public Object applyN(Object... args) throws Throwable {
		return body.apply(args);
	}
}
