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
        // Only 0 is Success; an unknown code counts as a wrong code.
        return code == 0 ? Success : code == 2 ? TransferredBefore : WrongCode;
    }

    public int getCode() {
        return this.code;
    }
}
