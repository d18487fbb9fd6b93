package app.model;

import java.util.ArrayList;

public class ReportSummary
{
  private ArrayList<CodeLabel> items;
  private String heading;
  private String source;
  private int pageCount;
  private String author;
  private String note;
  private boolean valid;

  /**
   * Parameter order differs from field order. author and source are both Strings, so swapping them
   * still compiles.
   */
  public ReportSummary(boolean valid, String heading, int pageCount, String author, String source,
    ArrayList<CodeLabel> items, String note)
  {
    this.valid = valid;
    this.pageCount = pageCount;
    this.heading = heading;
    this.author = author;
    this.source = source;
    // Stored as given, so later changes to the caller's list show up here.
    this.items = items;
    this.note = note;
  }

  public ArrayList<CodeLabel> getItems()
  {
    return items;
  }

  public String getHeading()
  {
    return heading;
  }

  public String getSource()
  {
    return source;
  }

  public int getPageCount()
  {
    return pageCount;
  }

  public String getAuthor()
  {
    return author;
  }

  public String getNote()
  {
    return note;
  }

  public boolean isValid()
  {
    return valid;
  }
}
