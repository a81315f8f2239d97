/*
 * Builds the screen's components and globals in $define, then answers the events that the form
 * hands to dispatchEvent by component and event name. A 500 ms clock polls the Bluetooth client.
 * Each reading it accepts, and each typed reading from the Notifier dialog that passes two checks,
 * goes through addReading into three parallel global lists: g$readings, g$xList and g$yList. After
 * a change the canvas is cleared and redrawn point to point, and show divides sums over the
 * readings by their count for the mean and variance labels. All state lives in the runtime
 * environment under symbols, so $define must run before any handler.
 */
package com.belmevia.lak.agrostabm;

import com.google.appinventor.components.runtime.BluetoothClient;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Canvas;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Notifier;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.AddOp;
import gnu.kawa.functions.DivideOp;
import gnu.kawa.functions.MultiplyOp;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.SimpleSymbol;

import kawa.lang.Continuation;
import kawa.standard.Scheme;

/**
 * The app's only screen: reads a measuring device over Bluetooth, or readings typed in, draws them on
 * a line graph and shows the mean and variance of the sample.
 */
public class Screen1 extends Form {
	/**
	 * Each symbol names a component, property, method or global in the runtime environment, or a
	 * coercion type such as any, text, list or number.
	 */
	static final SimpleSymbol Lit0 = new SimpleSymbol("any");
	static final SimpleSymbol Lit1 = new SimpleSymbol("text");
	static final SimpleSymbol Lit2 = new SimpleSymbol("list");
	static final SimpleSymbol Lit3 = new SimpleSymbol("g$readings");
	static final SimpleSymbol Lit4 = new SimpleSymbol("Clock1");
	static final SimpleSymbol Lit5 = new SimpleSymbol("TimerInterval");
	static final SimpleSymbol Lit6 = new SimpleSymbol("BluetoothClient1");
	static final SimpleSymbol Lit7 = new SimpleSymbol("Notifier1");
	static final SimpleSymbol Lit8 = new SimpleSymbol("ShowAlert");
	static final SimpleSymbol Lit9 = new SimpleSymbol("ShowTextDialog");
	static final SimpleSymbol Lit10 = new SimpleSymbol("Connect");
	static final SimpleSymbol Lit11 = new SimpleSymbol("ReceiveText");
	static final SimpleSymbol Lit12 = new SimpleSymbol("BytesAvailableToReceive");
	static final SimpleSymbol Lit13 = new SimpleSymbol("Text");
	static final SimpleSymbol Lit14 = new SimpleSymbol("Clear");
	static final SimpleSymbol Lit15 = new SimpleSymbol("LabelVariance");
	static final SimpleSymbol Lit16 = new SimpleSymbol("ButtonConnect");
	static final SimpleSymbol Lit17 = new SimpleSymbol("ButtonEnter");
	/**
	 * Spacing in x between plotted points: the nth reading is drawn at x = n × 10.
	 */
	static final Long Lit18 = 10L;
	/**
	 * Clock period in milliseconds, set as TimerInterval in $define.
	 */
	static final Long Lit19 = 500L;
	static final SimpleSymbol Lit27 = new SimpleSymbol("AddressesAndNames");
	static final SimpleSymbol Lit28 = new SimpleSymbol("g$deviceIndex");
	/**
	 * One is the first list index, since lists count from 1 in the runtime, and also the loop
	 * start and step.
	 */
	static final Long Lit30 = 1L;
	static final SimpleSymbol Lit38 = new SimpleSymbol("g$reading");
	static final SimpleSymbol Lit41 = new SimpleSymbol("g$xList");
	static final SimpleSymbol Lit51 = new SimpleSymbol("g$yList");
	static final SimpleSymbol Lit54 = new SimpleSymbol("Enabled");
	static final SimpleSymbol Lit73 = new SimpleSymbol("LabelMean");
	static final SimpleSymbol Lit108 = new SimpleSymbol("Canvas1");
	static final SimpleSymbol Lit138 = new SimpleSymbol("errorNumber");
	static final Long Lit139 = 507L;
	static final Long Lit141 = 515L;
	static final Long Lit158 = 2L;
	static final SimpleSymbol Lit163 = new SimpleSymbol("number");
	/**
	 * Passed as ReceiveText's byte count; in App Inventor a negative count reads up to the
	 * delimiter byte instead of a fixed number of bytes.
	 */
	static final Long Lit186 = -1L;
	static final SimpleSymbol Lit396 = new SimpleSymbol("average");
	static final SimpleSymbol Lit397 = new SimpleSymbol("item");
	static final SimpleSymbol Lit401 = new SimpleSymbol("variance");
	/**
	 * Zero is the start of each sum and the g$deviceIndex that means no device was found.
	 */
	static final Long Lit408 = 0L;
	static final SimpleSymbol Lit418 = new SimpleSymbol("DrawLine");
	static final SimpleSymbol Lit426 = new SimpleSymbol("proc");
	/**
	 * Top of the plotted scale: y = 100 − reading, so a reading of 10 lands at y 90 and larger
	 * readings sit higher on a canvas whose y grows downward.
	 */
	static final Long Lit438 = 100L;
	static final SimpleSymbol Lit440 = new SimpleSymbol("IsConnected");
	static final Long Lit444 = 0L;
	static final SimpleSymbol Lit565 = new SimpleSymbol("response");
	/**
	 * Each LList gives the coercion type of every argument of one call, in order; the aliases
	 * share one list where the types are the same.
	 */
	static final LList Lit20 = LList.list1(Lit1);
	static final LList Lit21 = LList.list1(Lit163);
	static final LList Lit22 = LList.list3(Lit1, Lit1, Lit0);
	static final LList Lit23 = LList.list1(Lit2);
	static final LList Lit24 = LList.list2(Lit2, Lit0);
	static final LList Lit140 = LList.list2(Lit0, Lit0), Lit142 = Lit140, Lit447 = Lit140, Lit509 = Lit140, Lit566 = Lit140;
	static final LList Lit446 = LList.list1(Lit0), Lit451 = Lit446, Lit508 = Lit446, Lit567 = Lit446;
	static final LList Lit552 = LList.list2(Lit1, Lit1);
	static final LList Lit425 = LList.list4(Lit163, Lit163, Lit163, Lit163), Lit479 = Lit425, Lit498 = Lit425;
	static final LList Lit419 = LList.list2(Lit2, Lit163), Lit420 = Lit419, Lit422 = Lit419, Lit424 = Lit419,
		Lit473 = Lit419, Lit474 = Lit419, Lit476 = Lit419, Lit478 = Lit419, Lit492 = Lit419, Lit493 = Lit419,
		Lit495 = Lit419, Lit497 = Lit419, Lit551 = Lit419;
	static final LList Lit398 = LList.list2(Lit163, Lit163), Lit402 = Lit398, Lit403 = Lit398, Lit404 = Lit398,
		Lit421 = Lit398, Lit423 = Lit398, Lit452 = Lit398, Lit453 = Lit398, Lit475 = Lit398, Lit477 = Lit398,
		Lit494 = Lit398, Lit496 = Lit398, Lit499 = Lit398, Lit502 = Lit398, Lit503 = Lit398, Lit504 = Lit398;
	/**
	 * Single ModuleBody that runs every ModuleMethod below by its selector.
	 */
	static final frame $instance = new frame();
	/**
	 * The last argument packs Kawa's arity as min | max << 12, so 4097 takes exactly one argument
	 * and 0 takes none; selectors 10, 18 and 19 must stay one-argument, and 11 to 17, 20 and 21
	 * zero-argument, to match frame's switches.
	 */
	static final ModuleMethod lambda$Fn124 = new ModuleMethod($instance, 10, null, 4097);
	static final ModuleMethod lambda$Fn129 = new ModuleMethod($instance, 11, null, 0);
	static final ModuleMethod lambda$Fn130 = new ModuleMethod($instance, 12, null, 0);
	static final ModuleMethod lambda$Fn131 = new ModuleMethod($instance, 13, null, 0);
	static final ModuleMethod lambda$Fn132 = new ModuleMethod($instance, 14, null, 0);
	static final ModuleMethod lambda$Fn133 = new ModuleMethod($instance, 15, null, 0);
	static final ModuleMethod lambda$Fn134 = new ModuleMethod($instance, 16, null, 0);
	static final ModuleMethod lambda$Fn135 = new ModuleMethod($instance, 17, null, 0);
	static final ModuleMethod lambda$Fn136 = new ModuleMethod($instance, 18, null, 4097);
	static final ModuleMethod lambda$Fn137 = new ModuleMethod($instance, 19, null, 4097);
	static final ModuleMethod lambda$Fn140 = new ModuleMethod($instance, 20, null, 0);
	static final ModuleMethod lambda$Fn141 = new ModuleMethod($instance, 21, null, 0);

