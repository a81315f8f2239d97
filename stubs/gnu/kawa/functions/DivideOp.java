// Stand-in for Kawa 1.x's gnu.kawa.functions.DivideOp: / on Java numbers.
package gnu.kawa.functions;

import gnu.mapping.Procedure;

public class DivideOp {
	/**
	 * Kawa gives an exact 1/3 for 1 / 3, not a double.
	 */
	public static final Procedure $Sl = new Procedure(args -> AddOp.toNumber(AddOp.toDouble(args[0]) / AddOp.toDouble(args[1])));
}
