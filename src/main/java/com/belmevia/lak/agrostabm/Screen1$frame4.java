/*
 * Two zero-argument tests read the captured $response: one asks whether it differs from the text
 * "Cancel", the other whether it is a number. They are exposed as selectors 8 and 9 and dispatched
 * through match0 and then apply0. $response must be assigned first, since a Package value raises
 * an "Unbound Variable" error.
 */
package com.belmevia.lak.agrostabm;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;

import kawa.lib.strings;

/**
 * Closure frame holding a dialog response checked by two zero-argument tests.
 */
public class Screen1$frame4 extends ModuleBody {
	Object $response;
    final ModuleMethod lambda$Fn150 = new ModuleMethod(this, 8, null, 0);
    final ModuleMethod lambda$Fn151 = new ModuleMethod(this, 9, null, 0);

	/**
	 * Uses the not-equal primitive, so a response other than "Cancel" gives a true result.
	 */
	Object isNotCancel() throws Throwable {
		return runtime.callYailPrimitive(
			runtime.yail$Mnnot$Mnequal$Qu,
			LList.list2($response instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit565), " is not bound in the current context"), "Unbound Variable") : $response, "Cancel"),
			Screen1.Lit566,
			"="
		);
	}

	/**
	 * The result object comes straight from the runtime number test; no conversion of $response
	 * happens here.
	 */
	Object isResponseNumber() throws Throwable {
		return runtime.callYailPrimitive(
			runtime.is$Mnnumber$Qu,
			LList.list1($response instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit565), " is not bound in the current context"), "Unbound Variable") : $response),
			Screen1.Lit567,
			"is a number?"
		);
	}

    @Override
	public Object apply0(ModuleMethod method) throws Throwable {
        return method.selector == 8
            ? isNotCancel()
			: method.selector == 9
            ? isResponseNumber()
			: super.apply0(method);
	}

	@Override
	public int match0(ModuleMethod method, CallContext context) {
		if (method.selector == 8) {
			context.proc = method;
			context.pc = 0;
			return 0;
		}
		if (method.selector == 9) {
			context.proc = method;
			context.pc = 0;
			return 0;
		}
		return super.match0(method, context);
	}
}
