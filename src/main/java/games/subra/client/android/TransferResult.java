package games.subra.client.android;

public enum TransferResult {

    Success(0),

    WrongCode(1),

    TransferredBefore(2);

    private int code;

    TransferResult(int code) {
        this.code = code;
    }

    public static TransferResult fromCode(int code) {
        // Any code other than 1 or 2 maps to Success, unknown codes included.
        return code == 1 ? WrongCode : code == 2 ? TransferredBefore : Success;
    }

    public int getCode() {
        return this.code;
    }
}
