// Stand-in for Kawa 1.x's gnu.mapping.SimpleSymbol: a name, compared by identity.
package gnu.mapping;

public class SimpleSymbol {
	final String name;

	public SimpleSymbol(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
