// Stand-in for Kawa 1.x's gnu.expr.ModuleMethod: a procedure that its module runs by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;

public class ModuleMethod extends Procedure {
	final ModuleBody module;
	public final int selector;

	/**
	 * This stub ignores name and numArgs, both of which Kawa's ModuleMethod keeps.
	 */
	public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
		super(null);
		this.module = module;
		this.selector = selector;
	}

	@Override
	public Object apply0() throws Throwable {
		if (module.match0(this, CallContext.getInstance()) != 0) {
			throw new RuntimeException("Wrong number of arguments to procedure " + selector);
		}
		return module.apply0(this);
	}

	@Override
	public Object apply1(Object arg) throws Throwable {
		CallContext context = CallContext.getInstance();
		if (module.match1(this, arg, context) != 0) {
			throw new RuntimeException("Wrong number of arguments to procedure " + selector);
		}
		return module.apply1(this, context.value1);
	}
}
