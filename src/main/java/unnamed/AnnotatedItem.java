package unnamed;

public abstract class AnnotatedItem
{
    /**
     * Starts empty rather than null, so getDescription returns null only after
     * setDescription(null).
     */
    private String description = new String();

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * The location of the item in its file is kept as its description.
     */
    public String getLocation()
    {
        return description;
    }

    public void setLocation(String location)
    {
        this.description = location;
    }
}
