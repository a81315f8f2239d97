// Stand-in for Kawa 1.x's gnu.expr.ModuleBody: runs its ModuleMethods by selector; it knows none here.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleBody {
	public Object apply0(ModuleMethod method) throws Throwable {
		throw new RuntimeException("No procedure with selector " + method.selector);
	}

	public Object apply1(ModuleMethod method, Object arg) throws Throwable {
		throw new RuntimeException("No procedure with selector " + method.selector);
	}

	public int match0(ModuleMethod method, CallContext context) {
		return -1;
	}

	public int match1(ModuleMethod method, Object arg, CallContext context) {
		return -1;
	}
}
