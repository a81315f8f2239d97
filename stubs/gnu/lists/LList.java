// Stand-in for Kawa 1.x's gnu.lists.LList: a YAIL list, here a java.util.ArrayList.
package gnu.lists;

import java.util.ArrayList;
import java.util.Collections;

public class LList extends ArrayList<Object> {
	public static final LList Empty = new LList();

	public LList(Object... items) {
		Collections.addAll(this, items);
	}

	/**
	 * Kawa returns a Pair chain; this stub returns an LList.
	 */
	public static LList list1(Object a) {
		return new LList(a);
	}

	public static LList list2(Object a, Object b) {
		return new LList(a, b);
	}

	public static LList list3(Object a, Object b, Object c) {
		return new LList(a, b, c);
	}

	public static LList list4(Object a, Object b, Object c, Object d) {
		return new LList(a, b, c, d);
	}
}
