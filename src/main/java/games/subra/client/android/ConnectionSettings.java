/*
 * Mutable holder for one connection's settings: name, title, mode, two flag sets, paging values, a
 * list of flagged variables, a profile and visibility, each read and written through its own
 * getter and setter. The constructor gives defaults to everything except mode and the two flag
 * sets, which stay null until set.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectionSettings {

  private String name;
  private String title;
  private ConnectionMode mode;
  private FlagSetTwo flagsPrimary;
  private FlagSetOne flagsSecondary;
  private boolean active;
  private int limit;
  private int pageSize;
  private int offset;
  private List<FlaggedVariable> items;
  private String profile;
  private boolean visible;

  public ConnectionSettings(String name) {
    this.name = name;
    title = "";
    active = false;
    // Defaults are a limit of 10, a page size of 5 and offset 0; no setter checks ranges, so zero
    // or negative values are stored as given.
    limit = 10;
    offset = 0;
    pageSize = 5;
    profile = "default";
    // The first list is a mutable ArrayList, but setItems swaps in an unmodifiable copy, so adding
    // through getItems works only until setItems is first called.
    items = new ArrayList<FlaggedVariable>();
    visible = true;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean getActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }
  
  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public List<FlaggedVariable> getItems() {
    return items;
  }

  public void setItems(List<FlaggedVariable> items) {
    // Copying first means later changes to the caller's list do not show here; a null argument
    // makes the ArrayList constructor throw NullPointerException.
    this.items = Collections.unmodifiableList(new ArrayList<FlaggedVariable>(items));
  }

  public FlagSetTwo getFlagsPrimary() {
    return flagsPrimary;
  }

  public void setFlagsPrimary(FlagSetTwo flagsPrimary) {
    this.flagsPrimary = flagsPrimary;
  }

  public FlagSetOne getFlagsSecondary() {
    return flagsSecondary;
  }

  public void setFlagsSecondary(FlagSetOne flagsSecondary) {
    this.flagsSecondary = flagsSecondary;
  }

  public ConnectionMode getMode() {
    return mode;
  }

  public void setMode(ConnectionMode mode) {
    this.mode = mode;
  }
  
  public String getProfile() {
    return profile;
  }

  public void setProfile(String profile) {
    this.profile = profile;
  }

  public boolean getVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

}
