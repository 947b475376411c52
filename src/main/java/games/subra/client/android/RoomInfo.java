package games.subra.client.android;

import java.util.List;

public class RoomInfo implements Comparable {
   private int roomId;
   private String roomName;
   private String roomDescription;
   private int maxUsers;
   private List<Integer> playerIds;
   private int rank;

   @Override
   public int compareTo(Object o) {
      return this.compareByRank((RoomInfo) o);
   }

   public RoomInfo(int roomId, String roomName, String roomDescription, int maxUsers, List<Integer> playerIds,
                   int rank) {
      this.roomId = roomId;
      this.roomName = roomName;
      this.roomDescription = roomDescription;
      this.maxUsers = maxUsers;
      this.playerIds = playerIds;
      this.rank = rank;
   }

   public int getRoomId() {
      return roomId;
   }

   public String getRoomName() {
      return roomName;
   }

   public void setRoomName(String roomName) {
      this.roomName = roomName;
   }

   public String getRoomDescription() {
      return roomDescription;
   }

   public void setRoomDescription(String roomDescription) {
      this.roomDescription = roomDescription;
   }

   public int getMaxUsers() {
      return maxUsers;
   }

   public void setMaxUsers(int maxUsers) {
      this.maxUsers = maxUsers;
   }

   public List<Integer> getPlayerIds() {
      return playerIds;
   }

   public int getRank() {
      return rank;
   }

   public void setRank(int rank) {
      this.rank = rank;
   }

   @Override
   public int hashCode() {return Integer.valueOf(roomId).hashCode();}

   @Override
   public boolean equals(Object obj) {
      return obj instanceof RoomInfo && ((RoomInfo)obj).roomId == this.roomId;
   }

   // same room first, then higher rank, then name in descending order
   public int compareByRank(RoomInfo sr) {
      // Example: rank 5 sorts before rank 3, and equal ranks put "Beta" before "Alpha". Different
      // rooms with equal rank and name also compare 0.
      return sr.roomId == this.roomId ? 0
              : sr.rank != this.rank ? Integer.valueOf(sr.rank).compareTo(Integer.valueOf(this.rank))
              : sr.roomName.compareTo(this.roomName);
   }
}
