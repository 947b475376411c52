/*
 * STAND-IN part: one area's extension commands for the stand-in game server (see StandinServer).
 */
package standin;

public interface Area {
    /** Registers the area's commands (server.on) and hooks (loginHooks, joinRules). */
    void install(StandinServer server);
}
