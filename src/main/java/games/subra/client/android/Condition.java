/*
 * Builds a doubly linked chain of filter conditions, each a name, operator and value joined to the
 * previous one by AND or OR. and() and or() attach a new node as next and return it, so calls
 * chain left to right, and any node can reach the head through getFirst. toString and toMessage
 * always start from the head and walk the next links, so either gives the whole chain from any
 * node.
 */
package games.subra.client.android;

public class Condition
{
	private String name;
	private Operator operator;
	private Object value;

	/**
	 * Only one successor is kept: calling and or or twice on the same node replaces the earlier
	 * branch.
	 */
	private Condition next;
	private Condition previous;

	/**
	 * Null on the head of a chain, which describe and toMessageNode use to emit no connector.
	 */
	private LogicalOperator connector;

	protected Condition(String name, Operator operator, Object value, LogicalOperator connector, Condition previous)
	{
		this(name, operator, value);
		this.connector = connector;
		this.previous = previous;
	}

	public Condition(String name, Operator operator, Object value)
	{
		this.name = name;
		this.operator = operator;
		this.value = value;
	}

	public Condition and(String name, Operator operator, Object value)
	{
		this.next = new Condition(name, operator, value, LogicalOperator.AND, this);
		return next;
	}

	public Condition or(String name, Operator operator, Object value)
	{
		this.next = new Condition(name, operator, value, LogicalOperator.OR, this);
		return next;
	}

	public String getName()
	{
		return name;
	}

	public Operator getOperator()
	{
		return operator;
	}

	public Object getValue()
	{
		return value;
	}

	public LogicalOperator getConnector()
	{
		return connector;
	}

	public boolean hasNext()
	{
		return next != null;
	}

	public Condition getNext()
	{
		return next;
	}

	public Condition getFirst()
	{
		Condition c = this;

		while (c.previous != null)
		{
			c = c.previous;
		}

		return c;
	}

	public String describe()
	{
		StringBuilder sb = new StringBuilder();
		if (connector != null)
		{
			sb.append(" ").append(connector.getSymbol()).append(" ");
		}

		sb.append("(");
		// Example: name "lvl", EQUALS, value "x" with an AND connector gives " AND (lvl == 'x')";
		// non-string values are appended without quotes.
		sb.append(name).append(" ").append(operator.getSymbol()).append(" ").append(value instanceof String ? "'" + value + "'" : value);
		sb.append(")");

		return sb.toString();
	}

	@Override
	public String toString()
	{
		Condition c = this.getFirst();
		StringBuilder sb = new StringBuilder(c.describe());

		while (c.hasNext())
		{
			c = c.next;
			sb.append(c.describe());
		}

		return sb.toString();
	}

	/**
	 * Converts the whole condition chain, starting from its first Condition, to an AmfValue
	 * @return AmfValue
	 */
	public AmfValue toMessage()
	{
		Condition c = this.getFirst();
		AmfValue node = new AmfValue();
		node.add(c.toMessageNode());
		
		while (c.hasNext()) 
		{
			c = c.next;
			node.add(c.toMessageNode());
		}

		return node;
	}

	/**
	 * Each node is a five-entry list: connector symbol or null, name, operator type as a byte,
	 * operator symbol, and the value encoded by operator type.
	 */
	private AmfValue toMessageNode()
	{
		AmfValue node = new AmfValue();

		if (connector != null)
		{
			node.add(connector.getSymbol());
		}
		else
		{
			node.add(null);
		}

		node.add(name);
		node.add((byte)this.operator.getType());

		node.add(operator.getSymbol());
		
		// Type 0 requires a Boolean value and type 1 any Number, sent as a double (Integer 5
		// becomes 5.0); any other type sends value.toString(), so value must not be null there.
		if (operator.getType() == 0)
		{
			node.add((boolean)value);
		}
		else if (operator.getType() == 1)
		{
			if (value instanceof Integer)
			{
				node.add(((Integer) value).doubleValue());
			}
			else if (value instanceof Double)
			{
				node.add((double)value);
			}
			else
			{
				node.add(((Number) value).doubleValue());
			}
		}
		else
		{
			node.add(value.toString());
		}

		return node;
	}
}
