/*
 * Holds its four ints fixed from construction; nothing here computes a discounted price, so price
 * is kept as received.
 */
package games.subra.client.android;

/**
 * A VIP plan offered for sale ("39.44"): its id, the VIP days it gives, its price and discount
 * percent.
 */
public class RoomEntry {
    private final int id;
    private final int days;
    private final int price;
    /**
     * A percent as given; not range-checked here.
     */
    private final int discount;

    public RoomEntry(int id, int days, int price, int discount) {
        this.id = id;
        this.days = days;
        this.price = price;
        this.discount = discount;
    }

    public int getId() {
        return id;
    }

    public int getDays() {
        return days;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscount() {
        return discount;
    }
}
