// Stand-in for Kawa 1.x's kawa.standard.Scheme: the number comparisons > and <=.
package kawa.standard;

import gnu.kawa.functions.AddOp;
import gnu.mapping.Procedure;

public class Scheme {
	/**
	 * Only two arguments are compared, while Kawa's > takes any count.
	 */
	public static final Procedure numGrt = new Procedure(args -> AddOp.toDouble(args[0]) > AddOp.toDouble(args[1]));
	public static final Procedure numLEq = new Procedure(args -> AddOp.toDouble(args[0]) <= AddOp.toDouble(args[1]));
}
