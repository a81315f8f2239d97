/*
 * Two zero-argument tests each compare the captured $errorNumber with a different literal through
 * the runtime's equality primitive, and return that primitive's result as an Object rather than a
 * Java boolean. The enclosing scope must store $errorNumber before either ModuleMethod runs.
 * Dispatch goes through match0, which records the method in the CallContext, and then apply0,
 * which routes by selector.
 */
package com.belmevia.lak.agrostabm;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;

import kawa.lib.strings;

/**
 * Closure frame holding the error number compared by two zero-argument checks.
 */
public class Screen1$frame0 extends ModuleBody {
	/**
	 * Written by the enclosing scope. If it still holds a Package instance when it is read, each
	 * test raises an "Unbound Variable" runtime error instead of comparing.
	 */
	Object $errorNumber;
    final ModuleMethod lambda$Fn45 = new ModuleMethod(this, 1, null, 0);
    final ModuleMethod lambda$Fn46 = new ModuleMethod(this, 2, null, 0);

	Object isErrorNumberEqualToFirst() throws Throwable {
		return runtime.callYailPrimitive(
			runtime.yail$Mnequal$Qu,
			LList.list2($errorNumber instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit138), " is not bound in the current context"), "Unbound Variable") : $errorNumber, Screen1.Lit139),
			Screen1.Lit140,
			"="
		);
	}

	Object isErrorNumberEqualToSecond() throws Throwable {
		return runtime.callYailPrimitive(
			runtime.yail$Mnequal$Qu,
			LList.list2($errorNumber instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit138), " is not bound in the current context"), "Unbound Variable") : $errorNumber, Screen1.Lit141),
			Screen1.Lit142,
			"="
		);
	}

    @Override
	public Object apply0(ModuleMethod method) throws Throwable {
        // Selector 1 runs the first test and selector 2 the second; any other selector falls
        // through to the superclass.
        return method.selector == 1
            ? isErrorNumberEqualToFirst()
			: method.selector == 2
            ? isErrorNumberEqualToSecond()
			: super.apply0(method);
	}

	@Override
	public int match0(ModuleMethod method, CallContext context) {
		if (method.selector == 1) {
			context.proc = method;
			context.pc = 0;
			return 0;
		}
		if (method.selector == 2) {
			context.proc = method;
			context.pc = 0;
			return 0;
		}
		return super.match0(method, context);
	}
}
