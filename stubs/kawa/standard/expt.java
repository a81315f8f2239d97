// Stand-in for Kawa 1.x's kawa.standard.expt: a number raised to a power.
package kawa.standard;

import gnu.kawa.functions.AddOp;
import gnu.mapping.Procedure;

public class expt {
	/**
	 * Kawa gives an exact 1/2 for 2 to the -1, not 0.5.
	 */
	public static final Procedure expt = new Procedure(args -> AddOp.toNumber(Math.pow(AddOp.toDouble(args[0]), AddOp.toDouble(args[1]))));
}
