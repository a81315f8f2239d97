/*
 * Tests one list item per call. On the first item that holds the text "AGROSTA100", it records
 * that item's index in global Lit28 and escapes through a stored continuation. The enclosing scope
 * must assign $Styail$Mnbreak$St before selector 7 is called, and dispatch goes through match1 and
 * then apply1.
 */
package com.belmevia.lak.agrostabm;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Values;

import kawa.lang.Continuation;
import kawa.lib.strings;

/**
 * Closure frame for a loop that stops at the first list item containing a marker text.
 */
public class Screen1$frame3 extends ModuleBody {
	/**
	 * Exit point of the surrounding loop; calling it leaves this method along with the loop.
	 */
	Continuation $Styail$Mnbreak$St;
    final ModuleMethod lambda$Fn147 = new ModuleMethod(this, 7, null, 4097);

	Object checkContainsAndBreak(Object index) throws Throwable {
		Object result;
		
		// Any result other than Boolean.FALSE counts as a match. The list comes from property
		// Lit27 of component Lit6 and is read again on every call.
		if (runtime.callYailPrimitive(
			runtime.string$Mncontains,
			LList.list2(
				runtime.callYailPrimitive(
					runtime.yail$Mnlist$Mnget$Mnitem,
					LList.list2(
						runtime.getProperty$1(
							Screen1.Lit6,
							Screen1.Lit27
						),
						index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit163), " is not bound in the current context"), "Unbound Variable") : index
					),
					Screen1.Lit551,
					"select list item"
				),
				"AGROSTA100"
			),
			Screen1.Lit552,
			"string contains"
		) != Boolean.FALSE) {
			// Stored before the jump, because control does not come back to this method once the
			// continuation is invoked.
			runtime.addGlobalVarToCurrentFormEnvironment(
				Screen1.Lit28,
				index instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit163), " is not bound in the current context"), "Unbound Variable") : index
			);
			result = $Styail$Mnbreak$St.apply1(Boolean.FALSE);
		} else {
			// No match, so an empty result is returned and the caller can continue.
			result = Values.empty;
		}
		
		return result;
	}

    @Override
	public Object apply1(ModuleMethod method, Object arg) throws Throwable {
        return method.selector == 7
            ? checkContainsAndBreak(arg)
			: super.apply1(method, arg);
	}

	@Override
	public int match1(ModuleMethod method, Object arg, CallContext context) {
		if (method.selector == 7) {
			context.value1 = arg;
			context.proc = method;
			context.pc = 1;
			return 0;
		}
		return super.match1(method, arg, context);
	}
}
