/*
 * Equality operators for conditions; both report type code 0, which Condition.toMessageNode
 * encodes as a boolean value.
 */
package games.subra.client.android;

public enum ComparisonOperator implements Operator
{
	EQUALS("=="), NOT_EQUALS("!=");
	
	private String symbol;
	private static final int typeCode = 0;
	
	private ComparisonOperator(String symbol)
	{
		this.symbol = symbol;
	}

	@Override
	public String getSymbol()
	{
		return symbol;
	}

	@Override
	public int getType()
	{
		return typeCode;
	}
}
