// Stand-in for Kawa 1.x's gnu.mapping.CallContext: what a ModuleBody's match records for the call.
package gnu.mapping;

public class CallContext {
	public Procedure proc;
	public int pc;
	public Object value1;

	public static CallContext getInstance() {
		// Kawa reuses one context per thread, but this makes a new one.
		return new CallContext();
	}
}
