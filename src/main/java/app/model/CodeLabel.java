package app.model;

/**
 * Code and label are fixed once built; only the public enabled flag can change, and it starts
 * true.
 */
public class CodeLabel
{
  private int code;
  private String label;
  public boolean enabled = true;

  public CodeLabel(int code, String label)
  {
    this.code = code;
    this.label = label;
  }

  public int getCode()
  {
    return code;
  }

  public String getLabel()
  {
    return label;
  }

  // The add-device screen reads code and label as value and name.
  public int getValue()
  {
    return code;
  }

  public String getName()
  {
    return label;
  }

  @Override
  public String toString()
  {
    return label;
  }
}
