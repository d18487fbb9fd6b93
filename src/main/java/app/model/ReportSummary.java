/*
 * Pairs one port specification with its selectable CodeLabel ports and a selected flag. Every
 * field is set once in the constructor and read through getters. There are no setters, so a
 * changed selection needs a new instance.
 */
package app.model;

import java.util.ArrayList;

public class ReportSummary
{
  private ArrayList<CodeLabel> ports;
  private String deviceSpecificationId;
  private String propertyCategory;
  /**
   * Unlike deviceSpecificationId, which is a String, this id is an int.
   */
  private int modelPortSpecificationId;
  private String propertyName;
  private String portAllocation;
  private boolean selected;

  /**
   * Parameter order differs from field order. propertyName and propertyCategory are both Strings,
   * so swapping them still compiles.
   */
  public ReportSummary(boolean selected, String deviceSpecificationId, int modelPortSpecificationId,
    String propertyName, String propertyCategory, ArrayList<CodeLabel> ports, String portAllocation)
  {
    this.selected = selected;
    this.modelPortSpecificationId = modelPortSpecificationId;
    this.deviceSpecificationId = deviceSpecificationId;
    this.propertyName = propertyName;
    this.propertyCategory = propertyCategory;
    // Stores the caller's list, not a copy, so later changes to it show through getPorts.
    this.ports = ports;
    this.portAllocation = portAllocation;
  }

  public ArrayList<CodeLabel> getPorts()
  {
    return ports;
  }

  public String getDeviceSpecificationId()
  {
    return deviceSpecificationId;
  }

  public String getPropertyCategory()
  {
    return propertyCategory;
  }

  public int getModelPortSpecificationId()
  {
    return modelPortSpecificationId;
  }

  public String getPropertyName()
  {
    return propertyName;
  }

  public String getPortAllocation()
  {
    return portAllocation;
  }

  public boolean isSelected()
  {
    return selected;
  }
}
