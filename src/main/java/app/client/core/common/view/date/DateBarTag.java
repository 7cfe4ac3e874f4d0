package app.client.core.common.view.date;

/**
 * The tag of a date bar's button: which date range it stands for and whether it is chosen.
 */
public class DateBarTag {
    public int type;
    public boolean isSelected;
}
