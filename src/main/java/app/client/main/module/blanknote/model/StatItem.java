package app.client.main.module.blanknote.model;

/**
 * One figure of a store's blank-note statistics: its icon (drawable id), name, value and the
 * colour resource its value is shown in.
 */
public class StatItem {
    public int drawableId;
    public String name;
    public int value;
    public int color;
}
