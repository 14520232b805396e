/*
 * Immutable id and name pair whose toString returns the name, so list widgets display the name.
 */
package app.model2;

public class NamedItem {
    public final int id;
    public final String name;

    public NamedItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
