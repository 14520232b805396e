package app.model2;

public class Drug {

    public final int id;
    public final String name;
    public final String description;
    public final int iconId;

    /**
     * Name-only drug: id and iconId are 0 and description is empty.
     */
    public Drug(String name) {
        this(0, name, "", 0);
    }

    public Drug(int id, String name, String description, int iconId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.iconId = iconId;
    }
}
