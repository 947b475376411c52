package games.subra.client.android;

/** Represents a link between two channels. */
public interface Link {
	/** The id of this link. */
	int getId();
	
	/** Sets the id of this link. */
	void setId(int id);
	
	/** @return The source channel. */
	Channel getSource();
	
	/** @return The target channel. */
	Channel getTarget();
	
	/** @return The weight of this link. */
	int getWeight();
	
	/** @return Any additional data in this link. */
	DataType getExtra();
}
