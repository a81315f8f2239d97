/*
 * Groups several zero-argument checks on global Lit38, two property readers on component Lit6, two
 * row-writing helpers, and a second pair of accumulator procedures shaped like those in frame1.
 * Only the accumulators are exposed as ModuleMethods, as selectors 5 and 6, dispatched through
 * match1 and then apply1; the static lambdas use no frame state. The accumulators update $average
 * and $variance in place, so these fields must be seeded before the first call, and they keep
 * their values across calls.
 */
package com.belmevia.lak.agrostabm;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.AddOp;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Values;

import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.expt;

/**
 * Closure frame accumulating a running sum and sum of squared deviations,
 * together with the input checks used around it.
 */
public class Screen1$frame2 extends ModuleBody {
	/**
	 * Holds the running sum built by lambda138proc; a Package value here triggers an "Unbound
	 * Variable" error on the next update.
	 */
	Object $average;
	/**
	 * Holds the running sum of powered deviations built by lambda139proc; the same Package check
	 * applies.
	 */
	Object $variance;
    final ModuleMethod proc$Fn137 = new ModuleMethod(this, 5, Screen1.Lit426, 4097);
    final ModuleMethod proc$Fn138 = new ModuleMethod(this, 6, Screen1.Lit426, 4097);
	
	/**
	 * Returns property Lit440 of component Lit6 unchanged, with no check or conversion.
	 */
	static Object lambda129() throws Throwable {
		return runtime.getProperty$1(
			Screen1.Lit6,
			Screen1.Lit440
		);
	}

	/**
	 * Same as lambda129 but reads property Lit54.
	 */
	static Object lambda130() throws Throwable {
		return runtime.getProperty$1(
			Screen1.Lit6,
			Screen1.Lit54
		);
	}

	/**
	 * Tests whether global Lit38 is a number, passing the runtime's null value as the lookup
	 * fallback.
	 */
	static Object lambda131() throws Throwable {
		return runtime.callYailPrimitive(
			runtime.is$Mnnumber$Qu,
			LList.list1(
				runtime.lookupGlobalVarInCurrentFormEnvironment(
					Screen1.Lit38,
					runtime.$Stthe$Mnnull$Mnvalue$St
				)
			),
			Screen1.Lit446,
			"is a number?"
		);
	}

	/**
	 * Compares global Lit38 with literal Lit444 using the runtime's equality primitive and returns
	 * that primitive's result object.
	 */
	static Object lambda132() throws Throwable {
		return runtime.callYailPrimitive(
			runtime.yail$Mnequal$Qu,
			LList.list2(
				runtime.lookupGlobalVarInCurrentFormEnvironment(
					Screen1.Lit38,
					runtime.$Stthe$Mnnull$Mnvalue$St
				),
				Screen1.Lit444
			),
			Screen1.Lit447,
			"="
		);
	}

	/**
	 * Identical test to lambda131; only the location literal Lit451 differs, so either can be
	 * changed without affecting the other.
	 */
	static Object lambda133() throws Throwable {
		return runtime.callYailPrimitive(
			runtime.is$Mnnumber$Qu,
			LList.list1(
				runtime.lookupGlobalVarInCurrentFormEnvironment(
					Screen1.Lit38,
					runtime.$Stthe$Mnnull$Mnvalue$St
				)
			),
			Screen1.Lit451,
			"is a number?"
		);
	}

	/**
	 * Strict greater-than, so Lit38 equal to Lit408 yields false. lambda133 offers the matching
	 * number test on the same global.
	 */
	static Object lambda134() throws Throwable {
		return runtime.callYailPrimitive(
			Scheme.numGrt,
			LList.list2(
				runtime.lookupGlobalVarInCurrentFormEnvironment(
					Screen1.Lit38,
					runtime.$Stthe$Mnnull$Mnvalue$St
				),
				Screen1.Lit408
			),
			Screen1.Lit452,
			">"
		);
	}

	/**
	 * Inclusive upper bound: Lit38 equal to Lit438 yields true, unlike the strict test in
	 * lambda134.
	 */
	static Object lambda135() throws Throwable {
		return runtime.callYailPrimitive(
			Scheme.numLEq,
			LList.list2(
				runtime.lookupGlobalVarInCurrentFormEnvironment(
					Screen1.Lit38,
					runtime.$Stthe$Mnnull$Mnvalue$St
				),
				Screen1.Lit438
			),
			Screen1.Lit453,
			"<="
		);
	}