	/**
	 * Set once in $define; handlers reach the components by symbol through the runtime, while
	 * tests read these fields directly.
	 */
	public BluetoothClient BluetoothClient1;
	public Clock Clock1;
	public Canvas Canvas1;
	public Label LabelMean;
	public Label LabelVariance;
	public Notifier Notifier1;
	public Button ButtonConnect;
	public Button ButtonEnter;

	@Override
	public void $define() throws Throwable {
		// Each component is stored in the environment under its symbol, which is how
		// callComponentMethod later finds it.
		BluetoothClient1 = (BluetoothClient) runtime.addToCurrentFormEnvironment(Lit6, new BluetoothClient(this));
		Clock1 = (Clock) runtime.addToCurrentFormEnvironment(Lit4, new Clock(this));
		// The value is coerced to a number before the Clock receives it.
		runtime.setAndCoerceProperty$Ex(Lit4, Lit5, Lit19, Lit163);
		Canvas1 = (Canvas) runtime.addToCurrentFormEnvironment(Lit108, new Canvas(this));
		LabelMean = (Label) runtime.addToCurrentFormEnvironment(Lit73, new Label(this));
		LabelVariance = (Label) runtime.addToCurrentFormEnvironment(Lit15, new Label(this));
		Notifier1 = (Notifier) runtime.addToCurrentFormEnvironment(Lit7, new Notifier(this));
		ButtonConnect = (Button) runtime.addToCurrentFormEnvironment(Lit16, new Button(this));
		ButtonEnter = (Button) runtime.addToCurrentFormEnvironment(Lit17, new Button(this));
		// Globals are seeded here, so the first lookups never fall back to null.
		runtime.addGlobalVarToCurrentFormEnvironment(Lit28, Lit408);
		runtime.addGlobalVarToCurrentFormEnvironment(Lit38, "");
		// Starts all three lists empty, so every count is 0 until a reading arrives.
		emptyLists();
	}

