/*
 * Connectors between conditions; the symbol is what Condition writes into descriptions and
 * messages.
 */
package games.subra.client.android;

public enum LogicalOperator
{
    AND("AND"), OR("OR");

    private final String symbol;

    LogicalOperator(String value)
    {
        this.symbol = value;
    }

    public String getSymbol()
    {
        return symbol;
    }
}
