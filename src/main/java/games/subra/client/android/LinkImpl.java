package games.subra.client.android;

/**
 * No constructor sets the id, so it stays 0 until setId is called.
 */
public class LinkImpl implements Link {
	/** This link's id. */
	protected int id;
	/** The source channel. */
	protected Channel source;
	/** The target channel. */
	protected Channel target;
	/** The weight. */
	protected int weight;
	/** Any additional data included in this link. */
	protected DataType extra;

	/** Creates a new link object with the passed source, target, weight and additional data. */
	public LinkImpl(final Channel source, final Channel target, final int weight, final DataType extra) {
		this.source = source;
		this.target = target;
		this.weight = weight;
		this.extra  = extra;
	}

	/** Creates a new link object with the passed source, target and weight and no additional data. */
	public LinkImpl(final Channel source, final Channel target, final int weight) {
		this(source, target, weight, null);
	}

	/** Creates a new link object with the passed source and target. */
	public LinkImpl(final Channel source, final Channel target) {
		// Without a given weight a link gets 0xF, that is 15, and no extra data, so getExtra
		// returns null.
		this(source, target, 0xF, null);
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(final int id) {
		this.id = id;
	}

	@Override
	public Channel getSource() {
		return source;
	}

	@Override
	public Channel getTarget() {
		return target;
	}

	@Override
	public int getWeight() {
		return weight;
	}

	@Override
	public DataType getExtra() {
		return extra;
	}
}
