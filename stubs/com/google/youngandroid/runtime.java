// Stand-in for App Inventor's YAIL runtime (com.google.youngandroid.runtime): the current form's
// environment, coercion of arguments by type, the primitives and control forms that Screen1 uses, and
// calls onto the components by reflection.
package com.google.youngandroid;

import gnu.kawa.functions.AddOp;
import gnu.lists.LList;
import gnu.mapping.Procedure;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class runtime {
	public static final Object $Stthe$Mnnull$Mnvalue$St = null;
	/** The current form's components and globals by symbol; each new form starts it afresh. */
	public static final HashMap<Object, Object> environment = new HashMap<>();

	public static final Procedure yail$Mnequal$Qu = new Procedure(args -> equal(args[0], args[1]));
	public static final Procedure yail$Mnnot$Mnequal$Qu = new Procedure(args -> !equal(args[0], args[1]));
	public static final Procedure is$Mnnumber$Qu = new Procedure(args -> number(args[0]) != null);
	public static final Procedure string$Mncontains = new Procedure(args -> args[0].toString().contains(args[1].toString()));
	public static final Procedure make$Mnyail$Mnlist = new Procedure(LList::new);
	public static final Procedure yail$Mnlist$Mnlength = new Procedure(args -> (long) ((List<?>) args[0]).size());
	public static final Procedure yail$Mnlist$Mnget$Mnitem = new Procedure(args -> ((List<?>) args[0]).get(index(args)));
	public static final Procedure yail$Mnlist$Mnremove$Mnitem$Ex = new Procedure(args -> ((List<?>) args[0]).remove(index(args)));
	public static final Procedure yail$Mnlist$Mnadd$Mnto$Mnlist$Ex = new Procedure(args -> ((LList) args[0]).add(args[1]));

	/** The list index from 1, as a Java index; out of range is a runtime error. */
	static int index(Object[] args) {
		int index = ((Number) args[1]).intValue();
		int length = ((List<?>) args[0]).size();
		if (index < 1 || index > length) {
			signalRuntimeError("Attempt to get item number " + index + " of a list of length " + length, "Invalid list operation");
		}
		return index - 1;
	}

	/** Numbers and texts that read as numbers compare as numbers, anything else as text. */
	static boolean equal(Object a, Object b) {
		Object x = number(a), y = number(b);
		return x != null && y != null ? AddOp.toDouble(x) == AddOp.toDouble(y) : String.valueOf(a).equals(String.valueOf(b));
	}

	/** A number, or a text that reads as one; else null. */
	static Object number(Object value) {
		if (value instanceof Number) {
			return value;
		}
		try {
			return AddOp.toNumber(new BigDecimal(value.toString().trim()).doubleValue());
		} catch (RuntimeException e) {
			return null;
		}
	}

	static Object[] coerce(LList args, LList types, Object operation) {
		Object[] values = args.toArray();
		for (int i = 0; i < values.length; i++) {
			String type = types.get(i).toString();
			Object value = type.equals("number") ? number(values[i])
				: type.equals("text") ? getDisplayRepresentation(values[i])
				: type.equals("list") && !(values[i] instanceof List) ? null : values[i];
			if (value == null && !type.equals("any")) {
				signalRuntimeError("The operation " + operation + " cannot accept the arguments: " + args, "Bad arguments to " + operation);
			}
			values[i] = value;
		}
		return values;
	}

	public static Object callYailPrimitive(Object primitive, LList args, LList types, String operation) throws Throwable {
		return ((Procedure) primitive).applyN(coerce(args, types, operation));
	}

	/** Calls the component's method of that name with the coerced arguments. */
	public static Object callComponentMethod(Object component, Object method, LList args, LList types) throws Throwable {
		Object target = environment.get(component);
		Object[] values = coerce(args, types, method);
		for (Method candidate : target.getClass().getMethods()) {
			if (candidate.getName().equals(method.toString()) && candidate.getParameterCount() == values.length) {
				for (int i = 0; i < values.length; i++) {
					if (candidate.getParameterTypes()[i] == int.class) {
						values[i] = ((Number) values[i]).intValue();
					}
				}
				return candidate.invoke(target, values);
			}
		}
		return signalRuntimeError(component + " has no method " + method, "Invalid method");
	}

	public static Object getProperty$1(Object component, Object property) throws Throwable {
		return callComponentMethod(component, property, LList.Empty, LList.Empty);
	}

	public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
		return callComponentMethod(component, property, LList.list1(value), LList.list1(type));
	}

	public static Object addToCurrentFormEnvironment(Object name, Object value) {
		environment.put(name, value);
		return value;
	}

	public static Object addGlobalVarToCurrentFormEnvironment(Object name, Object value) {
		environment.put(name, value);
		return null;
	}

	public static Object lookupGlobalVarInCurrentFormEnvironment(Object name, Object defaultValue) {
		return environment.getOrDefault(name, defaultValue);
	}

	/** Runs the procedures in turn up to the first that gives false. */
	public static Object processAndDelayed$V(Object... procedures) throws Throwable {
		for (Object procedure : procedures) {
			if (((Procedure) procedure).apply0() == Boolean.FALSE) {
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

	/** Runs the procedures in turn up to the first that does not give false. */
	public static Object processOrDelayed$V(Object... procedures) throws Throwable {
		for (Object procedure : procedures) {
			if (((Procedure) procedure).apply0() != Boolean.FALSE) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	public static Object yailForEach(Object procedure, Object list) throws Throwable {
		for (Object item : (List<?>) list) {
			((Procedure) procedure).apply1(item);
		}
		return null;
	}

	/** Runs the procedure for each number from start to end, end included. */
	public static Object yailForRange(Object procedure, Object start, Object end, Object step) throws Throwable {
		for (double i = AddOp.toDouble(start); i <= AddOp.toDouble(end); i += AddOp.toDouble(step)) {
			((Procedure) procedure).apply1(AddOp.toNumber(i));
		}
		return null;
	}

	/**
	 * This throws a plain RuntimeException, where App Inventor's runtime throws a
	 * YailRuntimeError.
	 */
	public static Object signalRuntimeError(Object message, Object errorType) {
		throw new RuntimeException(errorType + ": " + message);
	}

	public static String getDisplayRepresentation(Object value) {
		return String.valueOf(value);
	}
}
