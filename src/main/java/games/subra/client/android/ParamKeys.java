/*
 * Key names for DataType payloads, room and user variables and event arguments exchanged with the
 * server. Handlers read and write payload fields through these constants, so changing a value
 * changes the key that is sent or looked up.
 */
package games.subra.client.android;

public class ParamKeys {
    public static final String PARAMS = "params";
    /**
     * One of the four room variables that RoomVarsHandler always treats as a relevant change, with
     * GAME, LEVEL and LOCKED.
     */
    public static final String CHAT_ENABLE = "chat_enable";
    /**
     * Used as a prefix: RoomPlayersHandler parses the digits after it, so the key "player3" names
     * seat index 3.
     */
    public static final String PLAYER = "player";
    public static final String NAME = "name";
    /**
     * Name of the only GameParam that BgGameType declares, so a change to it alone counts as
     * relevant in RoomVarsHandler for that game.
     */
    public static final String POINT = "point";
    public static final String RESULT = "result";
    public static final String WINNER = "winner";
    public static final String LEAVER = "leaver";
    public static final String ID = "id";
    public static final String AGE = "age";
    public static final String SEX = "sex";
    public static final String PHOTO = "photo";
    public static final String MG = "mg";
    public static final String TITLE = "title";
    public static final String DESC = "desc";
    /**
     * Room property naming the game type; RoomVarsHandler looks it up in GameList and, when it
     * changes, re-sends every user's info.
     */
    public static final String GAME = "game";
    public static final String WINS = "wins";
    public static final String LOSSES = "losses";
    public static final String LEAVES = "leaves";
    public static final String LWS = "lws";
    public static final String LLS = "lls";
    public static final String CS = "cs";
    /**
     * Identifies a user in chat and player payloads; RoomPlayersHandler uses its presence to
     * choose between payload data and the room's own thread.
     */
    public static final String UN = "un";
    public static final String BADGE = "badge";
    public static final String RECORD = "record";
    public static final String RLFR = "rlfr";
    public static final String V = "v";
    public static final String PRICE = "price";
    public static final String DAYS = "days";
    public static final String DISCOUNT = "discount";
    public static final String URL = "url";
    public static final String IS_BAD = "isBad";
    public static final String I_NICK = "iNick";
    public static final String I_PIC = "iPic";
    public static final String PROFANITY = "profanity";
    public static final String CHEAT = "cheat";
    public static final String JOKER = "joker";
    public static final String SN = "SN";
    /**
     * Same string as ID, so either constant reads and writes the same key.
     */
    public static final String ID_2 = "id";
    public static final String MSG = "msg";
    public static final String TO = "to";
    public static final String MOBILE = "mobile";
    public static final String VM = "vm";
    /**
     * Carries the text entered for a transfer request.
     */
    public static final String CODE = "code";
    public static final String TOKEN = "token";
    public static final String FROM = "from";
    public static final String ISVIP = "isvip";
    public static final String VIPTIME = "viptime";
    public static final String SEASONTIME = "seasontime";
    public static final String SEASONNAME = "seasonname";
    public static final String TEAM = "team";
    public static final String REMOVE_CARD = "removeCard";
    public static final String LST = "lst";
    public static final String PRODUCT = "product";
    public static final String ERR = "err";
    public static final String ISITME = "isitme";
    /**
     * Raw bytes handed to the game engine by RoomDataHandler and RoomPlayersHandler.
     */
    public static final String DATA = "data";
    public static final String SENDER = "sender";
    public static final String RECEIVER = "receiver";
    public static final String BUDDY = "buddy";
    public static final String STATUS = "status";
    /**
     * Also the event-argument key under which room events carry their Member.
     */
    public static final String ROOM = "room";
    public static final String LUT = "lut";
    public static final String PLAN_ID = "planId";
    public static final String DEV = "dev";
    public static final String PHASE = "phase";
    /**
     * Read as the slot value in PlayerTimeHandler and as slot points in RoomPlayersHandler.
     */
    public static final String TIME = "time";
    public static final String HAND = "hand";
    public static final String HANDBACK = "handback";
    public static final String TURN = "turn";
    public static final String FIRSTPLAYER = "firstplayer";
    public static final String HOKM = "hokm";
    public static final String HAKEM = "hakem";
    public static final String TOTALPOINTS = "totalpoints";
    public static final String SET_POINTS = "setPoints";
    public static final String PLAYED_CARDS = "playedCards";
    public static final String BID = "bid";
    public static final String FIRST_BIDDER = "firstBidder";
    public static final String TARGET_POINT = "targetPoint";
    public static final String ROUND = "round";
    public static final String CARD = "card";
    /**
     * Seat index sent with take-seat requests and read as the slot index in time updates.
     */
    public static final String PID = "pid";
    /**
     * Sent by toggleReady; user variables are checked with the literal "ready", which has the same
     * value.
     */
    public static final String READY = "ready";
    /**
     * DC and ABORT are read as the skipped and done flags of each restored slot.
     */
    public static final String DC = "dc";
    public static final String ABORT = "abort";
    /**
     * A change to this room variable clears every ready flag, and its presence makes
     * RoomStartedHandler create the engine.
     */
    public static final String STARTED = "started";
    public static final String SPEED = "speed";
    public static final String LEVEL = "level";
    public static final String LOCKED = "locked";
}
