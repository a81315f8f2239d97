// Stand-in for Kawa 1.x's gnu.kawa.functions.AddOp: + and - on Java numbers.
package gnu.kawa.functions;

import gnu.mapping.Procedure;

public class AddOp {
	public static final Procedure $Pl = new Procedure(args -> toNumber(toDouble(args[0]) + toDouble(args[1])));
	public static final Procedure $Mn = new Procedure(args -> toNumber(toDouble(args[0]) - toDouble(args[1])));

	public static double toDouble(Object number) {
		return ((Number) number).doubleValue();
	}

	/** A result with no fraction is a whole number. */
	public static Object toNumber(double value) {
		// Kawa would keep 1.5 + 1.5 inexact, as 3.0, not a whole number.
		return value % 1 == 0 ? (Object) (long) value : value;
	}
}