	@Override
	public boolean dispatchEvent(Object component, String componentName, String eventName, Object[] args) {
		try {
			// Keys join the component and event names; an event with no case returns false as
			// unhandled.
			switch (componentName + "$" + eventName) {
			case "Screen1$ErrorOccurred":
				Screen1$ErrorOccurred(args[0], args[1], args[2], args[3]);
				return true;
			case "ButtonConnect$Click":
				ButtonConnect$Click();
				return true;
			case "Clock1$Timer":
				Clock1$Timer();
				return true;
			case "ButtonEnter$Click":
				ButtonEnter$Click();
				return true;
			case "Notifier1$AfterTextInput":
				Notifier1$AfterTextInput(args[0]);
				return true;
			default:
				return false;
			}
		} catch (Throwable exception) {
			throw new RuntimeException(exception);
		}
	}

	public void Screen1$ErrorOccurred(Object component, Object functionName, Object errorNumber, Object message) throws Throwable {
		// The frame carries the error number for its two lambdas. If either gives anything but
		// false, the fixed device message replaces the runtime's; otherwise the runtime's message
		// is shown as given.
		Screen1$frame0 frame = new Screen1$frame0();
		frame.$errorNumber = errorNumber;
		runtime.callComponentMethod(Lit7, Lit8, LList.list1(runtime.processOrDelayed$V(frame.lambda$Fn45, frame.lambda$Fn46) != Boolean.FALSE
			? "The measuring device cannot be reached. Is it switched on and in range?" : message), Lit20);
	}

