// Stand-in for Kawa 1.x's gnu.kawa.functions.MultiplyOp: * on Java numbers.
package gnu.kawa.functions;

import gnu.mapping.Procedure;

public class MultiplyOp {
	/**
	 * Kawa keeps big whole products exact, but doubles here round them.
	 */
	public static final Procedure $St = new Procedure(args -> AddOp.toNumber(AddOp.toDouble(args[0]) * AddOp.toDouble(args[1])));
}
