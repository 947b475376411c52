/*
 * Keeps the seat array for LobbyManager's table, sized by the player count of the game in its
 * current settings. The host is the "DemoUser" player, seated in seat 0 and not ready at
 * construction. takeSeat, standUp and toggleReady move or flag the host and post a RoomHolder for
 * each changed slot. When every seat is occupied and ready, toggleReady assigns positions and
 * calls startGame. A scheduled task puts a random unseated player in the first free seat, already
 * marked ready.
 */
package games.subra.client.android;

public class TableManager extends MockService implements GameCallback {

    private LobbyManager game;
    private PlayerSlot[] seats;
    private ThreadInfo host;
    private GameList config;
    private TaskDispatcher bus;

    public TableManager(GameList config, LobbyManager game, TaskDispatcher bus) {
        super(bus);
        this.config = config;
        this.game = game;
        this.bus = bus;

        // initSeats reads game.getSettings(), so LobbyManager must have initialized its settings
        // before building this.
        initSeats();
        // findThread returns null if no player is named "DemoUser".
        host = game.findThread("DemoUser");
        seats[0].setOccupant(host);
        seats[0].setReady(false);
        startSimulation();
        start();
    }

    @Override
    public void takeSeat(int seatPos) {
        // Asking for an occupied seat does nothing, and an index outside the array throws.
        if (!seats[seatPos].isOccupied()) {
            // Seat host
            PlayerSlot currentHostSlot = null;
            for (PlayerSlot slot : seats) {
                if (slot.isOccupied() && slot.getOccupant().equals(host)) {
                    currentHostSlot = slot;
                    break;
                }
            }
            if (currentHostSlot != null) {
                // Vacate previous seat + broadcast
                currentHostSlot.clear();
                // The old slot is broadcast before the new one, so listeners see the move as a
                // vacate followed by an occupy.
                bus.post(new RoomHolder(currentHostSlot));
            }
            // Occupy new slot + broadcast
            seats[seatPos].setOccupant(host);
            host.setPosition(seatPos);
            bus.post(new RoomHolder(seats[seatPos]));
        }
    }

    @Override
    public void standUp() {
        PlayerSlot currentHostSlot = findSeat(host);
        if (currentHostSlot != null) {
            // Vacate current seat + broadcast
            currentHostSlot.clear();
            // -1 marks a player with no seat.
            host.setPosition(-1);
            bus.post(new RoomHolder(currentHostSlot));
        }
    }

    @Override
    public void toggleReady() {
        PlayerSlot currentHostSlot = findSeat(host);
        if (currentHostSlot != null) {
            // Toggle host readiness + broadcast
            currentHostSlot.setReady(!currentHostSlot.isReady());
            bus.post(new RoomHolder(currentHostSlot));
        }
        // Every seat is checked even when the host is unseated, so filling the table with ready
        // players and then calling toggleReady can still start the game.
        boolean ready = true;
        for (PlayerSlot slot : seats) {
            if (!slot.isOccupied() || !slot.isReady()) {
                ready = false;
                break;
            }
        }
        if (ready) {
            // Start launch sequence!
            for (int i=0; i<seats.length; i++) {
                // Before starting, each occupant's position is set to its seat index.
                seats[i].getOccupant().setPosition(i);
            }
            game.startGame();
        }
    }

    @Override
    public PlayerSlot findSlot(int index) {
        return seats[index];
    }

    public void vacateSeat(ThreadInfo oldPlayer) {
        PlayerSlot slot = findSeat(oldPlayer);
        if (slot != null) {
            // Vacate current seat + broadcast
            slot.clear();
            bus.post(new RoomHolder(slot));
        }
    }

    public void resetSeats() {
        // Replaces the array with a vacant one of the current game's size. No slot events are
        // posted.
        initSeats();
    }

    private void initSeats() {
        int size = config.findByName(
            game.getSettings().getStore().getName()).
                getPlayerCount();
        // The size comes from getPlayerCount of the game named in the settings.
        seats = new PlayerSlot[size];
        // All vacant
        for (int i=0; i<size; i++) {
            seats[i] = new PlayerSlot(i);
        }
    }

    private PlayerSlot findSeat(ThreadInfo player) {
        for (PlayerSlot slot : seats) {
            if (slot.isOccupied() && slot.getOccupant().equals(player)) {
                return slot;
            }
        }
        return null;
    }

    /**
     * A simple sample simulation of seat participation
     */
    private void startSimulation() {

        // Random seat participant
        schedule(new Runnable() {
            @Override
            public void run() {
                // The random pick can be the host. If the host is unseated, this task can seat the
                // host and mark them ready.
                ThreadInfo player = game.randomPlayer();
                if (findSeat(player) != null)
                    return;
                PlayerSlot vacantSeat = null;
                for (PlayerSlot slot : seats) {
                    if (!slot.isOccupied()) {
                        vacantSeat = slot;
                        break;
                    }
                }
                if (vacantSeat != null) {
                    vacantSeat.setOccupant(player);
                    // Simulated players sit down already ready, so in most cases the host's
                    // readiness decides when toggleReady starts the game.
                    vacantSeat.setReady(true);
                    bus.post(new RoomHolder(vacantSeat));
                }
            }
        });

    }

}
