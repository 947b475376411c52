/*
 * STAND-IN part: the list of areas whose commands the stand-in game server answers. One line each.
 */
package standin;

final class Areas {
    private Areas() {
    }

    static Area[] all() {
        return new Area[] {
            new LoginCommands(),
            new RoomCommands(),
            new BuddyCommands(),
            new ProfileCommands(),
        };
    }
}
