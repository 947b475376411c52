/*
 * Room record with id, name, photo, level, parameter list and rank. Identity is the room id alone,
 * and natural order comes from compareByRank.
 */
package games.subra.client.android;

import java.util.List;

public class RoomInfo implements Comparable {
   private int roomId;
   private String roomName;
   private String photo;
   private int level;
   private List<Integer> paramValues;
   private int rank;

   /**
    * The cast is unchecked, so comparing against anything other than a RoomInfo throws
    * ClassCastException.
    */
   @Override
   public int compareTo(Object o) {
      return this.compareByRank((RoomInfo) o);
   }

   public RoomInfo(int roomId, String roomName, String photo, int level, List<Integer> paramValues,
                   int rank) {
      this.roomId = roomId;
      this.roomName = roomName;
      this.photo = photo;
      this.level = level;
      // The list is stored as given, so later changes made by the caller show through
      // getParamValues.
      this.paramValues = paramValues;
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

   public String getPhoto() {
      return photo;
   }

   public void setPhoto(String photo) {
      this.photo = photo;
   }

   public int getLevel() {
      return level;
   }

   public void setLevel(int level) {
      this.level = level;
   }

   public List<Integer> getParamValues() {
      return paramValues;
   }

   public int getRank() {
      return rank;
   }

   /**
    * Rank and name are mutable and drive ordering, so change them only while the object is outside
    * any sorted set or list, and re-sort afterwards.
    */
   public void setRank(int rank) {
      this.rank = rank;
   }

   /**
    * Hash and equality use roomId only, so two objects for one room with different names or ranks
    * count as one entry in a HashSet.
    */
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
