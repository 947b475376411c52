/*
 * String identifiers used as message and request names with the server. The numbered constants
 * each hold the digits in their own name, while TRANSFER and SIE are word keys.
 */
package games.subra.client.android;

public class MessageCodes {
    /**
     * For example CODE_26 is "26"; the registrations in RoomController use string literals rather
     * than these constants.
     */
    public static final String CODE_26 = "26";
    public static final String CODE_27 = "27";
    public static final String CODE_28 = "28";
    public static final String CODE_29 = "29";
    public static final String CODE_30 = "30";
    public static final String CODE_31 = "31";
    public static final String CODE_32 = "32";
    public static final String CODE_33 = "33";
    public static final String CODE_34 = "34";
    public static final String CODE_35 = "35";
    public static final String CODE_36 = "36";
    public static final String CODE_37 = "37";
    public static final String CODE_38 = "38";
    public static final String CODE_39 = "39";
    public static final String CODE_40 = "40";
    public static final String CODE_41 = "41";
    public static final String CODE_42 = "42";
    public static final String CODE_43 = "43";
    public static final String CODE_44 = "44";
    public static final String CODE_45 = "45";
    public static final String CODE_46 = "46";
    public static final String CODE_47 = "47";
    public static final String CODE_48 = "48";
    public static final String CODE_49 = "49";
    public static final String CODE_50 = "50";
    public static final String CODE_51 = "51";
    /**
     * Declaration order is not numeric; for static final constants, position has no effect on
     * their values or use.
     */
    public static final String CODE_1 = "1";
    public static final String CODE_52 = "52";
    public static final String CODE_53 = "53";
    public static final String CODE_54 = "54";
    public static final String CODE_55 = "55";
    public static final String CODE_56 = "56";
    /**
     * TransferController uses this both to register TransferHandler for replies and as the name of
     * its outgoing ExtensionRequest.
     */
    public static final String TRANSFER = "transfer";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    /**
     * RoomController registers InfoHandler under this name, with an empty first argument.
     */
    public static final String SIE = "sie";
    public static final String CODE_8 = "8";
    public static final String CODE_9 = "9";
    public static final String CODE_10 = "10";
    public static final String CODE_11 = "11";
    public static final String CODE_12 = "12";
    public static final String CODE_13 = "13";
    public static final String CODE_14 = "14";
    public static final String CODE_15 = "15";
    public static final String CODE_16 = "16";
    public static final String CODE_17 = "17";
    public static final String CODE_18 = "18";
    public static final String CODE_19 = "19";
    public static final String CODE_20 = "20";
    public static final String CODE_21 = "21";
    public static final String CODE_22 = "22";
    public static final String CODE_23 = "23";
    public static final String CODE_24 = "24";
    public static final String CODE_25 = "25";
}
