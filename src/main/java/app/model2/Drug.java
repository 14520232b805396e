package app.model2;

public class Drug {

    public final int id;
    public final String name;
    public final String presentation;
    public final int laboratoryId;

    /**
     * Name-only drug: id and laboratoryId are 0 and presentation is empty.
     */
    public Drug(String name) {
        this(0, name, "", 0);
    }

    public Drug(int id, String name, String presentation, int laboratoryId) {
        this.id = id;
        this.name = name;
        this.presentation = presentation;
        this.laboratoryId = laboratoryId;
    }
}
