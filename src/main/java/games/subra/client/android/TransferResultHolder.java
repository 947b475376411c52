/*
 * Wraps one TransferResult given at construction; getItem returns it unchanged.
 */
package games.subra.client.android;

public class TransferResultHolder {
    private TransferResult item;

    public TransferResultHolder(TransferResult item){ this.item = item; }

    public TransferResult getItem(){
        return item;
    }
}
