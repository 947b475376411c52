/*
 * Condition operator with a symbol and a type code; Condition.toMessageNode picks the value
 * encoding from the type code.
 */
package games.subra.client.android;

public interface Operator
{
	String getSymbol();
	int getType();
}