	/**
	 * Same four-value call as lambda124 in frame1. The items at index and at index plus Lit30 from
	 * global lists Lit41 and Lit51 go, in that order, to method Lit418 on component Lit108, so
	 * reordering the list reads changes which argument each value fills.
	 */
	static Object lambda136(Object index) throws Throwable {
		return runtime.callComponentMethod(
			Screen1.Lit108,
			Screen1.Lit418,
			LList.list4(
				runtime.callYailPrimitive(
					runtime.yail$Mnlist$Mnget$Mnitem,
					LList.list2(
						runtime.lookupGlobalVarInCurrentFormEnvironment(
							Screen1.Lit41,
							runtime.$Stthe$Mnnull$Mnvalue$St
						),
						index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit163), " is not bound in the current context"), "Unbound Variable") : index
					),
					Screen1.Lit473,
					"select list item"
				),
				runtime.callYailPrimitive(
					runtime.yail$Mnlist$Mnget$Mnitem,
					LList.list2(
						runtime.lookupGlobalVarInCurrentFormEnvironment(
							Screen1.Lit51,
							runtime.$Stthe$Mnnull$Mnvalue$St
						),
						index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit163), " is not bound in the current context"), "Unbound Variable") : index
					),
					Screen1.Lit474,
					"select list item"
				),
				runtime.callYailPrimitive(
					runtime.yail$Mnlist$Mnget$Mnitem,
					LList.list2(
						runtime.lookupGlobalVarInCurrentFormEnvironment(
							Screen1.Lit41,
							runtime.$Stthe$Mnnull$Mnvalue$St
						),
						runtime.callYailPrimitive(
							AddOp.$Pl,
							LList.list2(
								index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit163), " is not bound in the current context"), "Unbound Variable") : index,
								Screen1.Lit30
							),
							Screen1.Lit475,
							"+"
						)
					),
					Screen1.Lit476,
					"select list item"
				),
				runtime.callYailPrimitive(
					runtime.yail$Mnlist$Mnget$Mnitem,
					LList.list2(
						runtime.lookupGlobalVarInCurrentFormEnvironment(
							Screen1.Lit51,
							runtime.$Stthe$Mnnull$Mnvalue$St
						),
						runtime.callYailPrimitive(
							AddOp.$Pl,
							LList.list2(
								index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit163), " is not bound in the current context"), "Unbound Variable") : index,
								Screen1.Lit30
							),
							Screen1.Lit477,
							"+"
						)
					),
					Screen1.Lit478,
					"select list item"
				)
			),
			Screen1.Lit479
		);
	}

	/**
	 * Copy of lambda136 that differs only in its location literals. A change to the argument
	 * layout must be repeated in lambda124, lambda136 and this method to keep them consistent.
	 */
	static Object lambda137(Object index) throws Throwable {
		return runtime.callComponentMethod(
			Screen1.Lit108,
			Screen1.Lit418,
			LList.list4(
				runtime.callYailPrimitive(
					runtime.yail$Mnlist$Mnget$Mnitem,
					LList.list2(
						runtime.lookupGlobalVarInCurrentFormEnvironment(
							Screen1.Lit41,
							runtime.$Stthe$Mnnull$Mnvalue$St
						),
						index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit163), " is not bound in the current context"), "Unbound Variable") : index
					),
					Screen1.Lit492,
					"select list item"
				),
				runtime.callYailPrimitive(
					runtime.yail$Mnlist$Mnget$Mnitem,
					LList.list2(
						runtime.lookupGlobalVarInCurrentFormEnvironment(
							Screen1.Lit51,
							runtime.$Stthe$Mnnull$Mnvalue$St
						),
						index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit163), " is not bound in the current context"), "Unbound Variable") : index
					),
					Screen1.Lit493,
					"select list item"
				),
				runtime.callYailPrimitive(
					runtime.yail$Mnlist$Mnget$Mnitem,
					LList.list2(
						runtime.lookupGlobalVarInCurrentFormEnvironment(
							Screen1.Lit41,
							runtime.$Stthe$Mnnull$Mnvalue$St
						),
						runtime.callYailPrimitive(
							AddOp.$Pl,
							LList.list2(
								index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit163), " is not bound in the current context"), "Unbound Variable") : index,
								Screen1.Lit30
							),
							Screen1.Lit494,
							"+"
						)
					),
					Screen1.Lit495,
					"select list item"
				),
				runtime.callYailPrimitive(
					runtime.yail$Mnlist$Mnget$Mnitem,
					LList.list2(
						runtime.lookupGlobalVarInCurrentFormEnvironment(
							Screen1.Lit51,
							runtime.$Stthe$Mnnull$Mnvalue$St
						),
						runtime.callYailPrimitive(
							AddOp.$Pl,
							LList.list2(
								index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit163), " is not bound in the current context"), "Unbound Variable") : index,
								Screen1.Lit30
							),
							Screen1.Lit496,
							"+"
						)
					),
					Screen1.Lit497,
					"select list item"
				)
			),
			Screen1.Lit498
		);
	}

	/**
	 * Sum update: with $average at 10 and value 2.5, the field becomes 12.5. Both operands are
	 * checked for a Package value before the addition.
	 */
	public void lambda138proc(Object value) throws Throwable {
		$average = runtime.callYailPrimitive(
			AddOp.$Pl,
			LList.list2(
				$average instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit396), " is not bound in the current context"), "Unbound Variable") : $average,
				value instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit397), " is not bound in the current context"), "Unbound Variable") : value
			),
			Screen1.Lit499,
			"+"
		);
	}

	/**
	 * Adds (value minus property Lit13 of component Lit73) to the power Lit158 to $variance. The
	 * center comes from that property at call time, not from $average, so it must be set before
	 * this runs; with the property at 4 and value 1, the base is -3.
	 */
	public void lambda139proc(Object value) throws Throwable {
		$variance = runtime.callYailPrimitive(
			AddOp.$Pl,
			LList.list2(
				$variance instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit401), " is not bound in the current context"), "Unbound Variable") : $variance,
				runtime.callYailPrimitive(
					expt.expt,
					LList.list2(
						runtime.callYailPrimitive(
							AddOp.$Mn,
							LList.list2(
								value instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit397), " is not bound in the current context"), "Unbound Variable") : value,
								runtime.getProperty$1(Screen1.Lit73, Screen1.Lit13)
							),
							Screen1.Lit502,
							"-"
						),
						Screen1.Lit158
					),
					Screen1.Lit503,
					"expt"
				)
			),
			Screen1.Lit504,
			"+"
		);
	}

	/**
	 * Third copy of the number test on Lit38, kept separate by its own location literal Lit508.
	 */
	static Object lambda140() throws Throwable {
		return runtime.callYailPrimitive(
			runtime.is$Mnnumber$Qu,
			LList.list1(
				runtime.lookupGlobalVarInCurrentFormEnvironment(
					Screen1.Lit38,
					runtime.$Stthe$Mnnull$Mnvalue$St
				)
			),
			Screen1.Lit508,
			"is a number?"
		);
	}

	/**
	 * Equality test of global Lit38 against literal Lit186, returning the runtime's result object.
	 */
	static Object lambda141() throws Throwable {
		return runtime.callYailPrimitive(
			runtime.yail$Mnequal$Qu,
			LList.list2(
				runtime.lookupGlobalVarInCurrentFormEnvironment(
					Screen1.Lit38,
					runtime.$Stthe$Mnnull$Mnvalue$St
				),
				Screen1.Lit186
			),
			Screen1.Lit509,
			"="
		);
	}
	
	@Override
	public Object apply1(ModuleMethod method, Object arg) throws Throwable {
		// Runs the matching accumulator and returns Values.empty because the procedure produces no
		// value; other selectors go to the superclass.
		if (method.selector == 5) {
			lambda138proc(arg);
			return Values.empty;
		}
		if (method.selector == 6) {
			lambda139proc(arg);
			return Values.empty;
		}
		return super.apply1(method, arg);
	}

	@Override
	public int match1(ModuleMethod method, Object arg, CallContext context) {
		// Records the single argument in value1 and sets pc to 1 so the later apply1 call receives
		// it; returning 0 signals the match.
		if (method.selector == 5) {
			context.value1 = arg;
			context.proc = method;
			context.pc = 1;
			return 0;
		}
		if (method.selector == 6) {
			context.value1 = arg;
			context.proc = method;
			context.pc = 1;
			return 0;
		}
		return super.match1(method, arg, context);
	}
}
