/*
 * Supplies a row-writing helper and two one-argument accumulator procedures that fold each value
 * they receive into the $average and $variance fields. The accumulators are reached as selectors 3
 * and 4. match1 stashes the argument in the CallContext, and apply1 runs the update and returns no
 * values. Both fields are read before they are written, so the enclosing scope must seed them
 * before the first call, and their values persist across calls on the same frame.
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
import kawa.standard.expt;

/**
 * Closure frame accumulating a running sum and sum of squared deviations.
 */
public class Screen1$frame1 extends ModuleBody {
	Object $average;
	Object $variance;
    /**
     * Both procedures share the name literal Screen1.Lit426 and differ only in selector, which
     * apply1 and match1 use to tell them apart.
     */
    final ModuleMethod proc$Fn121 = new ModuleMethod(this, 3, Screen1.Lit426, 4097);
  	final ModuleMethod proc$Fn122 = new ModuleMethod(this, 4, Screen1.Lit426, 4097);

	/**
	 * Calls component method Lit418 on component Lit108 with four values, in this order: the items
	 * at index in global lists Lit41 and Lit51, then the items at index plus Screen1.Lit30 in
	 * those same lists. The component call's result is returned, and index is checked for a
	 * Package value each time it is used.
	 */
	static Object lambda124(Object index) throws Throwable {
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
					Screen1.Lit419,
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
					Screen1.Lit420,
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
							Screen1.Lit421,
							"+"
						)
					),
					Screen1.Lit422,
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
							Screen1.Lit423,
							"+"
						)
					),
					Screen1.Lit424,
					"select list item"
				)
			),
			Screen1.Lit425
		);
	}

	/**
	 * Despite its name, $average only accumulates a sum here: with $average at 3 and value 4 it
	 * becomes 7. No division happens in this frame.
	 */
	public void lambda122proc(Object value) throws Throwable {
		$average = runtime.callYailPrimitive(
			AddOp.$Pl,
			LList.list2(
				$average instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit396), " is not bound in the current context"), "Unbound Variable") : $average,
				value instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit397), " is not bound in the current context"), "Unbound Variable") : value
			),
			Screen1.Lit398,
			"+"
		);
	}

	/**
	 * Adds (value minus property Lit13 of component Lit73) raised to the power Screen1.Lit158 to
	 * $variance. The center is read from that property on every call, not from $average, so the
	 * property must already hold the intended center; with the property at 5 and value 7, the base
	 * is 2.
	 */
	public void lambda123proc(Object value) throws Throwable {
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
							Screen1.Lit402,
							"-"
						),
						Screen1.Lit158
					),
					Screen1.Lit403,
					"expt"
				)
			),
			Screen1.Lit404,
			"+"
		);
	}

	@Override
	public Object apply1(ModuleMethod method, Object arg) throws Throwable {
		// The accumulators return void, so Values.empty gives the caller an empty result.
		if (method.selector == 3) {
			lambda122proc(arg);
			return Values.empty;
		}
		if (method.selector == 4) {
			lambda123proc(arg);
			return Values.empty;
		}
		return super.apply1(method, arg);
	}

	@Override
	public int match1(ModuleMethod method, Object arg, CallContext context) {
		// Setting pc to 1 with the argument in value1 marks a one-argument match, and returning 0
		// signals success; unknown selectors defer to the superclass.
		if (method.selector == 3) {
			context.value1 = arg;
			context.proc = method;
			context.pc = 1;
			return 0;
		}
		if (method.selector == 4) {
			context.value1 = arg;
			context.proc = method;
			context.pc = 1;
			return 0;
		}
		return super.match1(method, arg, context);
	}
}