	/** Connects to the first paired device whose entry holds the marker. */
	public void ButtonConnect$Click() throws Throwable {
		// Resets the index, so a match from an earlier tap cannot carry over; only the loop body
		// can set it again.
		runtime.addGlobalVarToCurrentFormEnvironment(Lit28, Lit408);
		Screen1$frame3 frame = new Screen1$frame3();
		// Held on the frame as the loop's break, so the loop body can end the range early through
		// it.
		frame.$Styail$Mnbreak$St = new Continuation(CallContext.getInstance());
		try {
			// Runs lambda$Fn147 for each index from 1 to the number of paired entries, end
			// included: three entries give 1, 2, 3. With no entries, 1..0 runs nothing and the
			// index stays 0.
			runtime.yailForRange(frame.lambda$Fn147, Lit30, runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength,
				LList.list1(runtime.getProperty$1(Lit6, Lit27)), Lit23, "length of list"), Lit30);
		} catch (Throwable exception) {
			// A throw through this continuation just ends the loop; any other exception is passed
			// on.
			Continuation.handleException(exception, frame.$Styail$Mnbreak$St);
		}
		// Zero left means no index was recorded, so an alert is shown instead of a connect.
		if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(global(Lit28), Lit408), Lit140, "=") != Boolean.FALSE) {
			runtime.callComponentMethod(Lit7, Lit8, LList.list1("No paired measuring device was found."), Lit20);
		} else {
			// Connects with the whole entry at the recorded index, coerced to text.
			runtime.callComponentMethod(Lit6, Lit10, LList.list1(runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem,
				LList.list2(runtime.getProperty$1(Lit6, Lit27), global(Lit28)), Lit419, "select list item")), Lit20);
		}
	}

	/** Reads the device: a reading in range is recorded, 0 starts a new sample, -1 drops the last reading. */
	public void Clock1$Timer() throws Throwable {
		// Returns unless both conditions hold and bytes are waiting; the || means the byte count
		// is asked for only after both conditions pass. Example: 3 bytes waiting gives 3 > 0, and
		// the read goes ahead.
		if (runtime.processAndDelayed$V(lambda$Fn129, lambda$Fn130) == Boolean.FALSE || runtime.callYailPrimitive(Scheme.numGrt,
			LList.list2(runtime.callComponentMethod(Lit6, Lit12, LList.Empty, LList.Empty), Lit408), Lit398, ">") == Boolean.FALSE) {
			return;
		}
		// Reads one text and stores it as g$reading, where the no-argument lambdas below look it
		// up.
		runtime.addGlobalVarToCurrentFormEnvironment(Lit38, runtime.callComponentMethod(Lit6, Lit11, LList.list1(Lit186), Lit21));
		// The frame's $average and $variance are the sums that proc$Fn137 and proc$Fn138 add to.
		Screen1$frame2 frame = new Screen1$frame2();
		Object line;
		// The first branch starts a new sample: lists, canvas and labels are emptied. It returns
		// before show, which would divide by a count of zero.
		if (runtime.processAndDelayed$V(lambda$Fn131, lambda$Fn132) != Boolean.FALSE) {
			emptyLists();
			runtime.callComponentMethod(Lit108, Lit14, LList.Empty, LList.Empty);
			runtime.setAndCoerceProperty$Ex(Lit73, Lit13, "", Lit1);
			runtime.setAndCoerceProperty$Ex(Lit15, Lit13, "", Lit1);
			return;
		} else if (runtime.processAndDelayed$V(lambda$Fn133, lambda$Fn134, lambda$Fn135) != Boolean.FALSE) {
			addReading(global(Lit38));
			line = lambda$Fn136;
		} else if (runtime.processAndDelayed$V(lambda$Fn140, lambda$Fn141) != Boolean.FALSE
			&& runtime.callYailPrimitive(Scheme.numGrt, LList.list2(length(Lit3), Lit30), Lit398, ">") != Boolean.FALSE) {
			// The same last index is removed from all three lists, which keeps them the same
			// length for redraw.
			for (SimpleSymbol list : new SimpleSymbol[] { Lit3, Lit41, Lit51 }) {
				runtime.callYailPrimitive(runtime.yail$Mnlist$Mnremove$Mnitem$Ex, LList.list2(global(list), length(list)), Lit419, "remove list item");
			}
			line = lambda$Fn137;
		} else {
			return;
		}
		// Redraws through the line procedure that the branch chose.
		redraw(line);
		// Each sum starts at 0 and is averaged over the count in show; the mean is shown before
		// the variance pass starts.
		frame.$average = Lit408;
		runtime.yailForEach(frame.proc$Fn137, global(Lit3));
		show(Lit73, frame.$average);
		frame.$variance = Lit408;
		runtime.yailForEach(frame.proc$Fn138, global(Lit3));
		show(Lit15, frame.$variance);
	}

	public void ButtonEnter$Click() throws Throwable {
		// Opens a cancelable text dialog; in App Inventor the answer comes back as
		// Notifier1$AfterTextInput.
		runtime.callComponentMethod(Lit7, Lit9, LList.list3("Enter the reading:", "Reading", Boolean.TRUE), Lit22);
	}

	public void Notifier1$AfterTextInput(Object response) throws Throwable {
		Screen1$frame4 frame = new Screen1$frame4();
		// Kept on the frame so its two conditions can test the answer; only an answer that passes
		// both is recorded and the whole screen updated.
		frame.$response = response;
		if (runtime.processAndDelayed$V(frame.lambda$Fn150, frame.lambda$Fn151) != Boolean.FALSE) {
			addReading(response);
			update();
		}
	}

	/** Procedure update: redraws the graph and shows the mean and variance of the readings. */
	public void update() throws Throwable {
		// Does for typed readings what the timer's tail does, drawing lines through lambda$Fn124
		// and sums through frame1's procedures.
		Screen1$frame1 frame = new Screen1$frame1();
		redraw(lambda$Fn124);
		frame.$average = Lit408;
		runtime.yailForEach(frame.proc$Fn121, global(Lit3));
		show(Lit73, frame.$average);
		frame.$variance = Lit408;
		runtime.yailForEach(frame.proc$Fn122, global(Lit3));
		show(Lit15, frame.$variance);
	}

	/** Sets g$readings, g$xList and g$yList to new empty lists. */
	static void emptyLists() throws Throwable {
		// Each pass puts a fresh list in place of any old one, so earlier lists are replaced, not
		// emptied.
		for (SimpleSymbol list : new SimpleSymbol[] { Lit3, Lit41, Lit51 }) {
			runtime.addGlobalVarToCurrentFormEnvironment(list, runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.Empty, LList.Empty, "make a list"));
		}
	}

	/** Records the reading with its point on the graph: x its count times 10, y Lit438 less the reading. */
	static void addReading(Object reading) throws Throwable {
		// The reading is stored as given, with type any; only the y computation coerces it to a
		// number.
		runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex, LList.list2(global(Lit3), reading), Lit24, "add items to list");
		// x uses the count after the append, so the first reading sits at x 10 and the third at x
		// 30.
		runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex, LList.list2(global(Lit41),
			runtime.callYailPrimitive(MultiplyOp.$St, LList.list2(length(Lit3), Lit18), Lit398, "*")), Lit24, "add items to list");
		// y is 100 less the reading: 20 plots at y 80.
		runtime.callYailPrimitive(runtime.yail$Mnlist$Mnadd$Mnto$Mnlist$Ex, LList.list2(global(Lit51),
			runtime.callYailPrimitive(AddOp.$Mn, LList.list2(Lit438, reading), Lit398, "-")), Lit24, "add items to list");
	}

	/** Clears the canvas and draws each line between neighbouring points through the given procedure. */
	static void redraw(Object line) throws Throwable {
		// Clearing first keeps old lines from piling up under the new ones.
		runtime.callComponentMethod(Lit108, Lit14, LList.Empty, LList.Empty);
		// Calls line for i from 1 to the number of points − 1: three points give i = 1 and 2, so
		// two lines; zero or one point gives no call.
		runtime.yailForRange(line, Lit30, runtime.callYailPrimitive(AddOp.$Mn, LList.list2(length(Lit41), Lit30), Lit398, "-"), Lit30);
	}

	/** Shows a sum over the readings, divided by their count, on the label. */
	static void show(Object label, Object sum) throws Throwable {
		// Divides the sum by the reading count and sets the quotient as text. Example: a sum of 60
		// over 3 readings shows 20.
		runtime.setAndCoerceProperty$Ex(label, Lit13, runtime.callYailPrimitive(DivideOp.$Sl, LList.list2(sum, length(Lit3)), Lit398, "/"), Lit1);
	}

	static Object global(Object name) {
		// An unset global gives the null value.
		return runtime.lookupGlobalVarInCurrentFormEnvironment(name, runtime.$Stthe$Mnnull$Mnvalue$St);
	}

	static Object length(Object name) throws Throwable {
		// Fails unless the global holds a list, since the argument is coerced as a list.
		return runtime.callYailPrimitive(runtime.yail$Mnlist$Mnlength, LList.list1(global(name)), Lit23, "length of list");
	}

	/** Runs the frames' static lambdas as ModuleMethods. */
	public static class frame extends ModuleBody {
		/**
		 * Zero-argument selectors 11 to 17, 20 and 21 go to frame2's static lambdas.
		 */
		@Override
		public Object apply0(ModuleMethod method) throws Throwable {
			switch (method.selector) {
			case 11: return Screen1$frame2.lambda129();
			case 12: return Screen1$frame2.lambda130();
			case 13: return Screen1$frame2.lambda131();
			case 14: return Screen1$frame2.lambda132();
			case 15: return Screen1$frame2.lambda133();
			case 16: return Screen1$frame2.lambda134();
			case 17: return Screen1$frame2.lambda135();
			case 20: return Screen1$frame2.lambda140();
			case 21: return Screen1$frame2.lambda141();
			default: return super.apply0(method);
			}
		}

		@Override
		public Object apply1(ModuleMethod method, Object arg) throws Throwable {
			switch (method.selector) {
			case 10: return Screen1$frame1.lambda124(arg);
			case 18: return Screen1$frame2.lambda136(arg);
			case 19: return Screen1$frame2.lambda137(arg);
			default: return super.apply1(method, arg);
			}
		}

		@Override
		public int match0(ModuleMethod method, CallContext context) {
			if (method.selector >= 11 && method.selector <= 17 || method.selector == 20 || method.selector == 21) {
				context.proc = method;
				context.pc = 0;
				return 0;
			}
			return super.match0(method, context);
		}

		@Override
		public int match1(ModuleMethod method, Object arg, CallContext context) {
			// The one argument is saved on the context for the later apply.
			if (method.selector == 10 || method.selector == 18 || method.selector == 19) {
				context.value1 = arg;
				context.proc = method;
				context.pc = 1;
				return 0;
			}
			return super.match1(method, arg, context);
		}
	}
}
